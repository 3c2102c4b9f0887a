/*
 * Shows the review step of a scene course unit: a list of the words and example sentences still to
 * review, and an AI human bubble stating how many questions need review. The learning context
 * travels as a key into SceneCourseLearningContextCache, taken from saved state or the launching
 * intent. onCreate builds the views, loads the cached context into
 * SceneCourseAnswerQuestionViewModel, then fills the list and the bubble from it. The skip and
 * review buttons hand off to the view model, whose callbacks open the report or answer-question
 * screen and close this one. The cache entry is removed only when the activity truly finishes.
 */
package com.prironex.android.activity.scenecourse

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.adapter.scenecourse.SceneCourseWordsAndExampleSentenceAdapter
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.ActivitySceneCourseUnitLearningReviewBinding
import com.prironex.android.utils.SceneCourseLearningContextCache
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.setFontSize16
import com.prironex.android.utils.tts.AudioService
import com.prironex.android.view.SceneCourseAIHumanView
import com.prironex.android.view.TitleViewHelper
import com.prironex.android.viewmodel.scenecourse.SceneCourseAnswerQuestionViewModel
import com.prironex.android.viewmodel.scenecourse.SceneCourseLearningContext
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.model.ScaleType

class SceneCourseUnitLearningReviewActivity : BaseActivity() {

    private lateinit var binding: ActivitySceneCourseUnitLearningReviewBinding
    private lateinit var aiHumanView: SceneCourseAIHumanView
    private lateinit var titleHelper: TitleViewHelper
    /**
     * Key into SceneCourseLearningContextCache; when it is null the context lookup yields nothing
     * and the screen shows an error and closes.
     */
    private var contextKey: String? = null
    /**
     * True until the first onResume clears it.
     */
    private var isInitial: Boolean = true

    private lateinit var viewModel: SceneCourseAnswerQuestionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageName = "PAGE_SCENE_COURSE_UNIT_LEARNING_REVIEW"
        autoReportPageEnterLeaveEvent = true
        binding = ActivitySceneCourseUnitLearningReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 恢复保存的状态
        if (savedInstanceState != null) {
            // Saved state is read first, so an activity recreated after a configuration change
            // keeps the key it stored in onSaveInstanceState.
            contextKey = savedInstanceState.getString(SAVED_STATE_CONTEXT_KEY)
        } else {
            contextKey = intent.getStringExtra(EXTRA_CONTEXT_KEY)
        }

