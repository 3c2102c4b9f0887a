/*
 * Shows one course unit's learning sections in a horizontal pager with a tab strip, plus an
 * animated figure whose speech bubble describes the selected section. onCreate builds the views,
 * reads the intent extras into the view model, sets up the pager and tabs, and then subscribes to
 * the view model's LiveData: unit detail sets the title, content and practice-record changes
 * refresh the adapter, and the selected index rebuilds the bubble. Page selection flows one way,
 * from the pager into the view model and from there to the bubble, so the pager never updates the
 * bubble directly. The companion's onSelectTab and onClose lambdas let outside code switch tabs or
 * close this screen; onCreate points them at the current instance and onDestroy resets them to
 * no-ops. The first onResume speaks the unit goal aloud, and every later onResume reloads the unit
 * details.
 */
package com.prironex.android.activity.scenecourse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.prironex.android.R
import com.prironex.android.adapter.scenecourse.SceneCourseUnitDetailsPagerAdapter
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.ActivitySceneCourseUnitDetailsBinding
import com.prironex.android.dialog.WarningDialog
import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.model.SceneCourse.SceneCourseUnitContentLearningType
import com.prironex.android.model.SceneCourse.SceneCourseUnitDetail
import com.prironex.android.model.SceneCourse.SceneCourseUnitLearningContent
import com.prironex.android.utils.setFontSize16
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.tts.AudioService
import com.prironex.android.view.SceneCourseAIHumanView
import com.prironex.android.view.TipsGuideView
import com.prironex.android.view.TitleViewHelper
import com.prironex.android.viewmodel.scenecourse.SceneCourseUnitDetailsViewModel
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.model.ScaleType

/**
 * 课程单元详情页面 - 使用ViewPager2实现
 *
 * 启动方式：
 * SceneCourseUnitDetailsActivity.start(context, courseId, unitId, studyPlanId, unitDetail, isUnitFree)
 */
class SceneCourseUnitDetailsActivity : BaseActivity() {
    private lateinit var binding: ActivitySceneCourseUnitDetailsBinding
    private lateinit var aiHumanView: SceneCourseAIHumanView
    private lateinit var pagerAdapter: SceneCourseUnitDetailsPagerAdapter
    private lateinit var titleHelper: TitleViewHelper
    /**
     * Kept so that onDestroy can unregister the exact instance that setupViewPager registered.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Not private, and assigned only in initViewModel. initViews runs before that point, so code
     * in initViews must not read it.
     */
    lateinit var viewModel: SceneCourseUnitDetailsViewModel
    /**
     * Non-null while the guide overlay is showing, and set back to null by the overlay's second
     * callback. A non-null value stops showStartLearningGuidance from opening a second overlay.
     */
    private var tipsGuideView: TipsGuideView? = null
    /**
     * Comes from the intent extra. It is cleared once a guide is actually shown, so later
     * start-button callbacks do not schedule the guide again.
     */
    private var isShowGuidance = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pageName = "PAGE_SCENE_COURSE_UNIT_DETAILS"
        autoReportPageEnterLeaveEvent = true

        // 设置导航栏颜色
        window.navigationBarColor = getColor(R.color.default_page_background_color)

        // 初始化ViewBinding
        binding = ActivitySceneCourseUnitDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 初始化视图和ViewModel
        initViews()
        // The tab configurator and the page callback both call the view model, so it must exist
        // before initViewPager runs.
        initViewModel()
        // The content observers use the lateinit pagerAdapter, so the pager is created before
        // observeViewModel subscribes.
        initViewPager()

        // 观察数据变化
        observeViewModel()

        // Static hooks that point at this instance, so callers holding no reference to it can
        // switch tabs or close it.
        onSelectTab = {
            selectTab(it)
        }

