/*
 * Shows the details of one scene course, reading the course id, study plan id, summary and role
 * name from intent extras and passing them to SceneCourseDetailsViewModel. The activity then
 * observes that view model's LiveData to fill the header, the role tabs and the ViewPager2 pages,
 * and to drive the loading dialog and error toasts. The TabLayout and ViewPager2 are linked
 * through TabLayoutMediator and share the view model's selected tab index. A companion callback is
 * pointed at this instance in onCreate and reset in onDestroy, so other screens can ask it to open
 * the unit after a given one.
 */
package com.prironex.android.activity.scenecourse

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.prironex.android.R
import com.prironex.android.adapter.scenecourse.SceneCourseDetailsPagerAdapter
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.ActivitySceneCourseDetailsBinding
import com.prironex.android.model.SceneCourse.SceneCourseDetail
import com.prironex.android.model.SceneCourse.SceneCourseRoleLearningContent
import com.prironex.android.model.SceneCourse.SceneCourseSummary
import com.prironex.android.model.SceneCourse.SceneCourseUnitDetail
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.ToastUtils
import com.prironex.android.view.TitleViewHelper
import com.prironex.android.viewmodel.scenecourse.SceneCourseDetailsViewModel

/**
 * 场景课详情页面
 * 支持ViewPager2左右滑动切换内容，使用TabLayout作为标签
 */
class SceneCourseDetailsActivity : BaseActivity() {

    private lateinit var binding: ActivitySceneCourseDetailsBinding
    private lateinit var titleHelper: TitleViewHelper
    /**
     * Public so the pager adapter and goToNextUnit can reach it; assigned in initViewModel, which
     * must run before anything reads it.
     */
    lateinit var viewModel: SceneCourseDetailsViewModel
    private lateinit var pagerAdapter: SceneCourseDetailsPagerAdapter

    companion object {
        /**
         * These keys are shared by getIntent and initViewModel, so renaming one requires renaming
         * its counterpart.
         */
        private const val EXTRA_COURSE_ID = "extra_course_id"
        private const val EXTRA_STUDY_PLAN_ID = "extra_study_plan_id"
        private const val EXTRA_COURSE_SUMMARY = "extra_course_summary"
        private const val EXTRA_SELECTED_ROLE_NAME = "extra_selected_role_name"

        // 静态回调，用于通知当前Activity进入下一个单元
        var onGoToNextUnit: ((currentUnitId: String) -> Unit) = {}

        /**
         * 创建启动Intent
         * @param courseId 课程ID（必需）
         * @param studyPlanId 学习计划ID（可选）
         * @param courseSummary 课程摘要信息（可选）
         * @param roleName 选中的角色名称（可选）
         */
        @JvmStatic
        fun getIntent(
            context: Context,
            courseId: String,
            studyPlanId: String? = null,
            courseSummary: SceneCourseSummary? = null,
            roleName: String? = null
        ): Intent {
            // Optional values are stored even when null, and reading them back yields null. The
            // summary travels as a Serializable extra, matching getSerializableExtra on the
            // receiving side.
            return Intent(context, SceneCourseDetailsActivity::class.java).apply {
                putExtra(EXTRA_COURSE_ID, courseId)
                putExtra(EXTRA_STUDY_PLAN_ID, studyPlanId)
                putExtra(EXTRA_COURSE_SUMMARY, courseSummary)
                putExtra(EXTRA_SELECTED_ROLE_NAME, roleName)
            }
        }

        /**
         * 便捷方法：直接启动Activity
         * @param courseId 课程ID（必需）
         * @param studyPlanId 学习计划ID（可选）
         * @param courseSummary 课程摘要信息（可选）
         */
        @JvmStatic
        fun start(
            context: Context,
            courseId: String,
            studyPlanId: String? = null,
            courseSummary: SceneCourseSummary? = null
        ) {
            // No role name is passed here, so the selected-role extra reads back as null.
            val intent = getIntent(context, courseId, studyPlanId, courseSummary)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageName = "PAGE_SCENE_COURSE_DETAILS"
        autoReportPageEnterLeaveEvent = true
        binding = ActivitySceneCourseDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // 初始化Title
        titleHelper = TitleViewHelper(binding.titleView, this)
        // initViewModel must come before initView, because setupViewPager and setupTabLayout both
        // read viewModel.
        initViewModel()
        initView()
        observeViewModel()
        
        // 设置回调
        onGoToNextUnit = { currentUnitId ->
            goToNextUnit(currentUnitId)
        }
    }

    private fun initViewModel() {
        // The provider is scoped to this activity, so a configuration change returns the same view
        // model, though init is called again on each onCreate.
        viewModel = ViewModelProvider(this).get(SceneCourseDetailsViewModel::class.java)
        
        val courseId = intent.getStringExtra(EXTRA_COURSE_ID)
        val studyPlanId = intent.getStringExtra(EXTRA_STUDY_PLAN_ID)
        // An absent extra casts to null, which the view model receives as a missing summary.
        val courseSummary = intent.getSerializableExtra(EXTRA_COURSE_SUMMARY) as SceneCourseSummary?
        val selectedRoleName = intent.getStringExtra(EXTRA_SELECTED_ROLE_NAME)
        
        // Without a course id the screen shows a toast and finishes. onCreate still continues
        // afterwards with view setup and observers.
        if (courseId != null) {
            // 将摘要信息一并传递给ViewModel
            viewModel.init(courseId, studyPlanId, courseSummary, selectedRoleName)
        } else {
            ToastUtils.showShort(this, "课程ID获取失败")
            finish()
        }
    }

    private fun initView() {
        // 设置标题背景透明
        binding.titleView.titleContainer.background = ColorDrawable(Color.TRANSPARENT)
        // 设置显示VIP按钮
        titleHelper.setVipButtonVisibility(View.VISIBLE)
        // 设置返回事件
        titleHelper.setBackClickListener { finish() }

        // 设置模糊背景
        binding.blurView.setupWith(binding.imgBlurBgContainer)
            .setBlurRadius(25f)

        // 初始化ViewPager2
        setupViewPager()
        // 初始化TabLayout
        setupTabLayout()
    }

    private fun setupViewPager() {
        // The adapter is given the view model so its pages can read the shared course data.
        pagerAdapter = SceneCourseDetailsPagerAdapter(this, viewModel)
        binding.viewPager.adapter = pagerAdapter
        // 设置滑动方向为水平
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // 设置预加载
        binding.viewPager.offscreenPageLimit = 1
    }

    private fun setupTabLayout() {
        // 将TabLayout与ViewPager2关联
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = viewModel.getTabTitle(position)
        }.attach()
    }

