/*
 * Transformers that run upstream work on the shared ExecutorsHelper pool. bindOb and bindFlow also
 * deliver results on the Android main thread, for Observable and Flowable respectively. Each call
 * wraps the same pool in a fresh Scheduler.
 */
package com.prironex.android.mvp

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

interface RxHelper {

    fun <T : Any> bindFlow(): FlowableTransformer<T, T> {
        return FlowableTransformer { observable ->
            observable
                .subscribeOn(Schedulers.from(ExecutorsHelper.threadPool))
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun <T : Any> bindOb(): ObservableTransformer<T, T> {
        return ObservableTransformer { observable: Observable<T> ->
            observable
                .subscribeOn(Schedulers.from(ExecutorsHelper.threadPool))
                .observeOn(AndroidSchedulers.mainThread())
        }
    }


    /**
     * Leaves out observeOn, so observer callbacks run on a pool thread, and Android views cannot
     * be touched there.
     */
    fun <T : Any> bindObNoObThread(): ObservableTransformer<T, T> {
        return ObservableTransformer { observable: Observable<T> ->
            observable
                .subscribeOn(Schedulers.from(ExecutorsHelper.threadPool))
        }
    }

}
