/*
 * Bottom sheet that lists past assessment records in pages fetched through
 * ProficiencyAssessmentContext.retrofit. Construction loads a first page of 10, and load-more
 * requests another 10 using the saved pageToken. refresh restarts from token "0". Each request's
 * Disposable is collected in compositeDisposable, which dismiss clears. The server's hasMore flag
 * decides whether load-more stays enabled.
 */
package com.prironex.android.activity.proficiency.dialog

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prironex.android.R
import com.prironex.android.activity.proficiency.adpater.ProficiencyAssessmentRecordAdapter
import com.prironex.android.activity.proficiency.context.ProficiencyAssessmentContext
import com.prironex.android.dialog.BottomSheetDialog
import com.prironex.android.model.ListRequest
import com.prironex.android.model.proficiency.assessment.request.ListProficiencyAssessmentRecordsRequest
import com.prironex.android.model.proficiency.assessment.request.ListProficiencyAssessmentRecordsResponse
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.RxHelper
import com.prironex.android.mvp.SimpleOb
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.SpacesItemDecoration
import com.prironex.android.utils.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class ProficiencyAssessmentHistoryDialog constructor(context: Context) :
    BottomSheetDialog(context), RxHelper {
    private val mContext: Context
    private var task_close: ImageView? = null
    private var word_refresh: SmartRefreshLayout? = null
    private var record_list: RecyclerView? = null
    private val adapter: ProficiencyAssessmentRecordAdapter = ProficiencyAssessmentRecordAdapter(mutableListOf())
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Token for the next page; "0" requests the first page, and each response replaces it with
     * nextPageToken.
     */
    private var pageToken: String = "0"

    init {
        setContentView(R.layout.word_story_record_dialog)
        mContext = context
        initView()
        // Runs after initView, because the response callbacks use word_refresh and the adapter
        // bound there.
        getRecord(false, 10)
    }

    private fun initView() {
        record_list = findViewById(R.id.record_list)
        task_close = findViewById(R.id.task_close)
        word_refresh = findViewById(R.id.word_refresh)
        // Pull-to-refresh is turned off; only load-more paging is offered, and refresh() is the
        // programmatic way to reload.
        word_refresh?.setEnableRefresh(false)
        word_refresh?.setOnLoadMoreListener {
            getRecord(true, 10)
        }
        task_close?.setOnClickListener {
            if (ClickUtil.FastClick()) return@setOnClickListener
            dismiss()
        }
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        linearLayoutManager.supportsPredictiveItemAnimations()
        record_list?.layoutManager = linearLayoutManager
        record_list?.addItemDecoration(
            SpacesItemDecoration(
                0,
                0,
                0,
                (mContext.resources.getDimension(R.dimen.m10)).toInt()
            )
        )
        record_list?.adapter = adapter
    }

    /**
     * Resets paging and reloads with the default page size of 20 rather than the 10 used by the
     * constructor and load-more.
     */
    fun refresh() {
        this.pageToken = "0"
        getRecord(false)
    }

    /**
     * With isLoadMore true, results are appended and the load-more spinner is stopped. Otherwise
     * they replace the list.
     */
    private fun getRecord(isLoadMore: Boolean, pageSize: Int = 20) {
        val request = ListRequest()
        request.pageToken = this.pageToken
        request.pageSize = pageSize
        ProficiencyAssessmentContext.retrofit.listAssessmentRecords(
            ListProficiencyAssessmentRecordsRequest(request)
        ).compose(bindOb()).subscribe(object : SimpleOb<ListProficiencyAssessmentRecordsResponse> {
            override fun onError(error: ErrorResult) {
                ToastUtils.showShort(context, error.msg)
            }

            override fun onBegin(d: Disposable) {
                // Kept so that dismiss can cancel this request if it is still running.
                compositeDisposable.add(d)
            }

            override fun onEnd() {
                // Only load-more started the footer spinner, so only that case needs finishing.
                if (isLoadMore) word_refresh?.finishLoadMore()
            }

            override fun onData(data: ListProficiencyAssessmentRecordsResponse) {
                val listResponse = data.listResponse
                if (isLoadMore) {
                    adapter.addData(data.reports)
                } else {
                    // Animates the sheet's size change before the whole list is swapped out.
                    animateContentSizeChange()
                    adapter.replaceData(data.reports.toMutableList())
                }
                pageToken = listResponse.nextPageToken
                // Stops further load-more once the server reports no more pages. Uses !! because
                // word_refresh was set in initView.
                word_refresh!!.setEnableLoadMore(listResponse.isHasMore)
            }
        })

    }

    override fun dismiss() {
        super.dismiss()
        // Clears pending requests after dismissal, so their callbacks no longer touch the list.
        compositeDisposable.clear()
    }
}