        onClose = {
            finish()
        }
    }

    /**
     * 初始化视图并设置标题及事件监听器
     */
    private fun initViews() {
        // 设置标题栏背景颜色
        binding.titleView.titleContainer.background = android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT)

        // 初始化标题辅助类
        titleHelper = TitleViewHelper(binding.titleView, this)

        // 设置标题栏按钮
        titleHelper.setVipButtonVisibility(View.VISIBLE)

        // 返回按钮关闭页面
        titleHelper.setBackClickListener {
            finish()
        }

        aiHumanView = binding.aiHumanView
        // Fits the whole video inside the view while keeping its aspect ratio.
        aiHumanView.aiHumanView.scaleType = ScaleType.ScaleAspectFitCenter
        // The action and monitor callbacks below are empty, so player events and monitor reports
        // are ignored on this screen.
        aiHumanView.aiHumanView.initPlayerController(this,this, object : IPlayerAction {
                override fun startAction() {

                }

                override fun endAction() {
                }

                override fun onVideoSizeChanged(
                    videoWidth: Int,
                    videoHeight: Int,
                    scaleType: ScaleType
                ) {
                }

            }, object : IMonitor {
                override fun monitor(
                    isSuccess: Boolean,
                    msg: String,
                    code: Int,
                    monitorPoint: Int,
                    extInfo: String
                ) {
                }
            })
    }

    /**
     * 初始化ViewModel
     */
    private fun initViewModel() {
        // ViewModelProvider scopes the view model to this activity, so the same instance survives
        // configuration changes.
        viewModel = ViewModelProvider(this)[SceneCourseUnitDetailsViewModel::class.java]

        val courseId = intent.getStringExtra(EXTRA_COURSE_ID)
        val unitId = intent.getStringExtra(EXTRA_UNIT_ID)
        val studyPlanId = intent.getStringExtra(EXTRA_STUDY_PLAN_ID)
        // This is null when the extra is absent; the view model then receives no preloaded detail.
        val unitDetailObj = intent.getSerializableExtra(EXTRA_UNIT_DETAIL) as SceneCourseUnitDetail?
        val isUnitFree = intent.getBooleanExtra(EXTRA_IS_UNIT_FREE, false)
        // Defaults to false, so the guide is shown only when a caller explicitly asks for it.
        isShowGuidance = intent.getBooleanExtra(EXTRA_IS_SHOW_GUIDANCE, false)

        // Only the course and unit ids are required; the study plan id and unit detail may be
        // null. On failure, finish() does not return from onCreate, so the pager and observers are
        // still set up.
        if (courseId != null && unitId != null) {
            // 设置课程ID并初始化数据
            viewModel.setCourseId(courseId)
            viewModel.init(unitId, studyPlanId, unitDetailObj, isUnitFree)
        } else {
            ToastUtils.showShort(this, "课程ID或单元ID获取失败")
            finish()
        }
    }

    /**
     * 初始化ViewPager和关联组件
     */
    private fun initViewPager() {
        setupViewPager()
        setupTabLayout()
    }

    // 首次 onResume 时朗读学习目标，之后每次 onResume 重新加载单元详情
    private var isInitial = true

    /**
     * 设置ViewPager2和适配器
     */
    private fun setupViewPager() {
        // 创建适配器

        pagerAdapter = SceneCourseUnitDetailsPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Keeps one page on each side of the current page alive.
        binding.viewPager.offscreenPageLimit = 1

        // 设置页面切换监听器
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Both swipes and selectTab end here. The view model's selectedIndex then drives
                // updateBubbleContent.
                viewModel.setSelectedIndex(position)
            }
        }
        // Non-null because it was assigned just above.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    /**
     * 设置TabLayout与ViewPager2的关联
     */
    private fun setupTabLayout() {
        val tabLayout = binding.tabLayout
        val viewPager = binding.viewPager

        // The mediator runs this block once per position when it attaches, and again whenever the
        // adapter reports a data change. Tab labels therefore follow the view model's current
        // list.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            // 先填充自定义视图
            val customView = layoutInflater.inflate(R.layout.custom_tab_item, null)
            val tabIcon = customView.findViewById<ImageView>(R.id.tab_icon)
            val tabText = customView.findViewById<TextView>(R.id.tab_text)

            tabText.setFontSize16()

            // 然后通过viewModel获取内容，设置图标和文字
            val learningContent = viewModel.getCurrentLearningContent(position)
            // When no content exists for the position, the tab keeps the icon and text from the
            // layout.
            learningContent?.let { content ->
                // 设置图标
                when (content.learningType) {
                    SceneCourseUnitContentLearningType.BASIC_LEARNING -> {
                        tabIcon.setImageResource(R.drawable.ic_basic_learning)
                    }

                    SceneCourseUnitContentLearningType.PRACTICE_QUIZ -> {
                        tabIcon.setImageResource(R.drawable.ic_practice_quiz)
                    }

                    else -> {
                        // Other learning types hide the icon and keep only the text.
                        tabIcon.visibility = View.GONE
                    }
                }

                // 设置文字
                tabText.text = content.learningType.displayText
            }

            tab.customView = customView
        }.attach()
    }


    /**
     * 观察ViewModel数据变化
     */
    private fun observeViewModel() {
        // 观察单元详情数据变化
        viewModel.unitDetail.observe(this) { unitDetail ->
            unitDetail?.let {
                updateUnitInfo(unitDetail)
            }
        }

        // 观察学习内容列表变化
        viewModel.unitLearningContents.observe(this) { contents ->
            contents?.let {
                // The free flag is forwarded on every update, so the adapter can treat pages
                // differently for free units.
                pagerAdapter.updateContents(contents, viewModel.isUnitFree)
            }
        }

        // The records value itself is unused; a change only resubmits the current content list so
        // the pages redraw.
        viewModel.practiceRecords.observe(this) { records ->
            // 如果练习记录有变化，重新更新内容
            val currentContents = viewModel.unitLearningContents.value
            // Before the content list arrives, a record change has nothing to refresh.
            if (currentContents != null) {
                pagerAdapter.updateContents(currentContents, viewModel.isUnitFree)
            }
        }

        // 观察当前选中学习内容变化
        viewModel.selectedIndex.observe(this) { index ->
            updateBubbleContent(index)
        }

        // 观察加载状态
        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading) {
                showLoadingDialog()
            } else {
                disMissLoadingDialog()
            }
        }

        // 观察错误信息
        viewModel.errorMessage.observe(this) { errorMsg ->
            if (errorMsg.isNotEmpty()) {
                // An empty message produces no toast.
                ToastUtils.showShort(this, errorMsg)
            }
        }

        // Asks before replacing an unfinished practice. Only the confirm button passes the record
        // on, and cancel does nothing. setCancelable(false) forces the user to pick one of the two
        // buttons.
        viewModel.onShowHasUncompletedRecord = { record ->
            val errorDialog = WarningDialog(
                this, R.style.bottom_sheet_dialog, "确定开始新的练习？",
                "检测到未完成的练习。开始新练习后，未完成的练习记录将会丢失（已完成的不受影响）。", "确认",
                "取消",
                0,
                View.OnClickListener {
                    viewModel.startLearningContentAndGoToAnswerQuestion(record)
                },
                View.OnClickListener {

                })
            errorDialog.setCancelable(false)
            errorDialog.show()
        }
        // Forwards the content and the isTemp flag unchanged to the answer screen.
        viewModel.onStartAnswerQuestion = { learningContent, isTemp ->
            SceneCourseUnitLearningAnswerQuestionActivity.start(this, learningContent, isTemp)
        }
        viewModel.onStartLearningBtnCreated = {
            if (isShowGuidance) {
                // The 500 ms delay gives the new button time to be laid out.
                // showStartLearningGuidance still checks that the button is attached before using
                // it.
                binding.root.postDelayed({
                    showStartLearningGuidance()
                }, 500)
            }
        }

    }

    // 更新单元信息
    private fun updateUnitInfo(unitDetail: SceneCourseUnitDetail) {
        // 更新标题
        titleHelper.setTitle(unitDetail.summary.title)
    }

    // 更新气泡内容
    private fun updateBubbleContent(index: Int) {
        val learningContent = viewModel.getCurrentLearningContent(index)
        val unitDetail = viewModel.unitDetail.value
        // The bubble is built only when both values exist. If the unit detail is still missing
        // when an index arrives, the bubble keeps its old content.
        if (learningContent != null && unitDetail != null) {
            val bubbleContentView = createBubbleContentView(learningContent, unitDetail)
            aiHumanView.setBubbleContent(bubbleContentView, false)
        }
    }

    // 创建气泡内容视图
    private fun createBubbleContentView(
        learningContent: SceneCourseUnitLearningContent,
        unitDetail: SceneCourseUnitDetail
    ): View {
        // 创建学习目标和提示
        val contentText = when (learningContent.learningType) {
            // Known types get a two-colour spannable; every other type gets the plain bilingual
            // String. That makes contentText a CharSequence, which TextView accepts either way.
            SceneCourseUnitContentLearningType.BASIC_LEARNING -> {
                formatSpannableString(
                    "基础学习：",
                    "通过多样化的练习帮你掌握知识、培养语感。"
                )
            }

            SceneCourseUnitContentLearningType.PRACTICE_QUIZ -> {
                formatSpannableString(
                    "巩固测验：",
                    "通过闯关模式全面检验你对本节知识的掌握程度。"
                )
            }

            else -> {
                "Please select the section you want to practice.\n\n请选择要练习的项目。"
            }
        }

        // 创建学习目标
        val goalText = formatSpannableString("学习目标：", unitDetail.summary.goal)

        // 创建容器
        val container = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
        }

        // 创建内容文本视图
        val contentView = TextView(this).apply {
            text = contentText
            textSize = 16f
            // Adds this dimension, in pixels, between lines, with the line-height multiplier left
            // at 1.
            setLineSpacing(resources.getDimension(R.dimen.m2), 1f)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // 创建目标文本视图
        val goalView = TextView(this).apply {
            text = goalText
            textSize = 16f
            setLineSpacing(resources.getDimension(R.dimen.m2), 1f)
            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // getDimension returns a float in pixels; toInt() truncates it, so 12.7 becomes 12.
            params.topMargin = resources.getDimension(R.dimen.m5).toInt()

            layoutParams = params
        }

        // 添加到容器
        container.addView(contentView)
        container.addView(goalView)


        // A new container is built on every selection and passed to the figure view as the bubble.
        return container
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Speaks only on the first resume. Later resumes, such as returning from the answer
        // screen, reload the unit details instead.
        if (isInitial) {
            isInitial = false

            // 从ViewModel获取unitDetail并朗读学习目标
            val currentUnitDetail = viewModel.unitDetail.value
            // If the unit detail has no value yet at the first resume, nothing is spoken, and
            // later resumes only reload.
            currentUnitDetail?.summary?.goal?.let { goal ->
                // 延迟300ms开始朗读，确保UI完全加载完成
                aiHumanView.postDelayed({
                    // The listener's callbacks are empty, so playback progress does not affect
                    // this screen.
                    goal.let { AudioService.instance.playTTS(this,  "本节学习目标：$it", true,object :
                        OnTTSStateListener {
                        override fun speakStart() {

                        }

                        override fun speakFinish() {

                        }

                        override fun speakEnded() {
                        }

                        override fun portraitChange() {

                        }

                    }) }
                }, 300)
            }
        } else {
            viewModel.loadUnitDetails()
        }
    }

    /**
     * Public so that the onSelectTab hook can reach it. Changing currentItem goes through the page
     * callback into the view model.
     */
    public fun selectTab(tab: Int) {
        binding.viewPager.currentItem = tab
    }

    override fun onDestroy() {
        super.onDestroy()

        // Resets the static hooks so they stop calling into this destroyed activity.
        onSelectTab = {

        }
        onClose = {

        }
        pageChangeCallback?.let {
            binding.viewPager.unregisterOnPageChangeCallback(it)
            pageChangeCallback = null
        }

        // Called after the page callback is removed, so no further selection reaches the view
        // model.
        viewModel.onDestroy()

        // Stops any speech still playing, such as the goal read out in onResume.
        if (AudioService.instance.isPlaying) {
            AudioService.instance.stop()
        }
    }

    /**
     * Colours the category in one colour and the content in another. For category "学习目标：" (length
     * 5) and content "AB", the spans cover [0,5) and [5,7). SPAN_EXCLUSIVE_EXCLUSIVE keeps text
     * inserted at a span edge out of that span.
     */
    private fun formatSpannableString(category: String, content: String?): SpannableString {
        val fullText = "$category$content"
        val spannable = SpannableString(fullText)

        // 为类别文本设置青绿色
        spannable.setSpan(
            ForegroundColorSpan(getColor(R.color.color_0EBD8D)),
            0,
            category.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 为内容文本设置深色
        spannable.setSpan(
            ForegroundColorSpan(getColor(R.color.color_333333)),
            category.length,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    private fun showStartLearningGuidance() {
        // Set by the view model, and re-read here because the button may have changed during the
        // 500 ms delay.
        val currentStartLearningBtn = viewModel.currentStartLearningBtn
        if (currentStartLearningBtn == null) {
            return
        }

        // Guards against a button that was removed, or not yet attached, before the delay ran out.
        if (!currentStartLearningBtn.isAttachedToWindow) {
            return
        }

        if (tipsGuideView != null) {
            return
        }

        // Cleared only after every guard passes, so a failed attempt still lets a later button
        // callback try again.
        isShowGuidance = false

        // The anchor offset is half the button's height. The first lambda runs the button's own
        // click handler, and the second clears tipsGuideView so the guide can be shown again.
        tipsGuideView = TipsGuideView.show(
            this,
            window, currentStartLearningBtn, (currentStartLearningBtn.height / 2).toFloat(),
            "情景实战练口语，秒变英语交流小能手！",
            {
                currentStartLearningBtn.callOnClick()
            },
            {
                tipsGuideView = null
            }
        )
    }

    companion object {
        // Intent常量
        private const val EXTRA_COURSE_ID = "extra_course_id"
        private const val EXTRA_UNIT_ID = "extra_unit_id"
        private const val EXTRA_STUDY_PLAN_ID = "extra_study_plan_id"
        private const val EXTRA_UNIT_DETAIL = "extra_unit_detail"
        private const val EXTRA_IS_UNIT_FREE = "extra_is_unit_free"
        private const val EXTRA_IS_SHOW_GUIDANCE = "extra_is_show_guidance"

        /**
         * Default no-op; onCreate replaces it and onDestroy restores a no-op.
         */
        var onSelectTab: (Int) -> Unit = {

        }

        var onClose: () -> Unit = {

        }

        /**
         * 获取启动此Activity的Intent
         */
        @JvmStatic
        fun getIntent(
            context: Context,
            courseId: String,
            unitId: String,
            studyPlanId: String? = null,
            unitDetail: SceneCourseUnitDetail? = null,
            isUnitFree: Boolean,
            isShowGuidance: Boolean
        ): Intent {
            // Unlike start, this lets callers turn the guide on; start always passes false.
            return Intent(context, SceneCourseUnitDetailsActivity::class.java).apply {
                putExtra(EXTRA_COURSE_ID, courseId)
                putExtra(EXTRA_UNIT_ID, unitId)
                putExtra(EXTRA_STUDY_PLAN_ID, studyPlanId)
                // Read back in initViewModel with getSerializableExtra.
                putExtra(EXTRA_UNIT_DETAIL, unitDetail)
                putExtra(EXTRA_IS_UNIT_FREE, isUnitFree)
                putExtra(EXTRA_IS_SHOW_GUIDANCE, isShowGuidance)
            }
        }

        /**
         * 启动此Activity
         *
         * @param context 上下文
         * @param courseId 课程ID
         * @param unitId 单元ID
         * @param studyPlanId 学习计划ID（可选）
         * @param unitDetail 单元详情对象（可选）
         * @param isUnitFree 是否免费单元
         */
        @JvmStatic
        fun start(
            context: Context,
            courseId: String,
            unitId: String,
            studyPlanId: String? = null,
            unitDetail: SceneCourseUnitDetail? = null,
            isUnitFree: Boolean
        ) {
            // start supplies false for isShowGuidance, so activities launched this way never show
            // the start-learning guide.
            val intent = getIntent(
                context,
                courseId,
                unitId,
                studyPlanId,
                unitDetail,
                isUnitFree,
                false
            )
            context.startActivity(intent)
        }
    }
}
