/*
 * Declares the two sides of the 我的创建 screen. The presenter loads the published course packages and
 * the unread notice count, and the view receives the results through these callbacks.
 */
package com.prironex.android.activity.create_user.mvp

import com.prironex.android.model.bean.ListResponse
import com.prironex.android.model.homemenu.RecommendedCoursePackage
import com.prironex.android.mvp.BaseMvpPresenter
import com.prironex.android.mvp.BaseView

interface CreateCourseContract {

    interface View : BaseView {
        //没有发布过课程
        fun showEmpty()

        //我的创建列表，isRefresh 为 true 时替换列表
        fun setData(data: List<RecommendedCoursePackage>, isRefresh: Boolean)

        //结束刷新，并设置是否还有更多数据
        fun setRefreshLayout(listResponse: ListResponse)

        //未读通知数
        fun showUnreadCount(cnt: Int)
    }

    interface Presenter : BaseMvpPresenter<View> {
        //获取我发布的课程包
        fun getCreateList(isRefresh: Boolean)

        //获取未读通知数
        fun getUnReadNoticeNum()
    }
}