    private fun observeViewModel() {
        // 观察课程详情
        viewModel.sceneCourseDetails.observe(this) { courseDetail ->
            courseDetail?.let {
                // A null detail is ignored, so the previous header stays in place.
                updateCourseInfo(it)
            }
        }

        // 观察角色学习内容（用于更新TabLayout和ViewPager）
        viewModel.roleLearningContents.observe(this) { contents ->
            contents?.let {
                // A null list leaves the current tabs and pages unchanged.
                updateTabs(it)
            }
        }

        // 观察加载状态
        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading) {
                // The loading dialog is opened and closed only through this flag.
                showLoadingDialog()
            } else {
                disMissLoadingDialog()
            }
        }

        // 观察错误信息
        viewModel.errorMessage.observe(this) { errorMessage ->
            if (errorMessage.isNotEmpty()) {
                // An empty string means there is no error to show.
                ToastUtils.showShort(this, errorMessage)
            }
        }

        // 观察选中的标签索引，同步ViewPager2
        viewModel.selectedTabIndex.observe(this) { index ->
            val currentTabIndex = binding.tabLayout.selectedTabPosition
            // 只有当索引改变时才切换
            if (currentTabIndex != index) {
                // Only scrolls when the tab bar is not already at that index, which avoids
                // redundant animated moves; the mediator then moves the tab to match the page.
                binding.viewPager.setCurrentItem(index, true)
            }
        }
    }

    /**
     * 更新课程基本信息
     */
    private fun updateCourseInfo(courseDetail: SceneCourseDetail) {
        // 设置标题
        titleHelper.setTitle(courseDetail.summary.name)
        
        // 设置课程描述
        binding.tvCourseDescription.text = courseDetail.summary.description
        
        // 加载课程封面
        GlideUtil.setImg(this, courseDetail.summary.coverImgUrl, binding.ivCourseCover, R.dimen.m8)
        
        // 设置背景模糊图片
        GlideUtil.setImg(this, courseDetail.summary.coverImgUrl, binding.ivBackgroundBlur)
    }

    /**
     * 更新TabLayout和ViewPager的内容
     */
    private fun updateTabs(contents: List<SceneCourseRoleLearningContent>) {
        // 清空现有标签
        binding.tabLayout.removeAllTabs()

        // 添加标签，统一显示为"扮演XXX"
        contents.forEach { content ->
            val tab = binding.tabLayout.newTab()
            // Each label is the prefix plus the role name; for example, role "A" becomes "扮演A".
            tab.text = "扮演${content.roleName}"
            binding.tabLayout.addTab(tab)
        }

        // 更新ViewPager适配器
        pagerAdapter.updateContents(contents)
    }

    /**
     * 跳转到下一课模块
     */
    fun goToNextUnit(currentUnitId: String) {
        // Works within the role tab currently selected in the view model, falling back to the
        // first tab (index 0).
        val contents = viewModel.roleLearningContents.value ?: return
        val selectedTabIndex = viewModel.selectedTabIndex.value ?: 0
        val content = contents[selectedTabIndex] ?: return
        
        // indexOfFirst returns -1 for an unknown id, so the next index becomes 0 and the first
        // unit opens.
        val currentIndex = content.units.indexOfFirst { it.id == currentUnitId }
        // Examples: with 3 units and the current unit at index 2, 3 >= 3 returns early, while
        // index 0 opens unit 1. An empty list also returns, because 0 >= 0.
        if(currentIndex+1 >= content.units.size){
            return
        }
        val nextUnitIndex = currentIndex + 1
        
        val nextUnit = content.units[nextUnitIndex]
        // A missing course id is passed on as an empty string.
        val courseId = viewModel.courseId ?: ""
        // Opens the next unit with a SceneCourseUnitDetail built from that unit and an empty list.
        SceneCourseUnitDetailsActivity.start(this, courseId, nextUnit.id, viewModel.studyPlanId, SceneCourseUnitDetail(nextUnit, emptyList()), false)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onResume() {
        // Runs on every resume, so VIP changes made on other screens show when the user returns.
        super.onResume()
        // 刷新VIP按钮状态
        titleHelper.refreshVipBtnStatus()
    }
    
    override fun onDestroy() {
        // Resetting the callback to a no-op stops the companion from holding a lambda that
        // captures this destroyed activity.
        super.onDestroy()
        // 清理静态回调
        onGoToNextUnit = {}
        // 通知ViewModel销毁
        viewModel.onDestroy()
    }
}
