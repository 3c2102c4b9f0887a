/*
 * Builds filtered, paged IELTS mock-test list requests and a season-list request, sends them
 * through a shared IeltsApi, and forwards the results to the attached view. Paging state lives in
 * ieltsPageToken. A fresh list call resets it to "0", and each successful reply stores the next
 * token, so load-more calls continue from the last page that loaded. Each subscription is
 * registered with bindRxCycleLife when it begins. A no-network error on the list call becomes a
 * retry overlay that reruns the same request.
 */
package com.prironex.android.fragment.ielts.mvp

import android.text.TextUtils
import com.prironex.android.model.ListRequest
import com.prironex.android.model.homemenu.ListIeltsMockTestSeasonsResponse
import com.prironex.android.model.ielts.ListIeltsMockTestRequest
import com.prironex.android.model.ielts.ListIeltsMockTestRequest_Filter
import com.prironex.android.model.ielts.ListIeltsMockTestResponse
import com.prironex.android.model.lesson.LearningStatusEnum
import com.prironex.android.mvp.BasePresenterImpl
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.SimpleOb
import com.prironex.android.network.ApiError
import com.prironex.android.network.IeltsApi
import com.prironex.android.network.RetrofitManager
import com.prironex.android.utils.GsonUtil
import com.prironex.android.utils.L
import io.reactivex.rxjava3.disposables.Disposable

class IeltsPresenter : BasePresenterImpl<IeltsContract.View>(), IeltsContract.Presenter {
    private val TAG: String = "IeltsPresenter"
    /**
     * Used only when the search key is empty; setting it to null drops the learning-status filter
     * from later requests.
     */
    var selectedLearningStatusFilter: LearningStatusEnum? = null
    /**
     * Holds the page token for the next list request; "0" is the first page.
     */
    private var ieltsPageToken: String = "0"

    override fun getIeltsList(
        key: String,
        category: String,
        season: String,
        isLoadMore: Boolean,
        showLoading: Boolean
    ) {
        if (showLoading) {
            mView?.showLoading()
        }
        // A season equal to the "全部" label becomes empty, so the filter's season list is left
        // unset.
        val finalSeason = if (season == "全部") "" else season
        val params = ListIeltsMockTestRequest()
        val filter = ListIeltsMockTestRequest_Filter()
        val categoryList: MutableList<String> = ArrayList()
        categoryList.add(category)
        filter.setCategories(categoryList)
        if (!TextUtils.isEmpty(finalSeason)) {
            val seasonList: MutableList<String> = ArrayList()
            seasonList.add(finalSeason)
            filter.setSeasons(seasonList)
        }
        // A non-empty key wins: keywords are sent and the learning-status filter is skipped. With
        // an empty key, the status filter is used if one is set.
        if (!TextUtils.isEmpty(key)) {
            filter.setKeywords(key)
        } else {
            val learningStatusFilter = selectedLearningStatusFilter
            if (learningStatusFilter != null) {
                filter.learningStatus = listOf(learningStatusFilter)
            }
        }
        val listRequest = ListRequest()
        listRequest.pageSize = 20
        // For example, a fresh call sends token "0" with page size 20. If the reply carries
        // nextPageToken T, the next load-more call sends T. A failed call leaves the token
        // unchanged.
        if (!isLoadMore) ieltsPageToken = "0"
        listRequest.pageToken = ieltsPageToken
        params.filter = filter
        params.listRequest = listRequest
        L.i("雅思的请求json为：" + GsonUtil.objectToJson(params))
        retrofit!!.getIeltsList(createRequestBody(params))
            .compose<ListIeltsMockTestResponse>(bindOb<ListIeltsMockTestResponse>())
            .throttleFirst(1, java.util.concurrent.TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<ListIeltsMockTestResponse> {
                override fun onError(error: ErrorResult) {
                    L.i(TAG, "error 信息为：$error")
                    // Only the no-network error offers a retry. The retry repeats the call with
                    // the same arguments, so a load-more retry reuses the unchanged page token.
                    if(error.msg == ApiError.noNetworkError){
                        mView?.showErrorRetryOverlay { // 这里重试
                            mView?.hideErrorRetryOverlay()
                            getIeltsList(key, category, season, isLoadMore, showLoading)
                        }
                    }else{
                        // Any other error just clears an overlay left from an earlier failure.
                        mView?.hideErrorRetryOverlay()
                    }
                }

                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                }

                override fun onEnd() {
                    // Loading is hidden only when this call showed it.
                    if (showLoading) {
                        mView?.hideLoading()
                    }
                }

                override fun onData(t: ListIeltsMockTestResponse) {
                    // The next load-more continues from the page after this one.
                    ieltsPageToken = t.listResponse.nextPageToken
                    // A success clears any retry overlay that is still visible.
                    mView?.hideErrorRetryOverlay()
                    mView?.setIeltsList(key, t.getMockTests())
                }

            })
    }

    override fun getSeasons() {
        // The season request sends an empty object as its body and has no paging. Failures are
        // only logged, and no retry overlay is shown.
        retrofit!!.getIeltsSeasonList(createRequestBody(Any()))
            .compose<ListIeltsMockTestSeasonsResponse>(bindOb<ListIeltsMockTestSeasonsResponse>())
            .throttleFirst(1, java.util.concurrent.TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<ListIeltsMockTestSeasonsResponse> {
                override fun onError(error: ErrorResult) {
                    L.i(TAG, "error 信息为：$error")
                }

                override fun onData(t: ListIeltsMockTestSeasonsResponse) {
                    mView?.setSeasons(t.getSeasons())
                }

                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                }

                override fun onEnd() {
                }

            })
    }

    companion object {
        /**
         * One API instance is shared by every presenter and is created when the companion is first
         * initialized. The !! throws if retrofitToken is null at that time.
         */
        private val retrofit: IeltsApi? =
            RetrofitManager.getInstance().retrofitToken!!.create(IeltsApi::class.java)
    }
}
