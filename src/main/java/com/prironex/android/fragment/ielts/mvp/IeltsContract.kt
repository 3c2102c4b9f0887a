/*
 * Sets out the two sides of the IELTS mock-test screen: the presenter fetches test lists and
 * seasons and pushes results to the view's setters, or asks it to show a retry overlay.
 */
package com.prironex.android.fragment.ielts.mvp

import com.prironex.android.model.ielts.IeltsMockTest
import com.prironex.android.mvp.BaseMvpPresenter
import com.prironex.android.mvp.BaseView

interface IeltsContract {
    interface View : BaseView {
        fun setIeltsList(key: String, data: List<IeltsMockTest>)
        fun setSeasons(data: List<String>)
        /**
         * The presenter's callback hides this overlay and repeats the failed request.
         */
        fun showErrorRetryOverlay(onRetry: () -> Unit)
        fun hideErrorRetryOverlay()
    }

    interface Presenter : BaseMvpPresenter<View> {
        fun getIeltsList(
            key: String,
            category: String,
            season: String,
            isLoadMore: Boolean,
            showLoading: Boolean
        )

        fun getSeasons()
    }
}
