package com.prironex.android.activity.course.mvp

import com.prironex.android.mvp.BaseMvpPresenter
import com.prironex.android.mvp.BaseView

interface CourseContract {
    /**
     * View callbacks fire only after the server accepts the like or unlike request.
     */
    interface View : BaseView {
        //喜欢首页推荐
        fun likeHomeRecommend()

        //取消喜欢首页推荐
        fun unLikeHomeRecommend()
    }

    interface Presenter : BaseMvpPresenter<View> {
        //喜欢首页推荐
        fun likeRecommend(id: String)

        //取消喜欢首页推荐
        fun unLikeRecommend(id: String)
    }
}
