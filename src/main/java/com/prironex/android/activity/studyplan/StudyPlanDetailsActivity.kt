/*
 * Shows one study plan, passed in as an Intent extra, with a paged list of its contents, four
 * status filters and a transparent title bar. The companion builds the Intent, and onCreate
 * inflates the binding and creates the title helper before running initViewModel, initView and
 * observeViewModel in that order, so the ViewModel exists before any listener or observer uses it.
 * User actions (filter taps, load-more, content taps) go to StudyPlanDetailsViewModel, and the
 * screen redraws from its LiveData streams. Each onResume asks the ViewModel to refresh the
 * contents, and onDestroy hands cleanup to it.
 */
package com.prironex.android.activity.studyplan

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.activity.scenecourse.SceneCourseDetailsActivity
import com.prironex.android.adapter.studyplan.StudyPlanContentAdapter
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.ActivityStudyPlanDetailsBinding
import com.prironex.android.model.StudyPlan.StudyPlan
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.ToastUtils
import com.prironex.android.view.TitleViewHelper
import com.prironex.android.viewmodel.studyplan.StudyPlanDetailsViewModel

/**
 * 学习计划详情Activity
 * 继承BaseActivity
 */
class StudyPlanDetailsActivity : BaseActivity() {
    
    private lateinit var binding: ActivityStudyPlanDetailsBinding
    private lateinit var viewModel: StudyPlanDetailsViewModel
    private lateinit var contentAdapter: StudyPlanContentAdapter
    /**
     * All four are assigned in onCreate; titleHelper must exist before initView and
     * updateStudyPlanInfo, which both call it.
     */
    private lateinit var titleHelper: TitleViewHelper
    
