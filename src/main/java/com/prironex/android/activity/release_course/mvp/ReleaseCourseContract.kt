/*
 * Pairs a view that is told of a successful release with a presenter that releases a course
 * package by id and recommendation text.
 */
package com.prironex.android.activity.release_course.mvp

import com.prironex.android.mvp.BaseMvpPresenter
import com.prironex.android.mvp.BaseView

interface ReleaseCourseContract {
    interface View:BaseView{
        fun releaseSuccess()
    }
    interface Presenter:BaseMvpPresenter<View>{
        fun releaseCoursePackage(id:String,text:String)
    }
}
