/*
 * Shows one learning type of a scene-course unit: a cooldown banner, the practice history, the
 * words and example sentences, and a start button. All data comes from the viewModel of the host
 * SceneCourseUnitDetailsActivity, filtered to the type passed to newInstance. Observers on the
 * learning contents and practice records both rerun updateContent, which refreshes every section
 * in one pass. Clicks on the start button, history rows and the type switch are passed to that
 * viewModel. If the host is another activity or its viewModel is null, most steps return early and
 * nothing is filled in.
 */
package com.prironex.android.fragment.scenecourse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.activity.scenecourse.SceneCourseUnitDetailsActivity
import com.prironex.android.adapter.scenecourse.SceneCoursePracticeHistoryExpandableAdapter
import com.prironex.android.adapter.scenecourse.SceneCourseWordsAndExampleSentenceAdapter
import com.prironex.android.databinding.FragmentSceneCourseUnitLearningBinding
import com.prironex.android.enumtype.ButtonNameEnum
import com.prironex.android.model.DataCenter
import com.prironex.android.model.SceneCourse.SceneCourseUnitContentLearningType
import com.prironex.android.model.SceneCourse.SceneCourseUnitLearningContent
import com.prironex.android.utils.innerShowDelayedTransitionAnimation
import com.prironex.android.utils.setFontSize14
import com.prironex.android.utils.setFontSize16
import com.prironex.android.view.OpenVipOverlayView
import com.prironex.android.view.SceneCourseCooldownView

class SceneCourseUnitLearningFragment : Fragment() {

    private var _binding: FragmentSceneCourseUnitLearningBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it is only used while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * Stays null when the argument is missing or of another type; getCurrentContent then finds
     * nothing, while observeViewModel falls back to BASIC_LEARNING for the button.
     */
    private var learningType: SceneCourseUnitContentLearningType? = null
    private var isUnitFree = true


    // UI引用
    private lateinit var cooldownView: SceneCourseCooldownView
    private lateinit var practiceHistoryHeader: LinearLayout
    private lateinit var btnStartLearning: TextView
    private lateinit var tvEmptyPracticeHistory: TextView
    private lateinit var rvPracticeHistory: RecyclerView
    private lateinit var exampleSentencesHeader: LinearLayout
    private lateinit var rvExampleSentences: RecyclerView

    private lateinit var vipOverlay: OpenVipOverlayView

    // 适配器
    private lateinit var practiceHistoryAdapter: SceneCoursePracticeHistoryExpandableAdapter
    private lateinit var wordsAndExampleSentenceAdapter: SceneCourseWordsAndExampleSentenceAdapter

