/*
 * Turns the screen's actions into answer-API requests and hands the results back to the attached
 * view. Each call builds a request model, serialises it with createRequestBody, applies bindOb and
 * subscribes a SimpleOb whose onBegin registers the Disposable through bindRxCycleLife. Success
 * calls the matching View method, while errors are only logged. The answer list is paged with a
 * cursor kept between calls, so a call with isMore true depends on an earlier successful page.
 * Course details go through ServerManager instead of the shared AnswerApi.
 */
package com.prironex.android.activity.otherAnswer.mvp

import com.prironex.android.model.ListRequest
import com.prironex.android.model.answer.AnswerLikeOrUnLike
import com.prironex.android.model.answer.AnswerLikeOrUnLikeReq
import com.prironex.android.model.answer.DeleteAnswerReq
import com.prironex.android.model.lesson.GetCourseDetailsRequest
import com.prironex.android.model.lesson.GetCourseDetailsResponse
import com.prironex.android.model.lesson.challenge.AnswerFilter
import com.prironex.android.model.lesson.challenge.AnswerSort
import com.prironex.android.model.lesson.challenge.ListAnswerReq
import com.prironex.android.model.lesson.challenge.ListAnswerResp
import com.prironex.android.mvp.BasePresenterImpl
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.mvp.SimpleOb
import com.prironex.android.network.AnswerApi
import com.prironex.android.network.RetrofitManager
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.L

import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

import okhttp3.ResponseBody

class OtherAnswerPresenter : BasePresenterImpl<OtherAnswerContract.View>(),
    OtherAnswerContract.Presenter {
    companion object {
        private val TAG: String = "OtherAnswerPresenter"
        /**
         * Built once for the class from the token-carrying Retrofit instance, so every presenter
         * shares this AnswerApi.
         */
        private val retrofit =
            RetrofitManager.getInstance().retrofitToken.create(AnswerApi::class.java)
    }

    /**
     * Held by this presenter, so each screen pages its own answer list with its own cursor.
     */
    private var answerPageToken = "0"

    override fun getAnswerList(
        objectId: String,
        sectionId: String,
        type: String,
        challengeType: String,
        courseId: String,
        sortType: String,
        isMore: Boolean
    ) {
        // Each page holds 10 answers, and the sort and filter are wrapped with the page request
        // into one ListAnswerReq body.
        val request = ListRequest()
        request.pageSize = 10
        // A fresh load resets the cursor to "0", while a load-more keeps whatever nextPageToken
        // the last successful page stored. For example, the first call sends "0", onData saves the
        // reply's token, and the next isMore call sends that token.
        if (!isMore) {
            answerPageToken = "0"
        }
        request.pageToken = answerPageToken
        val sort = AnswerSort(sortType)
        val filter = AnswerFilter(objectId, type, challengeType, sectionId, courseId)
        val res = ListAnswerReq(request, filter, sort)
        retrofit.getAnswerList(createRequestBody(res)).compose(bindOb())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<ListAnswerResp> {
                // Failures are only logged, so the cursor stays as it was and a retry with isMore
                // true asks for the same page again.
                override fun onError(error: ErrorResult) {
                    L.i(TAG, "获取回答列表的错误信息为：$error")
                }

                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                    mView?.showLoading()
                }

                override fun onEnd() {
                    mView?.hideLoading()
                }

                override fun onData(t: ListAnswerResp) {
                    L.i(TAG, "获取到的回答列表为：$t")
                    // The cursor is stored before the view is notified, so any load-more started
                    // from setAnswerList already uses the new token.
                    answerPageToken = t.listResponse.nextPageToken
                    mView?.setAnswerList(t)
                }
            })
    }

    override fun setAnswerLike(objectId: String, position: Int) {
        // Like and unlike send the same payload shape with the same like type; only the endpoint
        // differs.
        val result = AnswerLikeOrUnLike(objectId, "LIKE_TYPE_COURSE_CHALLENGE_ANSWER")
        val res = AnswerLikeOrUnLikeReq(result)
        retrofit.answerLike(createRequestBody(res)).compose(bindOb())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<ResponseBody> {
                override fun onError(error: ErrorResult) {
                    L.i(TAG, "点赞的错误信息为：$error")
                }

                // In contrast to the unlike and delete calls, liking shows no loading indicator,
                // which is why onEnd has nothing to hide.
                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                }

                override fun onEnd() {

                }

                override fun onData(t: ResponseBody) {
                    // position is returned untouched so the view can update the row it asked
                    // about; the presenter never checks it.
                    mView?.setAnswerLike(position)
                }
            })
    }

    override fun setAnswerUnLike(objectId: String, position: Int) {
        val unLike = AnswerLikeOrUnLike(objectId, "LIKE_TYPE_COURSE_CHALLENGE_ANSWER")
        val res = AnswerLikeOrUnLikeReq(unLike)
        retrofit.answerUnLike(createRequestBody(res)).compose(bindOb())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<ResponseBody> {
                override fun onError(error: ErrorResult) {
                    L.i(TAG, "取消点赞的错误信息为：$error")
                }

                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                    mView?.showLoading()
                }

                override fun onEnd() {
                    mView?.hideLoading()
                }

                override fun onData(t: ResponseBody) {
                    mView?.setAnswerUnLike(position)
                }
            })
    }

    override fun deleteAnswer(objectId: String, position: Int, isFinish: Boolean) {
        val res = DeleteAnswerReq(objectId)
        retrofit.deleteAnswer(createRequestBody(res)).compose(bindOb())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<ResponseBody> {
                override fun onError(error: ErrorResult) {
                    L.i(TAG, "删除回答的错误信息为：$error")
                }

                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                    mView?.showLoading()
                }

                override fun onEnd() {
                    mView?.hideLoading()
                }

                override fun onData(t: ResponseBody) {
                    // The request itself does not use isFinish; it is passed straight back so the
                    // view decides what to do after the deletion.
                    mView?.deleteAnswer(position, isFinish)
                }
            })
    }


    override fun getCourseDetail(courseId: String) {
        val request = GetCourseDetailsRequest()
        request.courseId = courseId
        // This call does not pass its Disposable to bindRxCycleLife in onBegin, so its
        // subscription is not registered with the presenter the way the other calls are.
        ServerManager.courseDetail(
            request,
            object : MyObserver<GetCourseDetailsResponse>() {
                override fun onBegin(d: Disposable) {
                    mView?.showLoading()
                }

                // Errors are dropped without logging, and the view gets no setCourseDetail call.
                override fun onError(errorResult: ErrorResult) {}
                override fun onData(getCourseDetailsResponse: GetCourseDetailsResponse) {
                    mView?.setCourseDetail(getCourseDetailsResponse.getCourseDetail())
                }

                override fun onEnd() {
                    mView?.hideLoading()
                }
            })
    }
}
