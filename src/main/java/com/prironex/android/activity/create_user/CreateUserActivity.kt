package com.prironex.android.activity.create_user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.prironex.android.R
import com.prironex.android.activity.course.CoursePackageActivity
import com.prironex.android.activity.create_user.adapter.CreateUserAdapter
import com.prironex.android.activity.create_user.mvp.CreateCourseContract
import com.prironex.android.activity.create_user.mvp.CreateCoursePresenter
import com.prironex.android.activity.notice.NoticeActivity
import com.prironex.android.databinding.ActivityCreateUserBinding
import com.prironex.android.dialog.share.ShareContext
import com.prironex.android.dialog.share.ShareDialogHelper
import com.prironex.android.model.bean.ListResponse
import com.prironex.android.model.homemenu.RecommendedCoursePackage
import com.prironex.android.model.lesson.Coursepackage.CoursePackage
import com.prironex.android.model.share.ShareType
import com.prironex.android.model.share.UploadShareReq
import com.prironex.android.network.ServerManager
import com.td.hyperlink.mvp.MvpBaseActivity

class CreateUserActivity : MvpBaseActivity<ActivityCreateUserBinding, CreateCourseContract.View, CreateCoursePresenter>(),
    CreateCourseContract.View, ShareContext {

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, CreateUserActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private val createUserAdapter: CreateUserAdapter by lazy {
        CreateUserAdapter(arrayListOf())
    }

    override fun initPresenter(): CreateCoursePresenter? {
        return CreateCoursePresenter()
    }

    override fun initListener() {
        binding?.titleBack?.setOnClickListener { finish() }

        // A pull refresh requests the list with true and also re-reads the unread notice count.
        binding?.refresh?.setOnRefreshListener {
            presenter?.getCreateList(true)
            presenter?.getUnReadNoticeNum()
        }

        //通知红点
        binding?.layoutNotice?.setOnClickListener {
            NoticeActivity.start(this)
        }

        createUserAdapter.setOnItemChildClickListener { adapter, view, position ->
            val coursePackage =
                (adapter.data[position] as RecommendedCoursePackage).coursePackage
            when(view?.id){
                //分享
                R.id.img_share -> {
                    showShareDialog(coursePackage!!)
                }
            }
        }

        createUserAdapter.setOnItemClickListener { adapter, view, position ->
            val coursePackage =
                (adapter.data[position] as RecommendedCoursePackage).coursePackage
            val coursePackageId = coursePackage!!.id

            // The package page opens only for a non-empty id. A click on a row with an empty id
            // does nothing.
            if (coursePackageId!!.isNotEmpty()) {
                CoursePackageActivity.start(
                    this@CreateUserActivity,
                    coursePackageId,
                    false,
                    coursePackage
                )

            }
        }
    }

    override fun initData() {
        //我的创建
        binding?.recyclerView?.apply {
            adapter = createUserAdapter
            layoutManager = LinearLayoutManager(this@CreateUserActivity)
        }
        // The first load passes false, unlike a pull refresh, which passes true.
        presenter?.getCreateList(false)
        presenter?.getUnReadNoticeNum()
    }

    /**
     * Hides the whole refresh layout, list included, and shows the empty view in its place.
     */
    override fun showEmpty() {
        binding?.layoutEmpty?.visibility = View.VISIBLE
        binding?.refresh?.visibility = View.GONE
    }

    /**
     * True replaces the list: 30 loaded rows plus a refresh of 10 leaves 10. False appends, giving
     * 40.
     */
    override fun setData(data: List<RecommendedCoursePackage>, isRefresh: Boolean) {
        if (isRefresh) {
            createUserAdapter.setNewData(data)
        } else {
            createUserAdapter.addData(data)
        }
    }

    /**
     * Both finish calls run, so whichever indicator is active, refresh or load-more, stops.
     */
    override fun setRefreshLayout(listResponse: ListResponse) {
        binding?.refresh?.finishRefresh()
        binding?.refresh?.finishLoadMore()
        //是否还有更多数据
        if (!listResponse.isHasMore) {
            binding?.refresh?.setNoMoreData(true)
        }
    }

    override fun showUnreadCount(cnt: Int) {
        //未读通知是否显示
        if (cnt > 0) {
            binding?.tvNoticeNum?.visibility = View.VISIBLE
            binding?.tvNoticeNum?.text = cnt.toString()
        } else {
            binding?.tvNoticeNum?.visibility = View.GONE
        }
    }

    override fun hideLoading() {
        disMissLoadingDialog()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun showLoading(text: String) {
        showLoadingDialogTxt(text)
    }

    override fun hideLoadingText() {
        disMissLoadingDialogTxt()
    }

    override val pageName: String
        get() = ""

    //分享弹窗
    private fun showShareDialog(coursePackage: CoursePackage) {
        ShareDialogHelper.shareCoursePackage(this@CreateUserActivity, coursePackage)
    }

    //上报分享数据
    private fun uploadShare(id: String) {
        val shareType = ShareType("COURSE_PACKAGE", id)
        ServerManager.uploadShare(UploadShareReq(shareType))
    }

    /**
     * ShareContext needs a Context, and the activity itself serves as one.
     */
    override val context: Context
        get() = this

    var url: String = ""
}
