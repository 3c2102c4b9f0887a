/*
 * Runs an Observable on the io scheduler, delivers results on the main thread, and registers the
 * subscription with the caller's CompositeDisposable so that disposing the container cancels it. A
 * failure shows its message as a short toast and then calls onFailed; a non-null result goes to
 * onSuccess.
 */
package com.prironex.android.activity.proficiency.learninggoal

import android.content.Context

import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.utils.ToastUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

fun <T : Any> Observable<T>.subscribeWithToast(
    context: Context,
    disposables: CompositeDisposable,
    onFailed: () -> Unit = {},
    onSuccess: (T) -> Unit,
) {
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : MyObserver<T>() {
            override fun onBegin(d: Disposable) {
                // Adding the Disposable here ties the request's lifetime to the caller's
                // container.
                disposables.add(d)
            }

            override fun onData(data: T?) {
                // A null payload is dropped: neither onSuccess nor onFailed runs.
                if (data != null) {
                    onSuccess(data)
                }
            }

            override fun onError(errorResult: ErrorResult) {
                ToastUtils.showShort(context, errorResult.msg)
                onFailed()
            }
        })
}
