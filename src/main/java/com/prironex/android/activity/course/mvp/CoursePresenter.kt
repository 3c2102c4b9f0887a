package com.prironex.android.activity.course.mvp

import com.prironex.android.model.answer.AnswerLikeOrUnLike
import com.prironex.android.model.answer.AnswerLikeOrUnLikeReq
import com.prironex.android.mvp.BasePresenterImpl
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.SimpleOb
import com.prironex.android.network.AnswerApi
import com.prironex.android.network.RetrofitManager

import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

import okhttp3.ResponseBody

class CoursePresenter : BasePresenterImpl<CourseContract.View>(), CourseContract.Presenter{
    companion object {
        private val TAG = "CoursePresenter"
        /**
         * Built once in the companion, so every CoursePresenter instance shares one AnswerApi.
         */
        private val answerApi = RetrofitManager.getInstance().retrofitToken.create(AnswerApi::class.java)
    }

    //喜欢首页推荐
    override fun likeRecommend(id: String) {
        // Like and unlike send the same like type, so both act on a course package by its id.
        val answerLikeOrUnLike = AnswerLikeOrUnLike(id, "LIKE_TYPE_COURSE_PACKAGE")
        val answerLikeOrUnLikeReq = AnswerLikeOrUnLikeReq(answerLikeOrUnLike)

        answerApi.answerLike(
            createRequestBody(answerLikeOrUnLikeReq)
        )
            .compose(bindOb())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<ResponseBody> {
                override fun onBegin(d: Disposable) {
                    // Hands the subscription to bindRxCycleLife so the request is tracked with the
                    // presenter's lifecycle.
                    bindRxCycleLife(d)
                }

                override fun onData(data: ResponseBody) {
                    // mView may be null once the view is detached; the callback is then skipped.
                    mView?.likeHomeRecommend()
                }

                override fun onEnd() {

                }

                override fun onError(error: ErrorResult) {

                }
            })
    }

    //取消喜欢首页推荐
    override fun unLikeRecommend(id: String) {
        val answerLikeOrUnLike = AnswerLikeOrUnLike(id, "LIKE_TYPE_COURSE_PACKAGE")
        val answerLikeOrUnLikeReq = AnswerLikeOrUnLikeReq(answerLikeOrUnLike)

        answerApi.answerUnLike(
            createRequestBody(answerLikeOrUnLikeReq)
        )
            .compose(bindOb())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<ResponseBody> {
                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                }

                override fun onData(data: ResponseBody) {
                    mView?.unLikeHomeRecommend()
                }

                override fun onEnd() {

                }

                override fun onError(error: ErrorResult) {

                }
            })
    }
}
