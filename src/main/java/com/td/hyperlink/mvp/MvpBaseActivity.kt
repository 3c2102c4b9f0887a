/*
 * Base activity that, before the content layout is set, creates its presenter through
 * initPresenter and attaches itself as the view. It detaches the presenter in onDestroy. page and
 * pageSize hold paging values for subclasses.
 */
package com.td.hyperlink.mvp

import androidx.viewbinding.ViewBinding

import com.prironex.android.base.BindActivity
import com.prironex.android.mvp.BasePresenterImpl
import com.prironex.android.mvp.BaseView

abstract class MvpBaseActivity<T : ViewBinding, V : BaseView,P : BasePresenterImpl<V>> : BindActivity<T>(), BaseView {

    var presenter: P? = null

    var pageSize = 10

    var page = 1

    override fun onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout()
        presenter = initPresenter()
        presenter?.attachView(this as V)
    }

    override fun onDestroy() {
        presenter?.detachView()
        super.onDestroy()

    }

    abstract fun initPresenter():P?
}
