/*
 * Shows the user's notification groups in a pull-to-refresh list and opens the answer each group
 * refers to. The presenter loads pages and reports back through setNoticeList or
 * getNoticeListFail. A refresh clears the adapter before asking for the first page, while
 * load-more appends the next page. Tapping an unread group first asks the presenter to mark it
 * read and only navigates in readSuccess, with pendingReads carrying the tapped item across that
 * round trip; already-read groups navigate at once. The adapter holds an EventBus registration, so
 * onDestroy must call release.
 */
package com.prironex.android.activity.notice

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.prironex.android.activity.notice.adapter.NoticeAdapter
import com.prironex.android.activity.notice.mvp.NoticeContract
import com.prironex.android.activity.notice.mvp.NoticePresenter
import com.prironex.android.activity.otherAnswer.OtherAnswerActivity
import com.prironex.android.databinding.ActivityNoticeBinding
import com.prironex.android.model.bean.ListResponse
import com.prironex.android.model.notice.NoticeInfo
import com.prironex.android.model.notice.NoticeListResp
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.L
import com.prironex.android.utils.SpacesItemDecoration
import com.prironex.android.utils.ToastUtils
import com.td.hyperlink.mvp.MvpBaseActivity

class NoticeActivity : MvpBaseActivity<ActivityNoticeBinding, NoticeContract.View, NoticePresenter>(), NoticeContract.View {

    /**
     * Starts empty; every page from the presenter is appended through addData, so items accumulate
     * until a refresh clears them.
     */
    private val noticeAdapter: NoticeAdapter by lazy {
        NoticeAdapter(mutableListOf())
    }

    /**
     * Groups sent to be marked read, keyed by the row position at tap time. readSuccess removes
     * the entry and finds the group again by id, because a refresh between request and reply can
     * shift or drop rows. A second tap on the same position overwrites the earlier entry.
     */
    private val pendingReads = mutableMapOf<Int, NoticeInfo>()

    override fun initPresenter(): NoticePresenter {
        return NoticePresenter()
    }

    override fun initListener() {
        binding?.back?.setOnClickListener {
            finish()
        }
        binding?.clear?.setOnClickListener {

            // FastClick keeps rapid repeated taps from sending several read-all requests.
            if (!ClickUtil.FastClick()) {
                presenter?.readAll()
            }
        }

        binding?.refresh?.setOnRefreshListener {
            // The list is cleared here rather than in setNoticeList, because setNoticeList only
            // appends; without this the first page would be added twice.
            noticeAdapter.data.clear()
            noticeAdapter.notifyDataSetChanged()
            presenter?.getNoticeList(false)
        }
        binding?.refresh?.setOnLoadMoreListener {
            presenter?.getNoticeList(true)
        }
        noticeAdapter.setOnItemClickListener { adapter, view, i ->
            if (!ClickUtil.FastClick()) {
                val groupInfo = noticeAdapter.data[i]
                // Groups with no unread items skip the read request and open the answer straight
                // away.
                if (groupInfo.stat.unreadCount <= 0) {
                    gotoAnswer(i)
                    return@setOnItemClickListener
                }
                pendingReads[i] = groupInfo
                presenter?.readGroupId(groupInfo.id, i)
            }
        }
    }

    private fun gotoAnswer(i: Int) {
        noticeAdapter.data[i].let {
            val groupInfo = it
            val courseChallengeAnswer = groupInfo.extra.courseChallengeAnswer
            val shadowingRecord = courseChallengeAnswer.summary.shadowingRecord
            val myObject = courseChallengeAnswer.myObject
            // Word shadowing identifies its target by the word id; every other type uses the user
            // message id.
            val objectId =
                if (shadowingRecord.type == "SHADOWING_TYPE_WORD") myObject.word.id else myObject.message.userMessage.id
            val summary = groupInfo.extra.courseChallengeAnswer.summary

            L.i("通知的id为：")
            // A deleted answer shows a toast instead of opening the answer screen. This includes
            // an answer that the adapter's event handler has marked deleted.
            if (summary.status != "CHALLENGE_ANSWER_STATUS_DELETED") {
                OtherAnswerActivity.start(
                    this,
                    courseChallengeAnswer.courseSectionId,
                    shadowingRecord.type,
                    courseChallengeAnswer.course.id,
                    courseChallengeAnswer.summary.challengeType,
                    objectId!!,
                    true,
                    groupInfo.extra.courseChallengeAnswer.summary,
                    groupInfo.extra.courseChallengeAnswer.course,
                    groupInfo.extra.courseChallengeAnswer.coursePackage
                )
            } else {
                ToastUtils.showShort(this, "该回答已删除")
            }
        }
    }

    override fun initData() {
        binding?.recyclerView?.adapter = noticeAdapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.addItemDecoration(SpacesItemDecoration(0, 0, 0, 50))
        presenter?.getNoticeList(false)
    }

    override fun hideLoadingText() {

    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun showLoading(text: String?) {

    }

    override fun hideLoading() {
        disMissLoadingDialog()
    }

    /**
     * refreshUI runs first to stop both indicators and set the no-more-data and empty states; the
     * new groups are appended after that.
     */
    override fun setNoticeList(data: NoticeListResp) {
        refreshUI(data.listResponse)
        noticeAdapter.addData(data.groups)
    }

    override fun getNoticeListFail(msg: String) {
        // The page token is unchanged, so the next pull asks for the same page again.
        binding?.refresh?.finishRefresh(false)
        binding?.refresh?.finishLoadMore(false)
        ToastUtils.showShort(this, msg)
    }

    override fun readSuccess(pos: Int) {
        // Replies with no pending entry are ignored. Example: the user taps position 4, a refresh
        // runs, and the group now sits at position 1. The id lookup finds index 1, clears its
        // unread count, redraws that row and opens it.
        val sentInfo = pendingReads.remove(pos) ?: return
        val index = noticeAdapter.data.indexOfFirst { it.id == sentInfo.id }
        if (index < 0) return
        val noticeInfo = noticeAdapter.data[index]
        noticeInfo.stat.unreadCount = 0
        noticeAdapter.notifyItemChanged(index)
        gotoAnswer(index)
    }

    /**
     * Clears unread counts locally instead of reloading, so every loaded row loses its dot in a
     * single redraw.
     */
    override fun readAllSuccess() {
        ToastUtils.showShort(this, "已读全部")
        noticeAdapter.data.forEach {
            it.stat.unreadCount = 0
        }
        noticeAdapter.notifyDataSetChanged()
    }

    private fun refreshUI(listResponse: ListResponse) {
        binding?.refresh?.finishRefresh()
        binding?.refresh?.finishLoadMore()

        // Once the server reports no further pages, setNoMoreData stops further load-more
        // requests.
        binding?.refresh?.setNoMoreData(!listResponse.isHasMore)



        // The empty view follows the server's total, not the number of rows the adapter holds.
        if (listResponse.total > 0) {
            binding?.layoutEmpty?.visibility = View.GONE
        } else {
            binding?.layoutEmpty?.visibility = View.VISIBLE
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the adapter from EventBus; otherwise the bus keeps a reference to the
        // adapter after the screen closes.
        noticeAdapter.release()
    }

    companion object {

        fun start(activity: Activity) {

            val intent = Intent(activity, NoticeActivity::class.java)

            activity.startActivity(intent)

        }
    }
}
