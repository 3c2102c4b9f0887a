/*
 * Loads the 我的创建 list and the unread notice count and hands both to the attached view. Each call
 * builds a request body, applies bindOb, and throttleFirst keeps only the first emission within
 * each second. The callbacks register their disposable through bindRxCycleLife and report through
 * mView with safe calls, so a detached view is skipped. Errors are only logged.
 */
package com.prironex.android.activity.create_user.mvp

import com.prironex.android.model.ListRequest
import com.prironex.android.model.homemenu.ListRecommendedCoursePackagesRequest
import com.prironex.android.model.homemenu.ListRecommendedCoursePackagesResponse
import com.prironex.android.model.notice.UnReadNoticeResp
import com.prironex.android.mvp.BasePresenterImpl
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.SimpleOb
import com.prironex.android.network.CoursePackageApi
import com.prironex.android.network.NoticeApi
import com.prironex.android.network.RetrofitManager
import com.prironex.android.utils.L

import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

class CreateCoursePresenter : BasePresenterImpl<CreateCourseContract.View>(), CreateCourseContract.Presenter {
    companion object {
        private const val TAG = "CreateCoursePresenter"
        /**
         * Both API objects are created once in the companion and shared by every presenter
         * instance.
         */
        private val coursePackageApi = RetrofitManager.getInstance().retrofitToken.create(CoursePackageApi::class.java)
        private val noticeApi = RetrofitManager.getInstance().retrofitToken.create(NoticeApi::class.java)
    }

    //我的创建：已发布的课程包，每次从第一页取
    override fun getCreateList(isRefresh: Boolean) {
        val listRequest = ListRequest()
        listRequest.pageSize = 20
        listRequest.pageToken = "0"
        val request = ListRecommendedCoursePackagesRequest()
        request.listRequest = listRequest

        coursePackageApi.releaseCourseList(createRequestBody(request))
            .compose(bindOb())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<ListRecommendedCoursePackagesResponse> {
                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                    // A refresh skips the loading dialog, yet onEnd calls hideLoading either way.
                    if (!isRefresh) mView?.showLoading()
                }

                override fun onData(data: ListRecommendedCoursePackagesResponse) {
                    val coursePackages = data.coursePackages
                    // A null or empty list calls only showEmpty. Neither setData nor
                    // setRefreshLayout runs, so the refresh state is not updated here.
                    if (coursePackages.isNullOrEmpty()) {
                        mView?.showEmpty()
                        return
                    }
                    mView?.setData(coursePackages, isRefresh)
                    // setRefreshLayout is called only when the response includes paging info.
                    data.listResponse?.let { mView?.setRefreshLayout(it) }
                }

                override fun onEnd() {
                    mView?.hideLoading()
                }

                override fun onError(error: ErrorResult) {
                    L.e(TAG, "获取我的创建异常：${error.msg}")
                }
            })
    }

    //未读通知数
    override fun getUnReadNoticeNum() {
        // An empty object is sent as the request body.
        noticeApi.getUnReadNotice(createRequestBody(Any()))
            .compose(bindOb())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<UnReadNoticeResp> {
                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                }

                override fun onData(data: UnReadNoticeResp) {
                    mView?.showUnreadCount(data.unreadCount)
                }

                override fun onEnd() {
                }

                override fun onError(error: ErrorResult) {
                    L.e(TAG, "获取未读通知数异常：${error.msg}")
                }
            })
    }
}