        // Order matters: initViews sets titleHelper and aiHumanView, and initViewModel assigns
        // viewModel, which the list and bubble steps read.
        initViews()
        initViewModel()
        observeViewModel()
        updateExampleSentences()
        updateBubbleContent()
    }

    private fun initViews() {
        // 设置TitleViewHelper
        binding.titleView.titleContainer.background = ColorDrawable(0)
        titleHelper = TitleViewHelper(binding.titleView, this)

        // 设置VIP按钮显示
        titleHelper.setVipButtonVisibility(View.VISIBLE)

        // 设置返回按钮点击事件
        titleHelper.setBackClickListener {
            finish()
        }

        // 设置 Section Title 字体大小
        setFontSize16(binding.sectionTitle)

        // 设置 AI Human View
        aiHumanView = binding.aiHumanView
        aiHumanView.aiHumanView.scaleType = ScaleType.ScaleAspectFitCenter
        // The player gets inline no-op action and monitor callbacks, so its playback events are
        // not acted on here.
        aiHumanView.aiHumanView.initPlayerController(
            this,
            this,
            object : IPlayerAction {
                override fun startAction() {}
                override fun endAction() {}
                override fun onVideoSizeChanged(video_width: Int, video_height: Int, scaleType: ScaleType) {}
            },
            object : IMonitor {
                override fun monitor(is_needle_protocol: Boolean, label: String, type: Int, errorCode: Int, errorMsg: String) {}
            }
        )

        // 设置点击监听器
        ClickUtils.applySingleDebouncing(binding.skipBtn) {
            // Debounced, so a quick double tap calls completeLearning only once.
            viewModel.completeLearning(true)
        }

        ClickUtils.applySingleDebouncing(binding.reviewBtn) {
            viewModel.startReviewing()
        }
    }

    private fun initViewModel() {
        // 获取ViewModel
        viewModel = ViewModelProvider(this)[SceneCourseAnswerQuestionViewModel::class.java]
        // 从上下文管理器获取完整的上下文数据
        val learningContext = contextKey?.let { SceneCourseLearningContextCache.get(it) }

        if (learningContext != null) {
            viewModel.init(learningContext, false)

            // Each navigation callback starts the next screen with the view model's current
            // context, skipping it when that is null, and finishes this activity either way so it
            // leaves the back stack.
            viewModel.onShowReport = {
                viewModel.context?.let { SceneCourseUnitLearningReportActivity.start(this, it) }
                finish()
            }

            viewModel.onShowAnswerQuestion = {
                viewModel.context?.let { SceneCourseUnitLearningAnswerQuestionActivity.start(this, it, true) }
                finish()
            }

            viewModel.onShowToast = { message ->
                ToastUtils.showShort(this, message)
            }

            viewModel.onShowLoading = { isShow ->
                if (isShow) {
                    showLoadingDialog()
                } else {
                    disMissLoadingDialog()
                }
            }
        } else {
            // 如果获取上下文失败，显示错误并返回
            ToastUtils.showShort(this, "学习记录获取失败，请重新开始学习")
            // finish() only schedules closing; onCreate still goes on to the list and bubble
            // steps.
            finish()
        }
    }

    private fun observeViewModel() {
    }

    /**
     * Builds a fresh adapter on each call, fills it with what the view model marks for review, and
     * attaches it with a vertical LinearLayoutManager.
     */
    private fun updateExampleSentences() {
        // 从ViewModel获取需要复习的词汇和例句
        val unLearnedWords = viewModel.getNeedToReviewWords()
        val unLearnedSentences = viewModel.getNeedToReviewExampleSentences()

        val exampleSentencesAdapter = SceneCourseWordsAndExampleSentenceAdapter()
        exampleSentencesAdapter.updateData(unLearnedWords, unLearnedSentences)
        binding.rvExampleSentences.layoutManager = LinearLayoutManager(this)
        binding.rvExampleSentences.adapter = exampleSentencesAdapter
    }

    /**
     * 更新气泡内容
     */
    private fun updateBubbleContent() {
        // Falls back to an empty title when the context or its unit summary is missing.
        val title = viewModel.context?.unitSummary?.title ?: ""
        titleHelper.setTitle(title)
        // 创建气泡内容视图
        val bubbleContentView = createBubbleContentView()
        aiHumanView.setBubbleContent(bubbleContentView, false)
    }

    /**
     * 创建气泡内容视图
     */
    private fun createBubbleContentView(): View {
        val needToReviewQuestionCount = viewModel.getNeedToReviewQuestionCount()
        // Singular wording is used only for exactly one: a count of 1 reads "There is a question
        // needs to be reviewed.", while 3 reads "There are 3 questions need to be reviewed."; 0
        // takes the plural branch.
        val englishText = if (needToReviewQuestionCount == 1) {
            "There is a question needs"
        } else {
            "There are $needToReviewQuestionCount questions need"
        }

        val chineseText = "有${needToReviewQuestionCount}个题需要复习。"

        val textView = TextView(this).apply {
            text = "$englishText to be reviewed.\n\n$chineseText"
            textSize = 16f // 设置字体大小
            // Adds the m2 dimension as extra space between lines, with the spacing multiplier left
            // at 1.0.
            setLineSpacing(resources.getDimension(R.dimen.m2), 1.0f) // 设置行间距
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // This replaces the params set just above, so the view ends up with MarginLayoutParams
            // of match_parent width and wrap_content height.
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        return textView
    }

    override fun onResume() {
        super.onResume()
        if (isInitial) {
            isInitial = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops any audio on the shared AudioService when the screen leaves the foreground, so
        // playback does not continue behind another screen.
        if (AudioService.instance.isPlaying) {
            AudioService.instance.stop()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a non-null key is saved; without one the restored activity reads null, fails the
        // lookup and closes.
        contextKey?.let { outState.putString(SAVED_STATE_CONTEXT_KEY, it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, configuration changes included.
        viewModel.onDisappear()
        // The cache entry is dropped only on a real finish; after a rotation the recreated
        // activity restores the same key from saved state, so removing it then would make that
        // lookup fail.
        if (isFinishing && !isChangingConfigurations) {
            contextKey?.let { SceneCourseLearningContextCache.remove(it) }
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    companion object {
        private const val EXTRA_CONTEXT_KEY = "extra_scene_course_learning_context_key"
        private const val SAVED_STATE_CONTEXT_KEY = "saved_state_context_key"
        
        @JvmStatic
        fun start(
            context: Context,
            sceneCourseLearningContext: SceneCourseLearningContext
        ) {
            // Only the returned key goes into the intent while the context stays in the cache;
            // onCreate reads it back through this key and onDestroy removes it when the activity
            // finishes.
            val key = SceneCourseLearningContextCache.put(sceneCourseLearningContext)
            val starter = Intent(context, SceneCourseUnitLearningReviewActivity::class.java)
                .putExtra(EXTRA_CONTEXT_KEY, key)
            context.startActivity(starter)
        }
    }
}
