/*
 * Base fragment that creates its presenter through initPresenter and attaches itself as the view
 * in onViewCreated. In onDestroy it detaches the presenter and then drops it.
 */
package com.td.hyperlink.mvp

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding

import com.prironex.android.base.BindFragment
import com.prironex.android.mvp.BasePresenterImpl
import com.prironex.android.mvp.BaseView

abstract class MvpBaseFragment<T : ViewBinding, V : BaseView,P : BasePresenterImpl<V>> : BindFragment<T>(), BaseView {

    var presenter: P? = null

    var pageSize = 10

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = initPresenter()
        presenter?.attachView(this as V)
        // Because the presenter is attached before the superclass call, anything the superclass
        // runs there already finds it set.
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
        presenter = null
    }

    abstract fun initPresenter():P?

}
