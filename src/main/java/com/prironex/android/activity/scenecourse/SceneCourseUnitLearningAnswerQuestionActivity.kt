/*
 * Runs the answer-question screen of a scene course unit, where the ViewModel owns the question
 * flow and this screen renders it. onCreate reads a cache key from the Intent or saved state,
 * fetches the learning context from SceneCourseLearningContextCache and hands it to
 * SceneCourseAnswerQuestionViewModel, then wires the ViewModel's callbacks for navigation,
 * dialogs, toasts, loading and audio. Each new value of currentQuestion picks an answer view by
 * answer method and feeds it the question. Those views write a UserAnswer into
 * viewModel.currentAnswer, and some also submit at once, which in turn refreshes the buttons,
 * progress, lives, review hint and VIP overlay. The order initViews, initViewModel,
 * observeViewModel is required, and the cache entry is dropped only when the screen really
 * finishes.
 */
package com.prironex.android.activity.scenecourse

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged

import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.ActivitySceneCourseUnitLearningAnswerQuestionBinding
import com.prironex.android.dialog.WarningDialog
import com.prironex.android.enumtype.ButtonNameEnum
import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.model.SceneCourse.SceneCourseAnswerMethod
import com.prironex.android.model.SceneCourse.SceneCourseQuestion
import com.prironex.android.model.SceneCourse.SceneCourseQuestionType
import com.prironex.android.model.SceneCourse.SceneCourseUnitContentLearningRecordDetail
import com.prironex.android.model.SceneCourse.SceneCourseUnitContentLearningType
import com.prironex.android.model.SceneCourse.UserAnswer
import com.prironex.android.model.lesson.LearningStatusEnum
import com.prironex.android.model.message.Message
import com.prironex.android.model.shadowing.shadowSceneTypeEnum
import com.prironex.android.model.vocabulary.Word
import com.prironex.android.utils.AudioRecorder
import com.prironex.android.utils.SceneCourseLearningContextCache
import com.prironex.android.utils.StatusBarUtils
import com.prironex.android.utils.formatSpannableString
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.innerShowDelayedTransitionAnimation
import com.prironex.android.utils.player.LoudnessManager
import com.prironex.android.utils.tts.AudioService
import com.prironex.android.view.SceneCourseAIHumanView
import com.prironex.android.view.SceneCourseQuestionGuidanceBubbleContentView
import com.prironex.android.view.TitleViewHelper
import com.prironex.android.view.scenecourse.SceneCourseFillingBlankAnswerView
import com.prironex.android.view.scenecourse.SceneCourseSentenceShadowingAnswerView
import com.prironex.android.view.scenecourse.SceneCourseVoiceAnswerView
import com.prironex.android.view.scenecourse.SceneCourseWordExplainSingleSelectAnswerView
import com.prironex.android.view.scenecourse.SceneCourseWordMatchingAnswerView
import com.prironex.android.view.scenecourse.SceneCourseWordReorganizationAnswerView
import com.prironex.android.view.scenecourse.SceneCourseWordShadowingAnswerView
import com.prironex.android.view.scenecourse.SceneCourseWordSpellingAnswerView
import com.prironex.android.viewmodel.scenecourse.SceneCourseAnswerQuestionViewModel
import com.prironex.android.viewmodel.scenecourse.randomExitConfirmInfo
import com.prironex.android.viewmodel.scenecourse.SceneCourseLearningContext
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.model.ScaleType

/**
 * Builds a full-screen page around a digital-human view with a speech bubble, a scrollable
 * question area and a bottom bar with previous and next/submit buttons.
 */
class SceneCourseUnitLearningAnswerQuestionActivity : BaseActivity() {

    /**
     * Public so that helper classes receiving the activity can reach the layout.
     */
    lateinit var binding: ActivitySceneCourseUnitLearningAnswerQuestionBinding
    private lateinit var viewModel: SceneCourseAnswerQuestionViewModel
    private lateinit var titleHelper: TitleViewHelper

    /**
     * Set to false on the first onResume so that the intro alert shows once per instance; it is
     * not saved, so a recreated instance shows the alert again.
     */
    private var isInitial = true
    /**
     * The previously shown question, assigned after each render so that updateQuestionContentView
     * can compare the old and new ids.
     */
    private var lastQuestion: SceneCourseQuestion? = null

    // 各题型答题视图
    private var sentenceShadowingView: SceneCourseSentenceShadowingAnswerView? = null
    /**
     * Each answer view below is created lazily on first use and reused while the question id stays
     * the same. All of them are set back to null when the id changes, so a new question always
     * gets fresh instances.
     */
    private var voiceAnswerView: SceneCourseVoiceAnswerView? = null
    private var fillingBlankAnswerView: SceneCourseFillingBlankAnswerView? = null
    private var wordReorganizationView: SceneCourseWordReorganizationAnswerView? = null
    private var wordShadowingView: SceneCourseWordShadowingAnswerView? = null
    private var wordExplainSingleSelectView: SceneCourseWordExplainSingleSelectAnswerView? = null
    private var wordMatchingView: SceneCourseWordMatchingAnswerView? = null
    private var wordSpellingAnswerView: SceneCourseWordSpellingAnswerView? = null

    // 小数字人（数字人渲染 + 对话气泡）
    private lateinit var aiHumanView: SceneCourseAIHumanView