    companion object {
        private const val ARG_LEARNING_TYPE = "arg_learning_type"

        /**
         * The type goes into the arguments Bundle rather than a field, so it is still there when
         * the system recreates the fragment.
         */
        fun newInstance(learningType: SceneCourseUnitContentLearningType): SceneCourseUnitLearningFragment {
            val fragment = SceneCourseUnitLearningFragment()
            val args = Bundle()
            args.putSerializable(ARG_LEARNING_TYPE, learningType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The safe cast turns a missing or mismatched value into null instead of throwing.
            learningType = it.getSerializable(ARG_LEARNING_TYPE) as? SceneCourseUnitContentLearningType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSceneCourseUnitLearningBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // initViews must run first, because the later steps use the lateinit view fields it
        // assigns.
        initViews()
        setupAdapters()
        setupClickListeners()
        // Observers are tied to viewLifecycleOwner, so they are removed together with the view and
        // never touch a released binding.
        observeViewModel()
        
        // 初始更新内容
        updateContent()
    }

    private fun observeViewModel() {
        val activity = activity as? SceneCourseUnitDetailsActivity ?: return
        val viewModel = activity.viewModel ?: return

        // 观察unitLearningContents变化
        viewModel.unitLearningContents.observe(viewLifecycleOwner) {
            updateContent()
        }

        // 观察练习记录变化
        viewModel.practiceRecords.observe(viewLifecycleOwner) {
            updateContent()
        }

        // 观察当前选中的练习内容类型
        viewModel.selectedLearningContentType.observe(viewLifecycleOwner) { type ->
            binding.learningContentTypeText.text = type.displayText
        }

        // 针对当前学习内容类型配置学习按钮
        val learningType = this.learningType ?: SceneCourseUnitContentLearningType.BASIC_LEARNING
        // Hands the start button to the viewModel for type-specific setup; a missing type is
        // treated as BASIC_LEARNING here.
        viewModel.onFragmentStartLearningBtnCreated(learningType, btnStartLearning)
    }

    private fun initViews() {
        cooldownView = binding.cooldownView
        practiceHistoryHeader = binding.practiceHistoryHeader
        btnStartLearning = binding.btnStartLearning
        tvEmptyPracticeHistory = binding.tvEmptyPracticeHistory
        rvPracticeHistory = binding.rvPracticeHistory
        exampleSentencesHeader = binding.exampleSentencesHeader
        rvExampleSentences = binding.rvExampleSentences
        vipOverlay = binding.vipOverlay

        vipOverlay.trackButton = ButtonNameEnum.BUTTON_PURCHASE_VIP_SCENE_COURSE_EXAMPLE_SENTENCE


        // Shared font-size helpers are applied in code to these labels.
        tvEmptyPracticeHistory.setFontSize14()
        binding.sectionPracticeHistoryTitle.setFontSize16()
        binding.sectionQuestionPreviewTitle.setFontSize16()
    }

    private fun setupAdapters() {
        // 练习记录适配器
        practiceHistoryAdapter = SceneCoursePracticeHistoryExpandableAdapter()
        rvPracticeHistory.layoutManager = LinearLayoutManager(context)
        rvPracticeHistory.adapter = practiceHistoryAdapter

        // The labelled lambda lets return@onItemClick leave only this listener when the host or
        // viewModel is missing.
        practiceHistoryAdapter.onItemClickListener = onItemClick@{ record ->
            // 使用ViewModel继续学习
            val activity = activity as? SceneCourseUnitDetailsActivity ?: return@onItemClick
            val viewModel = activity.viewModel ?: return@onItemClick
            viewModel.continueLearningContent(record)
        }

        // The transition is started before setExpanded, so the change in list height is animated.
        practiceHistoryAdapter.onExpandClickListener = {
            // 展开
            innerShowDelayedTransitionAnimation(binding.root)
            practiceHistoryAdapter.setExpanded(true)
        }
        
        // After collapsing, the list scrolls back to its first row, so the visible part starts at
        // the top.
        practiceHistoryAdapter.onCollapseClickListener = {
            // 收起
            innerShowDelayedTransitionAnimation(binding.root)
            practiceHistoryAdapter.setExpanded(false)
            rvPracticeHistory.smoothScrollToPosition(0)
        }

        // 示范语句/单词适配器
        wordsAndExampleSentenceAdapter = SceneCourseWordsAndExampleSentenceAdapter()
        rvExampleSentences.layoutManager = LinearLayoutManager(context)
        rvExampleSentences.adapter = wordsAndExampleSentenceAdapter
    }

    private fun setupClickListeners() {
        // 开始学习按钮
        ClickUtils.applySingleDebouncing(btnStartLearning) {
            val content = getCurrentContent()
            if (content != null) {
                startLearningContent(content)
            }
        }

        // 学习内容类型切换容器点击事件
        binding.learningContentTypeContainer.setOnClickListener {
            toggleLearningContentType()
        }

    }

    /**
     * Returns the first content whose learningType equals this fragment's type, or null when the
     * host, viewModel, type or loaded list is missing.
     */
    private fun getCurrentContent(): SceneCourseUnitLearningContent? {
        val activity = activity as? SceneCourseUnitDetailsActivity ?: return null
        val viewModel = activity.viewModel ?: return null
        val type = learningType ?: return null
        return viewModel.unitLearningContents.value?.find { it.learningType == type }
    }

    private fun updateContent() {
        val content = getCurrentContent() ?: return

        // The transition is started on the top area before any visibility change, so the updates
        // below animate.
        innerShowDelayedTransitionAnimation(binding.topContent)

        
        // 更新冷却状态
        updateCooldownView(content)
        
        // 更新练习记录
        updatePracticeHistory(content)
        
        // 更新词组&示范语句
        updateWordsAndExampleSentences(content)

        val activity = activity as? SceneCourseUnitDetailsActivity
        if (activity != null) {
            val viewModel = activity.viewModel

            // Either missing step hides the type switch, so it only appears when the viewModel
            // asks for it.
            if (null !=viewModel) {

                // 根据ViewModel的表达式控制练习内容类型切换按钮是否显示
                binding.learningContentTypeContainer.visibility = if (viewModel.needsShowLearningContentTypeSwitchButton) View.VISIBLE else View.GONE

                binding.learningContentTypeText.text = viewModel.currentSelectedLearningContentType.displayText

            } else {
                binding.learningContentTypeContainer.visibility = View.GONE
            }

        } else {
            binding.learningContentTypeContainer.visibility = View.GONE
        }

    }

    private fun updateCooldownView(content: SceneCourseUnitLearningContent) {
        val isVip = DataCenter.getInstance().isVip()
        val cooldownEndTime = content.cooldownEndTime
        
        // cooldownEndTime is compared in seconds. For example, an end time of 1000100 against
        // currentTimeMillis 1000000000 (1000000 s) means cooling down, so the button is greyed and
        // the countdown shows. A VIP user, a null end time, or a time already passed restores the
        // primary style. Only the look changes; the click still goes to startLearningContent.
        if (!isVip && cooldownEndTime != null && cooldownEndTime > System.currentTimeMillis() / 1000) {
            // VIP用户不设置学习冷却时限
            btnStartLearning.setBackgroundResource(R.drawable.bg_button_disabled_round)
            btnStartLearning.setTextColor(resources.getColor(R.color.color_999999))
            cooldownView.visibility = View.VISIBLE
            cooldownView.setCooldown(
                "${content.learningType.displayText} - 冷却中",
                cooldownEndTime
            )
        } else {
            btnStartLearning.setBackgroundResource(R.drawable.bg_button_primary_round)
            btnStartLearning.setTextColor(resources.getColor(R.color.white))
            cooldownView.visibility = View.GONE
        }
    }

    private fun updatePracticeHistory(content: SceneCourseUnitLearningContent) {
        val activity = activity as? SceneCourseUnitDetailsActivity ?: return
        val viewModel = activity.viewModel ?: return
        
        // The records come from the viewModel per learning type, not from content itself.
        val practiceRecords = viewModel.getPracticeRecords(content.learningType)
        
        // On an empty list the adapter is not updated; its old rows are only hidden behind the
        // empty-state text.
        if (practiceRecords.isEmpty()) {
            tvEmptyPracticeHistory.visibility = View.VISIBLE
            rvPracticeHistory.visibility = View.GONE
        } else {
            tvEmptyPracticeHistory.visibility = View.GONE
            rvPracticeHistory.visibility = View.VISIBLE
            practiceHistoryAdapter.updateData(practiceRecords)
        }
    }


    /**
     * The viewModel decides what starting means for this content.
     */
    private fun startLearningContent(content: SceneCourseUnitLearningContent) {
        val activity = activity as? SceneCourseUnitDetailsActivity ?: return
        val viewModel = activity.viewModel ?: return
        
        // 使用ViewModel统一处理点击逻辑
        viewModel.startLearningContent(content)
    }

    private fun updateWordsAndExampleSentences(content: SceneCourseUnitLearningContent) {
        val words = content.words
        val sentences = content.exampleSentences
        
        // The adapter gets both lists together and arranges them into one list.
        wordsAndExampleSentenceAdapter.updateData(words, sentences)


        val activity = activity as? SceneCourseUnitDetailsActivity
        val viewModel = activity?.viewModel
        // With no activity or viewModel the unit counts as free, so no overlay. Otherwise the
        // overlay covers the list when there are more than two items; for example, 1 word plus 2
        // sentences makes 3.
        val unitFree = viewModel?.isUnitFree ?: true

        // 遮罩VIP示范内容
        if ((!unitFree) && sentences.size + words.size > 2) {
            // 等待列表布局完成后再计算偏移量
            rvExampleSentences.post {
                // post runs after layout, so the first two rows have heights; an unlaid row counts
                // as 0. For example, rows of 80 and 120 px give a top margin of 200, leaving those
                // two rows visible above the overlay.
                val firstItem = rvExampleSentences.layoutManager?.findViewByPosition(0)
                val secondItem = rvExampleSentences.layoutManager?.findViewByPosition(1)

                val offsetHeight = (firstItem?.height ?: 0) + (secondItem?.height ?: 0)

                val layoutParams = vipOverlay.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = offsetHeight
                vipOverlay.layoutParams = layoutParams
                vipOverlay.visibility = View.VISIBLE
                vipOverlay.setVipTipText("开通会员解锁全部「AI情景课」")
                vipOverlay.setShowOpenVipBtn(true)
            }
        } else {
            // Hiding it here clears an overlay left by an earlier update when the unit becomes
            // free or the list shrinks.
            vipOverlay.visibility = View.GONE
        }

    }

    /**
     * The fragment only forwards the tap; the viewModel changes the selected type.
     */
    private fun toggleLearningContentType() {
        val activity = activity as? SceneCourseUnitDetailsActivity ?: return
        val viewModel = activity.viewModel ?: return
        
        // 调用ViewModel方法切换学习内容类型
        viewModel.toggleLearningContentType()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held past the view lifecycle.
        _binding = null
        
    }

}
