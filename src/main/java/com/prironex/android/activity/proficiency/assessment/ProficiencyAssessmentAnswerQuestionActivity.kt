/*
 * Shows one assessment question at a time and collects the learner's answer for the assessment
 * context. When the screen is created, the current question's testing type picks one of four
 * layouts. Each init method registers an onQuestionChanged callback on the context, so later
 * questions redraw the same container. Answers flow from option adapters or content views into the
 * view model; its onAnswerChanged enables the bottom button, which asks the view model for the
 * next question. The context drives navigation through its guidance and report callbacks, and
 * finish resets those callbacks to empty lambdas.
 */
package com.prironex.android.activity.proficiency.assessment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.ViewGroup

import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.activity.proficiency.adpater.ProficiencyDimensionQuestionOptions
import com.prironex.android.activity.proficiency.adpater.ProficiencyDimensionQuestionOptionsAdapter
import com.prironex.android.activity.proficiency.context.ProficiencyAssessmentAnswerQuestionViewModel
import com.prironex.android.activity.proficiency.context.ProficiencyAssessmentContext
import com.prironex.android.activity.proficiency.view.ProficiencyAssessmentListeningQuestionContentView
import com.prironex.android.activity.proficiency.view.ProficiencyAssessmentQuickQaQuestionContentView
import com.prironex.android.activity.proficiency.view.ProficiencyAssessmentSentenceShadowingQuestionContentView
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.ActivityProficiencyAssessmentAnswerQuestionBinding
import com.prironex.android.databinding.IncludeProficiencyAssessmentQuestionReadingBinding
import com.prironex.android.databinding.IncludeProficiencyAssessmentQuestionVocabBinding
import com.prironex.android.model.proficiency.assessment.ProficiencyAssessmentQuestion
import com.prironex.android.utils.AudioRecorder
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.innerShowDelayedTransitionAnimation
import com.prironex.android.utils.tts.AudioService
import com.prironex.android.view.TitleViewHelper

