/*
 * Observer adapter that maps raw Throwables to ErrorResult through ApiError and reports either
 * terminal event through onEnd.
 */
package com.prironex.android.mvp

import com.prironex.android.network.ApiError

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

interface SimpleOb<T : Any> : Observer<T> {
    fun onBegin(d:Disposable)
    fun onData(data: T)
    fun onError(error: ErrorResult)
    fun onEnd()

    override fun onSubscribe(d: Disposable) {
        onBegin(d)
    }

    override fun onNext(data: T) {
        onData(data)
    }


    /**
     * onEnd follows the mapped error, so it runs once whether the stream completes or fails.
     */
    override fun onError(e: Throwable) {
        val error = ApiError.handleError(e)
        onError(error)
        onEnd()
    }

    override fun onComplete() {
        onEnd()
    }

}