    // 状态保存key
    private var contextKey: String? = null
    /**
     * Passed to viewModel.init, and saved with the key so that a recreated instance starts the
     * ViewModel the same way.
     */
    private var continueLearning: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySceneCourseUnitLearningAnswerQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 从保存的状态或Intent获取初始状态
        if (savedInstanceState != null) {
            contextKey = savedInstanceState.getString(SAVED_STATE_CONTEXT_KEY)
            continueLearning = savedInstanceState.getBoolean(SAVED_STATE_CONTINUE_LEARNING, false)
        } else {
            contextKey = intent.getStringExtra(EXTRA_CONTEXT_KEY)
            continueLearning = intent.getBooleanExtra(EXTRA_CONTINUE_LEARNING, false)
        }

        // initViewModel must run before observeViewModel, because the observers read viewModel;
        // initViews only sets click lambdas that read viewModel later.
        initViews()
        initViewModel()
        observeViewModel()

        // 获取学习记录并设置页面跟踪
        val currentRecord = viewModel.getCurrentLearningRecord()
        val learningType = currentRecord?.summary?.learningType
        // The tracking page name depends on the record's learning type; any other type, or a
        // missing record, gets an empty name.
        pageName = when (learningType) {
            SceneCourseUnitContentLearningType.BASIC_LEARNING -> "PAGE_SCENE_COURSE_UNIT_BASIC_LEARNING"
            SceneCourseUnitContentLearningType.PRACTICE_QUIZ -> "PAGE_SCENE_COURSE_UNIT_PRACTICE_QUIZ"
            else -> ""
        }

