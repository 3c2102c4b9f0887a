/*
 * Presenter contract in which views attach and detach, and cleanAllOb clears subscriptions only
 * when the presenter is a BasePresenterImpl.
 */
package com.prironex.android.mvp

interface BaseMvpPresenter<V : BaseView?> {
    open fun attachView(view: V)

    fun detachView()

    open fun cleanAllOb() {
        if (this is BasePresenterImpl<*>) {
            clearCompositeDisposable()
        }
    }

}