    companion object {
        /**
         * Shared by start and getIntent and read back in initViewModel with getSerializableExtra,
         * so the plan must travel as a Serializable extra under this key.
         */
        private const val EXTRA_STUDY_PLAN = "extra_study_plan"
        
        @JvmStatic
        fun start(context: Context, studyPlan: StudyPlan) {
            val intent = Intent(context, StudyPlanDetailsActivity::class.java).apply {
                putExtra(EXTRA_STUDY_PLAN, studyPlan)
            }
            context.startActivity(intent)
        }
        
        @JvmStatic
        fun getIntent(context: Context, studyPlan: StudyPlan): Intent {
            return Intent(context, StudyPlanDetailsActivity::class.java).apply {
                putExtra(EXTRA_STUDY_PLAN, studyPlan)
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageName = "PAGE_STUDY_PLAN_DETAILS"
        autoReportPageEnterLeaveEvent = true
        
        binding = ActivityStudyPlanDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        titleHelper = TitleViewHelper(binding.title, this)
        
        initViewModel()
        initView()
        observeViewModel()
    }
    
    /**
     * 初始化ViewModel
     */
    private fun initViewModel() {
        // ViewModelProvider(this) scopes the ViewModel to this Activity, so it is kept across
        // configuration changes while the extra is applied again on each onCreate.
        viewModel = ViewModelProvider(this)[StudyPlanDetailsViewModel::class.java]
        
        // 从Intent获取学习计划数据
        val studyPlan = intent.getSerializableExtra(EXTRA_STUDY_PLAN) as StudyPlan?
        if (studyPlan != null) {
            viewModel.setCurrentStudyPlan(studyPlan)
        } else {
            // 如果没有传入数据，显示错误并关闭页面
            ToastUtils.showShort(this, "学习计划数据获取失败")
            // finish() does not return from onCreate, so initView and observeViewModel still run
            // against a ViewModel with no plan set; Android then goes to onDestroy without calling
            // onResume.
            finish()
        }
    }
    
    /**
     * 初始化视图
     */
    private fun initView() {
        // 标题栏背景设置为透明
        binding.title.titleContainer.background = ColorDrawable(Color.TRANSPARENT)

        // 设置VIP按钮可见性
        titleHelper.setVipButtonVisibility(android.view.View.VISIBLE)

        // 配置返回按钮
        titleHelper.setBackClickListener { finish() }
        
        // 配置内容列表
        binding.rvContents.layoutManager = LinearLayoutManager(this)
        // A tapped item opens SceneCourseDetailsActivity with the course id, this plan's id and
        // the course; items whose sceneCourse is null ignore the tap.
        contentAdapter = StudyPlanContentAdapter()
        binding.rvContents.adapter = contentAdapter
        
        // 设置内容点击事件
        contentAdapter.onContentClickListener = { content ->
            // 跳转到场景课程详情页
            content.sceneCourse?.let { sceneCourse ->
                SceneCourseDetailsActivity.start(
                    this@StudyPlanDetailsActivity,
                    sceneCourse.id,
                    viewModel.getCurrentStudyPlanId(),
                    sceneCourse
                )
            }
        }
        
        // 配置SmartRefreshLayout
        setupSmartRefresh()
        
        // 设置筛选按钮
        ClickUtils.applySingleDebouncing(binding.btnFilterAll) {
            // Null means no filter; updateFilterButtons also treats null as the "All" button.
            viewModel.selectContentFilter(null)
        }
        
        ClickUtils.applySingleDebouncing(binding.btnFilterNotStarted) {
            viewModel.selectContentFilter(StudyPlanDetailsViewModel.FILTER_NOT_STARTED)
        }
        
        ClickUtils.applySingleDebouncing(binding.btnFilterInProgress) {
            viewModel.selectContentFilter(StudyPlanDetailsViewModel.FILTER_IN_PROGRESS)
        }
        
        ClickUtils.applySingleDebouncing(binding.btnFilterCompleted) {
            viewModel.selectContentFilter(StudyPlanDetailsViewModel.FILTER_COMPLETED)
        }
        
        // 初始化筛选按钮状态
        updateFilterButtons(null)
    }
    
    /**
     * 设置SmartRefreshLayout加载更多
     */
    private fun setupSmartRefresh() {
        // 设置加载更多
        binding.smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            viewModel.loadMoreContents()
        }
        
        // 启用加载更多
        binding.smartRefreshLayout.setEnableLoadMore(true)
        // Pull-to-refresh is off; reloading happens in onResume, and the load-more listener above
        // only asks the ViewModel for the next page.
        binding.smartRefreshLayout.setEnableRefresh(false)
    }
    
    /**
     * 观察ViewModel数据变化
     */
    private fun observeViewModel() {
        // 观察学习计划信息
        viewModel.currentStudyPlan.observe(this) { studyPlan ->
            studyPlan?.let {
                updateStudyPlanInfo(it)
            }
        }
        
        // 观察计划内容
        viewModel.planContents.observe(this) { contents ->
            contentAdapter.updateContents(contents)
        }
        
        // 观察加载状态
        viewModel.isLoadingContents.observe(this) { isLoading ->
            if (isLoading && viewModel.isContentLoadingMore.value == false) {
                // 首次加载显示全屏加载框
                showLoadingDialog()
            } else {
                // The full-screen dialog shows only when loading and isContentLoadingMore is
                // exactly false; with isLoading true and isLoadingMore true, or isLoadingMore
                // still unset (null), the dialog is dismissed and the footer shows progress
                // instead.
                disMissLoadingDialog()
            }
        }
        
        // 观察加载更多状态
        viewModel.isContentLoadingMore.observe(this) { isLoadingMore ->
            if (!isLoadingMore) {
                // Zero delay stops the footer animation as soon as a page finishes.
                binding.smartRefreshLayout.finishLoadMore(0)
            }
        }
        
        // 观察是否有更多内容
        viewModel.contentHasMore.observe(this) { hasMore ->
            // 更新SmartRefreshLayout的加载更多状态
            binding.smartRefreshLayout.setEnableLoadMore(hasMore)
            // Enabling load-more and clearing no-more-data go together, so a list that had ended
            // can page again after a refresh or filter change reports more data.
            if (hasMore) {
                // 有更多数据时，重置无更多数据状态
                binding.smartRefreshLayout.setNoMoreData(false)
            } else {
                // 没有更多数据时，标记无更多数据并结束加载更多
                binding.smartRefreshLayout.setNoMoreData(true)
                // Also ends any footer animation still running when the last page arrives.
                binding.smartRefreshLayout.finishLoadMore(0)
            }
            // 更新Adapter的Footer显示
            contentAdapter.setHasMore(this, hasMore)
        }
        
        // 观察收藏状态
        viewModel.isCollected.observe(this) { isCollected ->
            updateCollectButton(isCollected)
        }
        
        // 观察筛选状态
        viewModel.selectedFilter.observe(this) { filter ->
            updateFilterButtons(filter)
        }
        
        // 观察错误信息
        viewModel.errorMessage.observe(this) { error ->
            if (error.isNotEmpty()) {
                // An empty message is skipped, so an empty string can be posted to mean "no
                // error".
                ToastUtils.showShort(this, error)
            }
        }
    }
    
    /**
     * 更新学习计划信息
     */
    private fun updateStudyPlanInfo(studyPlan: StudyPlan) {
        // 更新标题
        titleHelper.setTitle(studyPlan.name)
        
        // 更新描述
        binding.tvDescription.text = studyPlan.description
        
        // 更新统计信息
        binding.tvContentCount.text = "共${studyPlan.stat.contentCount}节"
        // Counts come from the plan's stat; for example, contentCount 12 shows "共12节".
        binding.tvLearningCount.text = "${studyPlan.stat.learningCount}次学习"
        
        // 更新封面图片
        GlideUtil.setImg(this, studyPlan.coverImgUrl, binding.ivCover, R.dimen.m8)
    }
    
    /**
     * 更新筛选按钮状态
     */
    private fun updateFilterButtons(selectedFilter: Int?) {
        // At most one button is selected: null selects All, and each FILTER_ constant selects its
        // own button. Any other value selects none.
        binding.btnFilterAll.isSelected = selectedFilter == null
        binding.btnFilterNotStarted.isSelected = selectedFilter == StudyPlanDetailsViewModel.FILTER_NOT_STARTED
        binding.btnFilterInProgress.isSelected = selectedFilter == StudyPlanDetailsViewModel.FILTER_IN_PROGRESS
        binding.btnFilterCompleted.isSelected = selectedFilter == StudyPlanDetailsViewModel.FILTER_COMPLETED
    }
    
    /**
     * 更新收藏按钮状态（当前无操作）
     */
    private fun updateCollectButton(isCollected: Boolean) {
    }
    
    /**
     * Runs on every return to the page, including the first resume after onCreate, so progress
     * changed in a course page shows up when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        // 刷新内容列表和VIP状态
        viewModel.refreshContents()
        titleHelper.refreshVipBtnStatus()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy on every destroy, including one caused by a configuration
        // change, even though the ViewModel instance itself is kept across such changes.
        viewModel.onDestroy()
    }

    override fun isFullScreen(): Boolean {
        return true
    }
}
