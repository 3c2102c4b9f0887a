/*
 * Presenter that loads notice pages and marks notices read, sending each result to the attached
 * view. getNoticeList keeps the next page token between calls, so a load-more call continues where
 * the last successful page ended and a fresh load starts again from "0". Every request is bound
 * through bindOb and bindRxCycleLife, and each callback reaches the view only through the nullable
 * mView.
 */
package com.prironex.android.activity.notice.mvp

import com.prironex.android.model.ListRequest
import com.prironex.android.model.notice.NoticeFilter
import com.prironex.android.model.notice.NoticeListReq
import com.prironex.android.model.notice.NoticeListResp
import com.prironex.android.model.notice.ReadNoticeReq
import com.prironex.android.mvp.BasePresenterImpl
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.SimpleOb
import com.prironex.android.network.NoticeApi
import com.prironex.android.network.RetrofitManager
import com.prironex.android.utils.L

import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

import okhttp3.ResponseBody

class NoticePresenter : BasePresenterImpl<NoticeContract.View>(), NoticeContract.Presenter{

    companion object{
        private const val TAG = "NoticePresenter"
        /**
         * Lives in the companion, so one NoticeApi instance is created from the token-carrying
         * Retrofit when the class loads and is shared by every presenter.
         */
        private val retrofit: NoticeApi = RetrofitManager.getInstance().retrofitToken.create(NoticeApi::class.java)
    }

    /**
     * The page token is held by this presenter, so each notice screen pages its own list.
     */
    private var noticePageToken: String? = "0"

    /**
     * With isMore false, the token is reset so page one is fetched; with isMore true, the token
     * saved by the last successful response is sent, twenty items per page.
     */
    override fun getNoticeList(isMore: Boolean) {
        val listRequest = ListRequest()
        listRequest.setPageSize(20)
        if (!isMore){
            noticePageToken = "0"
        }
        listRequest.pageToken = noticePageToken
        //只获取课程挑战回答被点赞的通知
        val noticeFilterList = arrayListOf<String>()
        // The filter holds only this single type, so the list has just notices about likes on
        // course challenge answers.
        noticeFilterList.add("LIKE_COURSE_CHALLENGE_ANSWER")
        val noticeFilter = NoticeFilter(noticeFilterList)
        val noticeListReq = NoticeListReq(listRequest, noticeFilter)

        retrofit.getNoticeList(createRequestBody(noticeListReq))
            .compose(bindOb())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<NoticeListResp>{
                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                    mView?.showLoading()
                }

                override fun onData(data: NoticeListResp) {
                    // The token is replaced only on success, so after a failed load-more the old
                    // token stays and the next load-more asks for the same page again.
                    noticePageToken = data.listResponse.nextPageToken
                    mView?.setNoticeList(data)
                }

                override fun onEnd() {
                    mView?.hideLoading()
                }

                override fun onError(error: ErrorResult) {
                    L.i(TAG,"获取通知列表的异常信息为")
                    // Only the message reaches the view; the log line above does not include it.
                    mView?.getNoticeListFail(error.msg)
                }
            })
    }

    override fun readGroupId(groupId: String, position: Int) {
        val readNoticeReq = ReadNoticeReq(groupId)
        retrofit.readGroup(createRequestBody(readNoticeReq))
            .compose(bindOb())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<ResponseBody>{
                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                }

                override fun onData(data: ResponseBody) {
                    // The response body is not read; any successful reply counts as read and the
                    // original position is passed back.
                    mView?.readSuccess(position)
                }

                override fun onError(error: ErrorResult) {
                    // Failures are only logged, so the view gets no callback and the row stays
                    // unread on screen.
                    L.e("读通知返回的异常信息：${error.msg}")
                }

                override fun onEnd() {
                }
            })
    }

    override fun readAll() {
        // Sends an empty object as the body, because marking everything read needs no parameters.
        val requestBody = createRequestBody(Any())
        retrofit.readAll(requestBody)
            .compose(bindOb())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<ResponseBody>{
                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                }

                override fun onData(data: ResponseBody) {
                    mView?.readAllSuccess()
                }

                override fun onError(error: ErrorResult) {
                    L.e("读通知返回的异常信息：${error.msg}")
                }

                override fun onEnd() {
                }
            })
    }

}