        // 设置自动记录页面进入/退出事件
        autoReportPageEnterLeaveEvent = true
    }

    private fun initViews() {
        binding.titleView.titleContainer.setBackgroundColor(Color.TRANSPARENT)
        titleHelper = TitleViewHelper(binding.titleView, this, false)
        // The screen is full screen, so the navigation bar is padded down by the status bar height
        // to keep the title clear of it.
        binding.navigationBar.setPadding(0, StatusBarUtils.windowStatusBarHeight, 0, 0)


        // The title back button finishes directly; the exit confirmation below is shown only for
        // the hardware back key in onKeyDown.
        titleHelper.setBackClickListener { finish() }

        // 初始化小数字人（数字人渲染 + 对话气泡）
        aiHumanView = binding.aiHumanView
        // The alpha player inside the human view is given this activity as both context and
        // lifecycle owner, plus action and monitor listeners.
        aiHumanView.aiHumanView.scaleType = ScaleType.ScaleAspectFitCenter
        aiHumanView.aiHumanView.initPlayerController(this, this, SceneCourseUnitLearningAnswerQuestionPlayerAction(), SceneCourseUnitLearningAnswerQuestionMonitor())


        // The rocket thumb is decoded and rescaled to 230 by 230 pixels with filtering before it
        // becomes the progress bar thumb.
        val large_thumb = BitmapFactory.decodeResource(this.resources,
            R.mipmap.progress_thumb_rocket).run{
            Bitmap.createScaledBitmap(this, 230, 230, true)}

        // The drawable targets the display's density, so the thumb is drawn at its scaled pixel
        // size.
        binding.progressBar.thumb = BitmapDrawable(resources, large_thumb)

        // applySingleDebouncing ignores repeated taps within a short window, so a double tap
        // cannot step back twice.
        ClickUtils.applySingleDebouncing(binding.btnPrevious) {
            viewModel.showPreviousQuestion()
        }
        ClickUtils.applySingleDebouncing(binding.btnNext) {
            // The same button submits or advances; updateButtonStates sets its label from the same
            // isShowSubmitBtn check, so the text and the action agree.
            if (viewModel.isShowSubmitBtn()) {
                viewModel.submit()
            } else {
                viewModel.next()
            }
        }


        // 配权益按钮
        binding.vipOverlay.trackButton = ButtonNameEnum.BUTTON_PURCHASE_VIP_SCENE_COURSE_EXAMPLE_SENTENCE
        // The overlay is configured here once; updateVipOverlay only toggles its visibility and
        // size later.
        binding.vipOverlay.setShowOpenVipBtn(true)

        // The observer is registered only once the scroll view is about to draw for the first
        // time, so fullScroll runs against a laid-out view.
        OneShotPreDrawListener.add(binding.scrollView) {
            // 等待自动提交答案时滚动到底部
            var autoScrolled = false
            // autoScrolled makes the page jump to the bottom once per waiting period: true scrolls
            // and latches, false resets, and null leaves the latch unchanged. For example, true,
            // true, false, true scrolls twice.
            viewModel.isWaitingForAutoSubmitAnswer.observe(this@SceneCourseUnitLearningAnswerQuestionActivity) { isShowNext ->
                if (isShowNext == true && !autoScrolled) {
                    autoScrolled = true
                    binding.scrollView.fullScroll(View.FOCUS_DOWN);
                } else if (isShowNext == false) {
                    autoScrolled = false
                }
            }
        }
    }

    /**
     * Both branches below finish the screen when something is missing, but the ViewModel is always
     * created first so that the later observers still have a target.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(SceneCourseAnswerQuestionViewModel::class.java)
        
        // 根据 contextKey 获取 context
        val context = contextKey?.let { SceneCourseLearningContextCache.get(it) }
        // No cached context, because of a missing key or an entry already removed, means there is
        // nothing to answer, so the user is told to restart and the screen closes.
        if (context == null) {
            ToastUtils.showShort(this, "学习记录获取失败，请重新开始学习")
            finish()
            return
        }
        
        // 初始化 ViewModel，传入 context
        viewModel.init(context, continueLearning)
        
        // 设置导航回调
        viewModel.onShowReviewQuestions = {
            // 使用 context 中的数据启动复习 Activity
            val ctx = viewModel.context
            if (ctx != null) {
                SceneCourseUnitLearningReviewActivity.start(this@SceneCourseUnitLearningAnswerQuestionActivity, ctx)
            }
            finish()
        }
        // Shows the report screen for the same context, again closing this screen afterwards.
        viewModel.onShowReport = {
            // 使用 context 中的数据启动报告 Activity
            val ctx = viewModel.context
            if (ctx != null) {
                SceneCourseUnitLearningReportActivity.start(this@SceneCourseUnitLearningAnswerQuestionActivity, ctx)
            }
            finish()
        }
        // The lambda's arguments map onto WarningDialog in the order title (none), message, cancel
        // title, confirm title, style, cancel action, confirm action. The dialog cannot be
        // cancelled, so only its two buttons dismiss it.
        viewModel.onShowAlert = { style, msg, confirmTitle, confirmBlock, cancelTitle, cancelBlock ->
            val dialog = WarningDialog(
                this@SceneCourseUnitLearningAnswerQuestionActivity,
                R.style.bottom_sheet_dialog,
                null,
                msg,
                cancelTitle,
                confirmTitle,
                style,
                { cancelBlock?.invoke() },
                { confirmBlock?.invoke() }
            )
            dialog.setCancelable(false)
            dialog.show()
        }
        // The ViewModel has no Context, so toasts and loading dialogs are routed through the
        // activity.
        viewModel.onShowToast = { message ->
            ToastUtils.showShort(this@SceneCourseUnitLearningAnswerQuestionActivity, message)
        }
        viewModel.onShowLoading = { visible ->
            if (visible) {
                showLoadingDialog()
            } else {
                disMissLoadingDialog()
            }
        }
        // Effects are played through the shared AudioService with the MINIMAX_TTS loudness scene
        // and a listener object for TTS state.
        viewModel.onPlayAudioEffect = { filePath ->
            AudioService.instance.playAudioEffect(this@SceneCourseUnitLearningAnswerQuestionActivity, filePath, LoudnessManager.Scene.MINIMAX_TTS, SceneCourseUnitLearningAnswerQuestionTtsListener())
        }
        // Lets the ViewModel ask for an overlay recheck when its state changes outside the
        // question observer, for example after an answer is recorded.
        viewModel.onCheckNeedsShowOverlay = { 
            updateVipOverlay()
        }
        // Lets the ViewModel close the screen itself.
        viewModel.onFinish = {
            finish()
        }
    }

    private fun observeViewModel() {
        // 观察当前题目
        viewModel.currentQuestion.distinctUntilChanged().observe(this) { question ->
            question?.let {
                updateQuestionContent(it)
            }

            updateButtonStates()
            updateVipOverlay()
            viewModel.getCurrentLearningRecord()?.let { updateLivesDisplay(it) }
            // Progress is also refreshed here, not only from its own observer, because the record
            // behind the total and the review count can change together with the question.
            viewModel.currentLearningProgressIdx.value?.let { updateProgress(it) }
            lastQuestion = question
        }


        // Any change to the draft answer, including clearing it to null, recolours the bottom
        // button and updates the submit label.
        viewModel.currentAnswer.distinctUntilChanged().observe(this) {
            updateButtonStates()
        }
        
        // 观察进度
        viewModel.currentLearningProgressIdx.distinctUntilChanged().observe(this) { progressIdx ->
            updateProgress(progressIdx?: 0)
        }


        // 观察是否正在等待自动提交答案
        viewModel.isWaitingForAutoSubmitAnswer.distinctUntilChanged().observe(this) { isWaiting ->
            updateButtonStates()
        }
    }

    private fun updateVipOverlay() {
        // The overlay is shown only when the context asks for it, the current question is not
        // answered yet, and the progress index is at least 2. For example, index 1 (question 2)
        // keeps it hidden, and index 2 (question 3) shows it.
        val showVipOverlay = viewModel.context != null && viewModel.context!!.needsShowVipOverlay && !viewModel.isCurrentQuestionAnswered() && (viewModel.currentLearningProgressIdx.value ?: 0) >= 2
        binding.vipOverlay.visibility = if (showVipOverlay) View.VISIBLE else View.GONE
        // Once the scroll view is measured, the overlay is sized to cover it.
        if (showVipOverlay) binding.scrollView.post(SceneCourseUnitLearningAnswerQuestionVipOverlayRunnable(binding.vipOverlay, this))
    }

    /**
     * The bubble is rebuilt before the answer area.
     */
    private fun updateQuestionContent(question: SceneCourseQuestion) {
        // 更新 Bubble 内容
        updateBubbleContent(question)
        
        // 更新题目内容区域
        updateQuestionContentView(question)
    }
    
    /**
     * 更新 Bubble 内容（包含引导文本和操作按钮）
     */
    private fun updateBubbleContent(question: SceneCourseQuestion) {
        // A new bubble content view is made for every question, carrying the unit goal, or an
        // empty goal when the context lacks one.
        val content = SceneCourseQuestionGuidanceBubbleContentView(
            context = this,
            question = question,
            goal = viewModel.context?.unitSummary?.goal ?: "",
            lifecycleOwner = this
        )
        aiHumanView.setBubbleContent(content)
    }
    
    /**
     * 更新题目内容区域（内嵌题目内容）
     */
    private fun updateQuestionContentView(question: SceneCourseQuestion) {
        // The transition helper is called before the container's children change, so those changes
        // follow it.
        binding.questionContentContainer.innerShowDelayedTransitionAnimation()
        lastQuestion.let {
            // Views are kept only when the same question id comes back with the SHADOWING method,
            // so an in-progress recording view is not torn down. Otherwise the container is
            // cleared, and the cached views are dropped as well only when the id really changed.
            if(it == null || it.id != question.id || question.answerMethod != SceneCourseAnswerMethod.SHADOWING){
                binding.questionContentContainer.removeAllViews()
                // When the id is unchanged and the method is not shadowing, the cached view
                // survives but is detached, so it is re-added by the parent check in its create
                // method.
                if(it != null && it.id != question.id){
                    sentenceShadowingView = null
                    voiceAnswerView = null
                    fillingBlankAnswerView = null
                    wordReorganizationView = null
                    wordShadowingView = null
                    wordExplainSingleSelectView = null
                    wordMatchingView = null
                    wordSpellingAnswerView = null
                }
            }
        }
        // Only SENTENCE_SHADOWING and WORD_SHADOWING are handled under SHADOWING. Any other
        // shadowing type adds nothing, which leaves the container empty unless its views were
        // kept.
        when (question.answerMethod) {
            SceneCourseAnswerMethod.SHADOWING -> {
                when(question.type){
                    SceneCourseQuestionType.SENTENCE_SHADOWING -> {
                        createSentenceShadowingContentView(question)
                    }
                    SceneCourseQuestionType.WORD_SHADOWING -> {
                        createWordShadowingContentView(question)
                    }
                    else -> {}
                }
            }
            SceneCourseAnswerMethod.FREE_TO_ANSWER -> {
                createFreeAnswerContentView(question)
            }
            SceneCourseAnswerMethod.WORD_REORGANIZATION -> {
                createWordReorganizationContentView(question)
            }
            SceneCourseAnswerMethod.FILL_BLANK -> {
                createFillBlankContentView(question)
            }
            SceneCourseAnswerMethod.SINGLE_SELECT -> {
                createWordExplainSingleSelectionView(question)
            }
            SceneCourseAnswerMethod.FILL_BLANK_MATCHING -> {
                createWordMatchingContentView(question)
            }
            SceneCourseAnswerMethod.FILL_BLANK_INPUT -> {
                createWordSpellingContentView(question)
            }
        }

    }

    /**
     * A shadowing score under 80 marks the answer for review: 79.5 gives needToReview true and 80
     * gives false. The answer is then submitted straight away.
     */
    private fun createSentenceShadowingContentView(question: SceneCourseQuestion) {
        // canStartAnswer is a lambda, so the ViewModel is asked at the moment the user tries to
        // start, not when the view is built.
        if (sentenceShadowingView == null) {
            sentenceShadowingView = SceneCourseSentenceShadowingAnswerView(this).apply {
                canStartAnswer = { viewModel.canAnswerCurrentQuestion() }
            }
        }
        // Without a shadowing sentence the view is not filled in but is still attached below. The
        // prior recording comes from the ViewModel's current answer.
        question.question.shadowingSentence?.let { sentence ->
            sentenceShadowingView?.courseUnitLearningRecordId = viewModel.getCurrentLearningRecord()?.summary?.id
            sentenceShadowingView?.questionIdx = viewModel.currentLearningProgressIdx.value ?: 0
            sentenceShadowingView?.showQuestion(question, sentence, viewModel.getCurrentQuestionAnswer()?.shadowingRecord)
        }
        // The callback is reassigned on every render so that it captures the question being shown,
        // not the one for which the view was first created.
        sentenceShadowingView?.onCreatedShadowingRecord = { shadowingSentence, score, shadowingRecord ->
            // 更新ViewModel中的答案
            val answer = UserAnswer(rawSentence = question.question.shadowingSentence, userScore = score, needToReview = score < 80f, shadowingRecord = shadowingRecord, isLocalAnswer = true)
            viewModel.currentAnswer.value = answer
            viewModel.submit()
        }
        // addView only runs when the view has no parent, because Android throws if a child already
        // attached elsewhere is added again.
        if (sentenceShadowingView?.parent == null) binding.questionContentContainer.addView(sentenceShadowingView)
    }

    /**
     * Free answers are spoken; the voice view scores them and hands back a record.
     */
    private fun createFreeAnswerContentView(question: SceneCourseQuestion) {
        if (voiceAnswerView == null) {
            voiceAnswerView = SceneCourseVoiceAnswerView(this).apply {
                canStartAnswer = { viewModel.canAnswerCurrentQuestion() }
            }
        }
        // The scene is chosen by the first field present, in the order word, translateSentence,
        // listeningSentence, quickQuestion, falling back to retelling. For example, a question
        // carrying both a word and a translateSentence becomes sentence construction, and sentence
        // stays null.
        voiceAnswerView?.courseUnitLearningRecordId = viewModel.getCurrentLearningRecord()?.summary?.id
        
        // 根据题目类型判断 shadowingScene 和展示内容
        val questionContent = question.question
        var sentence: Message? = null
        var word: Word? = null
        var quickQuestion: SceneCourseQuestion.QuestionContent.QuickQuestion? = null
        var shadowingScene: shadowSceneTypeEnum

        if (questionContent.word != null) {
            // 造句：word 存在 → SHADOWING_SCENE_SENTENCE_CONSTRUCTION
            shadowingScene = shadowSceneTypeEnum.SHADOWING_SCENE_SENTENCE_CONSTRUCTION;
            word = questionContent.word;
        } else if (questionContent.translateSentence != null) {
            // 提示翻译：translateSentence 存在 → SHADOWING_SCENE_TRANSLATION
            shadowingScene = shadowSceneTypeEnum.SHADOWING_SCENE_TRANSLATION;
            sentence = questionContent.translateSentence;
        } else if (questionContent.listeningSentence != null) {
            // 听后复述：listeningSentence 存在 → SHADOWING_SCENE_RETELLING
            shadowingScene = shadowSceneTypeEnum.SHADOWING_SCENE_RETELLING;
            sentence = questionContent.listeningSentence;
        } else if (questionContent.quickQuestion != null) {
            // 快问快答：quickQuestion 存在 → SHADOWING_SCENE_QUICK_QA
            shadowingScene = shadowSceneTypeEnum.SHADOWING_SCENE_QUICK_QA;
            quickQuestion = questionContent.quickQuestion;
        } else {
            shadowingScene = shadowSceneTypeEnum.SHADOWING_SCENE_RETELLING;
        }
        
        // The previous answer and recording are read from question.answer here, while the
        // shadowing views use viewModel.getCurrentQuestionAnswer().
        voiceAnswerView?.showQuestion(
            question = question,
            sentence = sentence?.userMessage,
            answer = question.answer?.quickQaAnswer,
            quickQasId = quickQuestion?.id,
            word = word,
            shadowingRecord = question.answer?.shadowingRecord,
            scene = shadowingScene
        )
        // The chosen source sentence, which is null for word and quick-answer questions, is passed
        // as the first positional argument of UserAnswer. A score under 80 flags the answer for
        // review before it is submitted at once.
        voiceAnswerView?.onVoiceInput = { shadowingSentence, score, shadowingRecord ->
            val answer = UserAnswer(sentence, null, userScore = score, needToReview = score < 80f, shadowingRecord = shadowingRecord, isLocalAnswer = true)
            viewModel.currentAnswer.value = answer
            viewModel.submit()
        }
        if (voiceAnswerView?.parent == null) binding.questionContentContainer.addView(voiceAnswerView)
    }

    /**
     * Reordering only builds a draft answer; submitting is left to the bottom button.
     */
    private fun createWordReorganizationContentView(question: SceneCourseQuestion) {
        if (wordReorganizationView == null) {
            wordReorganizationView = SceneCourseWordReorganizationAnswerView(this)
        }
        // Without scatteredWords the view is attached but not filled in.
        question.option?.scatteredWords?.let { scatteredWords ->
            val shuffledWords = scatteredWords.words
            // The stored answer fields are passed back, so revisiting an answered question shows
            // its selection, score and reference answer.
            wordReorganizationView?.showQuestion(
                question = question,
                words = shuffledWords,
                preselectedOptionIdxes = question.answer?.selectedOptionIdxes,
                isAnswered = viewModel.isCurrentQuestionAnswered(),
                score = question.answer?.userScore,
                sentence = question.answer?.rawSentence?.userMessage?.content,
                msg = question.answer?.rawSentence?.userMessage,
                referenceAnswerWithMarks = question.answer?.referenceAnswerWithMarks,
                answer = question.answer?.quickQaAnswer,
                selectedOptionIdxesResult = question.answer?.userSelectedResult,
                questionIdx = viewModel.currentLearningProgressIdx.value ?: 0,
                canStartAnswer = { viewModel.canAnswerCurrentQuestion() },
                onSelectionChanged = { selectedOptionIdxes ->
                    if (selectedOptionIdxes.isEmpty()) {
                        // 如果选项列表为空，清空答案
                        viewModel.currentAnswer.value = null
                    } else {
                        // 创建答案并更新 currentAnswer
                        val answer = UserAnswer(
                            userScore = 0f,
                            needToReview = false,
                            selectedOptionIdxes = selectedOptionIdxes.joinToString(","),
                            isLocalAnswer = true
                        )
                        // Selected indexes are stored comma-joined in selection order, so [2, 0,
                        // 1] becomes "2,0,1". An empty selection clears the answer so that the
                        // bottom button greys out again.
                        viewModel.currentAnswer.value = answer
                    }
                }
            )
        }
        if (wordReorganizationView?.parent == null) binding.questionContentContainer.addView(wordReorganizationView)
    }

    /**
     * Fill-in-the-blank shares the reordering flow, with the same draft answers and no automatic
     * submit.
     */
    private fun createFillBlankContentView(question: SceneCourseQuestion) {
        if (fillingBlankAnswerView == null) {
            fillingBlankAnswerView = SceneCourseFillingBlankAnswerView(this)
        }
        question.option?.scatteredWords?.let { scatteredWords ->
            val sentenceToFillingBlank = scatteredWords.sentenceToFillingBlank ?: return@let
            val shuffledWords = scatteredWords.words
            fillingBlankAnswerView?.showQuestion(
                question = question,
                words = shuffledWords,
                fillingBlankSentence = sentenceToFillingBlank,
                preselectedOptionIdxes = question.answer?.selectedOptionIdxes,
                isAnswered = viewModel.isCurrentQuestionAnswered(),
                score = question.answer?.userScore,
                sentence = question.answer?.rawSentence?.userMessage?.content,
                msg = question.answer?.rawSentence?.userMessage,
                referenceAnswerWithMarks = question.answer?.referenceAnswerWithMarks,
                answer = question.answer?.quickQaAnswer,
                selectedOptionIdxesResult = question.answer?.userSelectedResult,
                questionIdx = viewModel.currentLearningProgressIdx.value ?: 0,
                canStartAnswer = { viewModel.canAnswerCurrentQuestion() },
                onSelectionChanged = { selectedOptionIdxes ->
                    if (selectedOptionIdxes.isEmpty()) {
                        // 如果选项列表为空，清空答案
                        viewModel.currentAnswer.value = null
                    } else {
                        // 创建答案并更新 currentAnswer
                        val answer = UserAnswer(
                            userScore = 0f,
                            needToReview = false,
                            selectedOptionIdxes = selectedOptionIdxes.joinToString(","),
                            isLocalAnswer = true
                        )
                        viewModel.currentAnswer.value = answer
                    }
                }
            )
        }
        if (fillingBlankAnswerView?.parent == null) binding.questionContentContainer.addView(fillingBlankAnswerView)
    }

    /**
     * Word shadowing mirrors sentence shadowing but carries no raw sentence in the answer.
     */
    private fun createWordShadowingContentView(question: SceneCourseQuestion) {
        if (wordShadowingView == null) {
            wordShadowingView = SceneCourseWordShadowingAnswerView(this).apply {
                canStartAnswer = { viewModel.canAnswerCurrentQuestion() }
            }
        }
        // Without a word the view is attached but not filled in.
        question.question.word?.let { word ->
            wordShadowingView?.courseUnitLearningRecordId = viewModel.getCurrentLearningRecord()?.summary?.id
            wordShadowingView?.questionIdx = viewModel.currentLearningProgressIdx.value ?: 0
            wordShadowingView?.showQuestion(question, word, viewModel.getCurrentQuestionAnswer()?.shadowingRecord)
        }
        wordShadowingView?.onCreatedShadowingRecord = { shadowingWord, score, shadowingRecord ->
            // 更新ViewModel中的答案
            val answer = UserAnswer(userScore = score, needToReview = score < 80f, shadowingRecord = shadowingRecord, isLocalAnswer = true)
            viewModel.currentAnswer.value = answer
            viewModel.submit()
        }
        // Attached only when detached, for the same reason as the other views.
        if (wordShadowingView?.parent == null) {
            binding.questionContentContainer.addView(wordShadowingView)
        }
    }


    /**
     * A single choice is final, so tapping an option writes its index as a string, for example 2
     * becomes "2", and submits immediately.
     */
    private fun createWordExplainSingleSelectionView(question: SceneCourseQuestion) {
        if (wordExplainSingleSelectView == null) {
            wordExplainSingleSelectView = SceneCourseWordExplainSingleSelectAnswerView(this).apply {
                canStartAnswer = { viewModel.canAnswerCurrentQuestion() }
            }
        }
        // canStartAnswer is passed both as a property and again with showQuestion.
        wordExplainSingleSelectView?.showQuestion(question, viewModel.currentLearningProgressIdx.value?: 0, canStartAnswer = { viewModel.canAnswerCurrentQuestion() }, onSelectionChanged = { index ->
            val answer = UserAnswer(userScore = 0f, needToReview = false, selectedOptionIdxes = index.toString(), isLocalAnswer = true)
            viewModel.currentAnswer.value = answer
            viewModel.submit()
        })
        if (wordExplainSingleSelectView?.parent == null) {
            binding.questionContentContainer.addView(wordExplainSingleSelectView)
        }
    }


    /**
     * Matching builds drafts like reordering and waits for the bottom button.
     * correctMatchingOptionIdxes lets an answered question show the right pairs.
     */
    private fun createWordMatchingContentView(question: SceneCourseQuestion) {
        if (wordMatchingView == null) {
            wordMatchingView = SceneCourseWordMatchingAnswerView(
                this
            )
        }
        question.option?.wordExplainMatchingInfo?.let { matchingInfo ->
            wordMatchingView?.showQuestion(
                info = matchingInfo,
                preselectedOptionIdxes = question.answer?.selectedOptionIdxes,
                correctMatchingOptionIdxes = question.answer?.correctMatchingOptionIdxes,
                isAnswered = viewModel.isCurrentQuestionAnswered(),
                score = question.answer?.userScore,
                selectedOptionIdxesResult = question.answer?.userSelectedResult,
                questionIdx = viewModel.currentLearningProgressIdx.value ?: 0,
                canStartAnswer = { viewModel.canAnswerCurrentQuestion() },
                onSelectionChanged = { selectedOptionIdxes ->
                    if (selectedOptionIdxes.isEmpty()) {
                        // 如果选项列表为空，清空答案
                        viewModel.currentAnswer.value = null
                    } else {
                        // 创建答案并更新 currentAnswer
                        val answer = UserAnswer(
                            userScore = 0f,
                            needToReview = false,
                            selectedOptionIdxes = selectedOptionIdxes.joinToString(","),
                            isLocalAnswer = true
                        )
                        viewModel.currentAnswer.value = answer
                    }
                }
            )
        }
        if (wordMatchingView?.parent == null) binding.questionContentContainer.addView(wordMatchingView)
    }


    /**
     * Spelling needs both the word and its blank template; if either is missing the view stays
     * empty, but the view is still attached.
     */
    private fun createWordSpellingContentView(question: SceneCourseQuestion) {
        if (wordSpellingAnswerView == null) {
            wordSpellingAnswerView = SceneCourseWordSpellingAnswerView(this).apply {
                canStartAnswer = { viewModel.canAnswerCurrentQuestion() }
            }
        }
        val word = question.question.word
        val wordExplainFillingBlank = question.option?.wordToFillingBlank
        if (word != null && wordExplainFillingBlank != null) {
            wordSpellingAnswerView?.showQuestion(
                question = question,
                word = word,
                wordToSpelling = wordExplainFillingBlank,
                filledContent = question.answer?.wordSpellingFilledContent,
                spellingResult = question.answer?.userSelectedResult,
                questionIdx = viewModel.currentLearningProgressIdx.value ?: 0,
                score = question.answer?.userScore,
                canStartAnswer = { viewModel.canAnswerCurrentQuestion() },
                onWordSpelled = { content ->
                    // 单词拼写的回调，content 是拼写内容
                    // 直接更新 currentAnswer
                    val answer = UserAnswer(
                        userScore = 0f,
                        needToReview = false,
                        wordSpellingFilledContent = content,
                        isLocalAnswer = true
                    )
                    viewModel.currentAnswer.value = answer
                    // 拼写完成后自动提交
                    viewModel.submit()
                }
            )
        }
        if (wordSpellingAnswerView?.parent == null) binding.questionContentContainer.addView(wordSpellingAnswerView)
    }

    /**
     * 更新进度显示
     */
    private fun updateProgress(progressIdx: Int) {
        // With no record the review count text is hidden, and the bar and counter keep their
        // previous values.
        val learningRecord = viewModel.getCurrentLearningRecord() ?: run {
            binding.reviewQuestionText.visibility = View.GONE
            return
        }

        val total = learningRecord.stat.totalQuestionCount
        // The index is zero-based. For example, index 4 with 10 questions sets max to 10, animates
        // the bar to 5 and shows "5" followed by "/10" in the lighter colour.
        val current = progressIdx + 1
        binding.progressBar.max = total
        binding.progressBar.setProgress(current, true)
        
        // 显示待复习题目数量
        val reviewCount = viewModel.getNeedToReviewQuestionCount()
        // The pending-review count is shown only while the record is incomplete. For example, 3
        // pending gives " (待复习: 3)", and 0 pending or a completed record hides it.
        val reviewText = if (reviewCount > 0 && !viewModel.isCurrentLearningRecordCompleted()) {
            " (待复习: $reviewCount)"
        } else {
            ""
        }

        binding.progressText.text = formatSpannableString(
            this@SceneCourseUnitLearningAnswerQuestionActivity,
            "${current}",
            "/${total}",
            suffixColor = getColor(R.color.color_cccccc)
        )
        binding.reviewQuestionText.apply {
            text = reviewText
            visibility = if (reviewCount > 0 && reviewText.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * The hearts row is shown only when both the total and the remaining lives are present.
     */
    private fun updateLivesDisplay(learningRecord: SceneCourseUnitContentLearningRecordDetail) {
        val lives = learningRecord.stat.lives
        val remainingLives = learningRecord.stat.remainingLives
        if (lives != null && remainingLives != null) {
            binding.livesContainer.visibility = View.VISIBLE
            binding.livesContainer.setLives(remainingLives, lives)
        } else {
            binding.livesContainer.visibility = View.GONE
        }
    }

    /**
     * 更新按钮状态
     */
    private fun updateButtonStates() {
        // Called from three observers, so the bottom bar always matches the question, the draft
        // answer and the waiting flag.
        binding.bottomBar.innerShowDelayedTransitionAnimation()
        // 上一题按钮
        binding.btnPrevious.visibility = if (viewModel.canBack()) View.VISIBLE else View.GONE

        // 下一题按钮
        val isEnabled = viewModel.isBottomButtonEnabled()
        binding.btnNext.text = if (viewModel.isShowSubmitBtn()) "提交答案" else  "下一题"

        // Only the background and text colour are swapped here; the view's enabled flag is not
        // touched, so taps still reach the click handler.
        if (isEnabled) {
            binding.btnNext.background = getDrawable(R.drawable.bg_button_primary)
            binding.btnNext.setTextColor(getColor(R.color.white))
        } else {
            binding.btnNext.background = getDrawable(R.drawable.bg_button_disabled)
            binding.btnNext.setTextColor(getColor(R.color.color_333333))
        }

        updateReviewHint()
    }

    /**
     * 更新复习提示文本的显示/隐藏
     */
    private fun updateReviewHint() {

        val learningRecord = viewModel.getCurrentLearningRecord()
        val currentQuestion = viewModel.currentQuestion.value
        val learningRecordLearningType = learningRecord?.summary?.learningType
        
        // The hint is shown only in basic learning, for a question already answered with
        // needToReview set, while the record is still incomplete. Practice quizzes never show it.
        val shouldShow = learningRecordLearningType == SceneCourseUnitContentLearningType.BASIC_LEARNING &&
                         currentQuestion != null &&
                         currentQuestion.answer?.needToReview == true &&
                         !viewModel.isCurrentLearningRecordCompleted()
        
        binding.reviewHint.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }


    /**
     * onAppear runs on every resume, while the intro alert is limited to the first resume of this
     * instance.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onAppear()
        if(isInitial) { isInitial = false; showInitialAlert() }
    }

    private fun showInitialAlert() {
        val learningRecord = viewModel.getCurrentLearningRecord()
        // A completed record gets no intro. A null record passes this check, but then has no
        // learning type, so nothing is shown.
        if (learningRecord?.summary?.learningStatus != LearningStatusEnum.LEARNING_STATUS_COMPLETED) {
            val learningType = learningRecord?.summary?.learningType
            when (learningType) {
                SceneCourseUnitContentLearningType.BASIC_LEARNING -> {
                    val goal = viewModel.context?.unitSummary?.goal ?: ""
                    // Style 1 is used for basic learning and style 3 for quizzes. Confirming
                    // starts the guidance audio for the current question, passing false.
                    viewModel.onShowAlert?.invoke(
                        1,
                        "本节学习目标：$goal。每道题只能回答一次，系统会智能安排复习。加油！",
                        "我知道了",
                        { viewModel.playCurrentQuestionGuidanceAudio(false) },
                        null,
                        null
                    )
                }
                SceneCourseUnitContentLearningType.PRACTICE_QUIZ -> {
                    // The alert states the allowed number of wrong answers from stat.lives,
                    // defaulting to 3 when the record has none.
                    val lives = learningRecord?.stat?.lives?: 3
                    viewModel.onShowAlert?.invoke(
                        3,
                        "每道题只能答一次，答错${lives}题挑战就失败了。细心点，加油！",
                        "我知道了",
                        { viewModel.playCurrentQuestionGuidanceAudio(false) },
                        null,
                        null
                    )
                }
                else -> {}
            }
        }
    }

    private fun showExitAlertIfNeeded(): Boolean {
        // Returning false lets the normal back handling run, which is the case once the record is
        // completed.
        if (viewModel.isCurrentLearningRecordCompleted()) return false

        val exitConfirmInfo = viewModel.randomExitConfirmInfo
        // By the argument order used in onShowAlert, "暂时离开" is the cancel button and finishes the
        // screen, while the confirm button only closes the dialog and keeps the user learning.
        val dialog = WarningDialog(
            this,
            R.style.bottom_sheet_dialog,
            exitConfirmInfo.title,
            exitConfirmInfo.description,
            "暂时离开",
            exitConfirmInfo.confirmTitle,
            3,
            { finish() },
            { }
        )
        dialog.setCancelable(false)
        dialog.show()
        // true tells onKeyDown that back was handled, so the activity stays open behind the
        // dialog.
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && showExitAlertIfNeeded()) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    
    /**
     * The key and flag are saved so that onCreate can restore them from the bundle; the cached
     * context itself stays in the cache.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 保存状态
        contextKey?.let { outState.putString(SAVED_STATE_CONTEXT_KEY, it) }
        outState.putBoolean(SAVED_STATE_CONTINUE_LEARNING, continueLearning)
        // 保存记录ID，以便恢复时使用
        viewModel.getCurrentLearningRecord()?.summary?.id?.let {
            outState.putString(SAVED_STATE_RECORD_ID, it)
        }
    }

    /**
     * Playback is stopped when the screen leaves the foreground, so question audio does not keep
     * playing behind another screen.
     */
    override fun onPause() {
        super.onPause()
        // 停止当前题目的音频播放
        if (AudioService.instance.isPlaying) {
            AudioService.instance.stop()
        }
    }


    /**
     * The cache entry is removed only when the screen is really finishing. During a configuration
     * change the recreated instance still needs the entry to look up the context by its saved key.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDisappear()

        // 只在Activity真正finish时移除缓存
        // 如果只是配置变更（如旋转屏幕），不应该移除缓存
        if (isFinishing && !isChangingConfigurations) {
            contextKey?.let {
                SceneCourseLearningContextCache.remove(it)
            }
        }

        // An active recording is cancelled so that the recorder is not left running after the
        // screen is gone.
        if(AudioRecorder.getInstance().isRecording)
            AudioRecorder.getInstance().cancelRecord()
    }

    /**
     * Makes the page full screen, which is why initViews pads the navigation bar by the status bar
     * height.
     */
    override fun isFullScreen(): Boolean {
        return true
    }


    /**
     * The extra keys carry the launch data and the saved-state keys carry it across recreation.
     */
    companion object {
        private const val EXTRA_CONTEXT_KEY = "extra_scene_course_learning_context_key"
        private const val EXTRA_CONTINUE_LEARNING = "extra_continue_learning"
        // 状态保存的key
        private const val SAVED_STATE_CONTEXT_KEY = "saved_state_context_key"
        private const val SAVED_STATE_CONTINUE_LEARNING = "saved_state_continue_learning"
        private const val SAVED_STATE_RECORD_ID = "saved_state_record_id"

        /**
         * The learning context goes into SceneCourseLearningContextCache and only the returned key
         * travels in the Intent. Each call adds a new cache entry, which onDestroy removes once
         * the screen truly finishes.
         */
        @JvmStatic
        fun start(
            context: Context,
            sceneCourseLearningContext: SceneCourseLearningContext,
            continueLearning: Boolean
        ) {
            val contextKey = SceneCourseLearningContextCache.put(sceneCourseLearningContext)
            val intent = Intent(context, SceneCourseUnitLearningAnswerQuestionActivity::class.java)
            intent.putExtra(EXTRA_CONTEXT_KEY, contextKey)
            intent.putExtra(EXTRA_CONTINUE_LEARNING, continueLearning)
            context.startActivity(intent)
        }
    }
}
