/*
 * Declares the MVP pair for a screen that lists answers. The presenter loads, likes, unlikes and
 * deletes answers and fetches course details, and reports each result through the matching View
 * callback with the caller's position passed back unchanged.
 */
package com.prironex.android.activity.otherAnswer.mvp

import com.prironex.android.model.lesson.CourseDetail
import com.prironex.android.model.lesson.challenge.ListAnswerResp
import com.prironex.android.mvp.BaseMvpPresenter
import com.prironex.android.mvp.BaseView

interface OtherAnswerContract {
    interface View : BaseView {
        fun setAnswerList(data: ListAnswerResp)
        fun setAnswerLike(position: Int)
        fun setAnswerUnLike(position: Int)
        fun deleteAnswer(position: Int, isFinish: Boolean)
        fun setCourseDetail(courseDetail: CourseDetail)
    }

    interface Presenter : BaseMvpPresenter<View> {
        /**
         * When isMore is false, the presenter starts from the first page; when it is true, it
         * continues from the cursor it stored after the last page.
         */
        fun getAnswerList(
            objectId: String,
            sectionId: String,
            type: String,
            challengeType: String,
            courseId: String,
            sortType: String,
            isMore: Boolean
        )
        fun setAnswerLike(objectId: String, position: Int)
        fun setAnswerUnLike(objectId: String, position: Int)
        fun deleteAnswer(objectId: String, position: Int, isFinish: Boolean)
        fun getCourseDetail(courseId: String)
    }
}