class ProficiencyAssessmentAnswerQuestionActivity : BaseActivity() {
    companion object {
        /**
         * Starts the screen with no extras, so the question to show must already be held by the
         * assessment context before this is called.
         */
        fun show(context: Context) {
            val intent = Intent()
            intent.setClass(context, ProficiencyAssessmentAnswerQuestionActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityProficiencyAssessmentAnswerQuestionBinding
    /**
     * Obtained once when the activity is constructed; the callbacks assigned to it in init are how
     * it reaches back into this screen.
     */
    private val context = ProficiencyAssessmentContext.current()
    private val viewModel = ProficiencyAssessmentAnswerQuestionViewModel()
    /**
     * Set just before switching to the guidance screen; every onQuestionChanged handler checks it,
     * so a question arriving after that point is not drawn into a screen that is finishing.
     */
    private var ignoreNewQuestion = false
    /**
     * The last speaking view built, kept only so onDestroy can clear its answer callback; stays
     * null for vocab, reading and listening.
     */
    private var currentSpeakingView: ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProficiencyAssessmentAnswerQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        TitleViewHelper(binding.title, this)
        binding.title.titleContainer.background = ColorDrawable(Color.TRANSPARENT)
        ClickUtils.applySingleDebouncing(binding.title.titleBack) {
            context.cancelAssessment(this)
        }
        // If there is no current question or its type matches none of the four, the title is
        // empty, no content view is added and pageName is left unset.
        val titleText = when (context.currentQuestion?.testingType) {
            ProficiencyAssessmentQuestion.TestingType.TESTING_TYPE_VOCAB -> {
                initVocabQuestion()
                pageName = "PAGE_PROFICIENCY_ASSESSMENT_VOCAB"
                "词汇量测评"
            }
            ProficiencyAssessmentQuestion.TestingType.TESTING_TYPE_READING -> {
                initReadingQuestion()
                pageName = "PAGE_PROFICIENCY_ASSESSMENT_READING"
                "阅读测评"
            }
            ProficiencyAssessmentQuestion.TestingType.TESTING_TYPE_LISTENING -> {
                initListeningQuestion()
                pageName = "PAGE_PROFICIENCY_ASSESSMENT_LISTENING"
                "听力测试"
            }
            ProficiencyAssessmentQuestion.TestingType.TESTING_TYPE_SPEAKING -> {
                initSpeakingQuestion()
                pageName = "PAGE_PROFICIENCY_ASSESSMENT_SPEAKING"
                "口语测试"
            }
            else -> ""
        }
        binding.title.titleTitle.text = titleText

        // The flag is raised before starting the intro screen and finishing, so a question change
        // delivered in between is ignored.
        context.onShowQuestionGuidance = {
            ignoreNewQuestion = true
            ProficiencyAssessmentQuestionIntroActivity.show(this, it)
            finish()
        }
        context.onShowAssessmentReport = {
            ProficiencyAssessmentRecordActivity.show(this, it)
            finish()
        }

        // The button is enabled only while the view model holds a non-null answer.
        viewModel.onAnswerChanged = {
            binding.bottomBar.button.isButtonEnabled = it != null
        }

        // Clicks are debounced to 500 ms, and any playing audio is stopped first so the previous
        // question's sound does not carry over into the next one.
        ClickUtils.applySingleDebouncing(binding.bottomBar.button, 500) {
            AudioService.getInstance().stop()
            viewModel.nextQuestion(this)
        }
    }

    private fun initVocabQuestion() {
        val vocabQuestionBinding = IncludeProficiencyAssessmentQuestionVocabBinding.inflate(layoutInflater)
        binding.contentContainer.addView(vocabQuestionBinding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The vocab layout is inflated once and reused; each new question only rebinds the word
        // and replaces the option adapter.
        context.onQuestionChanged = {
            if (!ignoreNewQuestion) {
                showVocabQuestion(vocabQuestionBinding, it)
            }
        }
        context.currentQuestion?.let {
            showVocabQuestion(vocabQuestionBinding, it)
        }
    }

    private fun showVocabQuestion(
        binding: IncludeProficiencyAssessmentQuestionVocabBinding,
        question: ProficiencyAssessmentQuestion
    ) {
        // The outer activity binding is named explicitly because the parameter binding shadows it
        // inside this method.
        this@ProficiencyAssessmentAnswerQuestionActivity.binding.root.innerShowDelayedTransitionAnimation()
        updateProgress(question)
        question.word?.let {
            binding.word.text = it.word
            binding.wordPronounceContainer.configure(it)
            binding.wordPronounceContainer.autoPlayPhonetic()
        }
        // For example, options a, b and c become entries with indices 0, 1 and 2, and a fourth
        // entry with index -1 and the flag set to true is appended.
        val optionItems =
            question.options.mapIndexed { index: Int, s: String -> ProficiencyDimensionQuestionOptions(s, index, false) }
                .toMutableList().apply {
                    add(ProficiencyDimensionQuestionOptions("不认识（点此确保结果准确）", -1, true))
                }
        val adapter = ProficiencyDimensionQuestionOptionsAdapter(optionItems)
        binding.answerList.adapter = adapter
        // The handler treats -1 as the appended entry and records DoNotKnown; any other index is
        // recorded as that option.
        adapter.onSelectedChanged = { idx ->
            this@ProficiencyAssessmentAnswerQuestionActivity.binding.root.innerShowDelayedTransitionAnimation()
            if (idx == -1) {
                viewModel.answer(ProficiencyAssessmentQuestion.Answer.DoNotKnown)
            } else {
                viewModel.answer(ProficiencyAssessmentQuestion.Answer.OptionIdx(idx))
            }
        }
    }

    private fun initReadingQuestion() {
        val readingQuestionBinding = IncludeProficiencyAssessmentQuestionReadingBinding.inflate(layoutInflater)
        binding.contentContainer.addView(readingQuestionBinding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Tapping the question text only shows a toast and performs no lookup.
        ClickUtils.applySingleDebouncing(readingQuestionBinding.question) {
            ToastUtils.showShort(this@ProficiencyAssessmentAnswerQuestionActivity, "能力测评中，暂时禁止查词")
        }
        context.onQuestionChanged = {
            if (!ignoreNewQuestion) {
                showReadingQuestion(readingQuestionBinding, it)
            }
        }
        context.currentQuestion?.let {
            showReadingQuestion(readingQuestionBinding, it)
        }
    }

    private fun showReadingQuestion(
        binding: IncludeProficiencyAssessmentQuestionReadingBinding,
        question: ProficiencyAssessmentQuestion
    ) {
        this@ProficiencyAssessmentAnswerQuestionActivity.binding.root.innerShowDelayedTransitionAnimation()
        updateProgress(question)
        // The span 0 to 9 colours the nine characters of "Question:", leaving the space and the
        // question text in the default colour.
        val spannableStr = SpannableString("Question: ${question.question}")
        spannableStr.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_0EBD8D)),
            0,
            9,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.question.text = spannableStr
        // Reading has no appended don't-know entry, so every selection is recorded as an
        // OptionIdx.
        val optionItems =
            question.options.mapIndexed { index, s: String -> ProficiencyDimensionQuestionOptions(s, index, false) }
                .toMutableList()
        val adapter = ProficiencyDimensionQuestionOptionsAdapter(optionItems)
        binding.answerList.adapter = adapter
        adapter.onSelectedChanged = { idx ->
            this@ProficiencyAssessmentAnswerQuestionActivity.binding.root.innerShowDelayedTransitionAnimation()
            viewModel.answer(ProficiencyAssessmentQuestion.Answer.OptionIdx(idx))
        }
    }

    private fun initListeningQuestion() {
        // One listening view is created and reused for all questions; its selected answer is
        // passed to the view model unchanged.
        val view = ProficiencyAssessmentListeningQuestionContentView(this)
        binding.contentContainer.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        view.onSelectAnswer = {
            this@ProficiencyAssessmentAnswerQuestionActivity.binding.root.innerShowDelayedTransitionAnimation()
            viewModel.answer(it)
        }
        context.onQuestionChanged = {
            if (!ignoreNewQuestion) {
                showListeningQuestion(view, it)
            }
        }
        context.currentQuestion?.let {
            showListeningQuestion(view, it)
        }
    }

    private fun showListeningQuestion(
        view: ProficiencyAssessmentListeningQuestionContentView,
        question: ProficiencyAssessmentQuestion
    ) {
        this@ProficiencyAssessmentAnswerQuestionActivity.binding.root.innerShowDelayedTransitionAnimation()
        updateProgress(question)
        view.showQuestion(question)
    }

    private fun initSpeakingQuestion() {
        // Only shadowing and quick QA questions are drawn on change; any other type is logged and
        // skipped, leaving the previous question's view on screen.
        context.onQuestionChanged = {
            if (!ignoreNewQuestion) {
                when (it.type) {
                    ProficiencyAssessmentQuestion.QuestionType.SENTENCE_SHADOWING -> {
                        showSpeakingQuestion(it)
                    }
                    ProficiencyAssessmentQuestion.QuestionType.QUICK_QA -> {
                        showSpeakingQuestion(it)
                    }
                    else -> {
                        Log.e("ProficiencyAssessment", "Invalid question type in speaking test: ${it.type}, expected SENTENCE_SHADOWING or QUICK_QA")
                    }
                }
            }
        }
        // The first question is shown without the type check; showSpeakingQuestion then clears the
        // container and logs if the type is neither speaking kind.
        context.currentQuestion?.let {
            showSpeakingQuestion(it)
        }
    }

    private fun showSpeakingQuestion(question: ProficiencyAssessmentQuestion) {
        binding.root.innerShowDelayedTransitionAnimation()
        updateProgress(question)
        // Unlike the other types, speaking builds a fresh view for every question, so the old one
        // must be removed first.
        binding.contentContainer.removeAllViews()
        when (question.type) {
            ProficiencyAssessmentQuestion.QuestionType.SENTENCE_SHADOWING -> {
                sentenceShadowingView().showQuestion(question)
            }
            ProficiencyAssessmentQuestion.QuestionType.QUICK_QA -> {
                quickQaView().showQuestion(question)
            }
            else -> {
                Log.e("ProficiencyAssessment", "Unknown question type in speaking test: ${question.type}")
            }
        }
    }

    private fun sentenceShadowingView(): ProficiencyAssessmentSentenceShadowingQuestionContentView {
        val view = ProficiencyAssessmentSentenceShadowingQuestionContentView(this)
        binding.contentContainer.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Horizontal padding is set to zero while the existing top and bottom padding is kept.
        binding.contentContainer.setPadding(0, binding.contentContainer.paddingTop, 0, binding.contentContainer.paddingBottom)
        // The record id is assigned before the caller invokes showQuestion on the returned view.
        view.assessmentId = context.recordId
        view.onSelectAnswer = {
            this@ProficiencyAssessmentAnswerQuestionActivity.binding.root.innerShowDelayedTransitionAnimation()
            viewModel.answer(it)
        }
        // Overwritten on each speaking question, so only the latest view is tracked.
        currentSpeakingView = view
        return view
    }

    private fun quickQaView(): ProficiencyAssessmentQuickQaQuestionContentView {
        val view = ProficiencyAssessmentQuickQaQuestionContentView(this)
        binding.contentContainer.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        binding.contentContainer.setPadding(0, binding.contentContainer.paddingTop, 0, binding.contentContainer.paddingBottom)
        view.assessmentId = context.recordId
        view.onSelectAnswer = {
            this@ProficiencyAssessmentAnswerQuestionActivity.binding.root.innerShowDelayedTransitionAnimation()
            viewModel.answer(it)
        }
        currentSpeakingView = view
        return view
    }

    /**
     * Back cancels through the context and returns true, which consumes the key so the default
     * back handling does not run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            context.cancelAssessment(this)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including each return to this screen.
        viewModel.onAppear()
    }

    /**
     * After finishing, the context callbacks are replaced with empty lambdas, so later events from
     * the context no longer touch this activity's views.
     */
    override fun finish() {
        super.finish()
        context.onQuestionChanged = { }
        context.onShowQuestionGuidance = { }
        context.onShowAssessmentReport = { }
        context.clearDisposables()
    }

    override fun onDestroy() {
        // Only the two speaking view types have their callback cleared; the listening view is
        // dropped by removeAllViews alone.
        currentSpeakingView?.let {
            if (it is ProficiencyAssessmentSentenceShadowingQuestionContentView) {
                it.onSelectAnswer = { }
            } else if (it is ProficiencyAssessmentQuickQaQuestionContentView) {
                it.onSelectAnswer = { }
            }
        }
        currentSpeakingView = null
        binding.contentContainer.removeAllViews()

        // An active recording is cancelled so it does not keep running after the screen is gone.
        if (AudioRecorder.getInstance().isRecording) {
            AudioRecorder.getInstance().cancelRecord()
        }
        super.onDestroy()
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    private fun updateProgress(question: ProficiencyAssessmentQuestion) {
        // The label is one-based while currentIdx is zero-based: index 0 of 10 reads "1" and
        // "/10".
        binding.currentProgress.text = "${question.testingProgress.currentIdx + 1}"
        binding.total.text = "/${question.testingProgress.total}"
        // The thumb bitmap is decoded and scaled again on every question.
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.progress_thumb_rocket)
        // 将图标缩放至合适尺寸
        val newWidth = 230
        val newHeight = 230
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
        val drawable = BitmapDrawable(resources, scaledBitmap)
        // The drawable targets the display's density, so the thumb is drawn at its scaled pixel
        // size.
        binding.progressBar.thumb = drawable
        // With total 10, max is 9, so the last question at index 9 fills the bar and the first at
        // index 0 leaves it empty; a total of 1 gives max 0.
        binding.progressBar.max = question.testingProgress.total - 1
        binding.progressBar.setProgress(question.testingProgress.currentIdx, true)
    }
}
