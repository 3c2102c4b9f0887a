/*
 * Displays one scene-course sentence for shadowing practice: the sentence with its polish report,
 * a record/play control, and a toggleable translation or analysis panel. The host calls
 * showQuestion with the question, the sentence and any existing shadowing record. That method
 * wires the recorder's callbacks so a finished recording goes through createShadow to the server,
 * and the returned record updates the score, the sentence display and the host via
 * onCreatedShadowingRecord. selectedTab, shadowingRecord and currentSentence are shared state read
 * by the tab panel, the auto-play collector and the network callbacks. Attaching starts listening
 * for auto-play signals; detaching drops pending requests and that listener.
 */
package com.prironex.android.view.scenecourse

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.databinding.IncludeSceneCourseQuestionSentenceShadowingBinding
import com.prironex.android.model.SceneCourse.SceneCourseQuestion
import com.prironex.android.model.message.Message
import com.prironex.android.model.message.UserMessage
import com.prironex.android.model.polish.PolishGenerateRequest
import com.prironex.android.model.result.GetPolishResponse
import com.prironex.android.model.shadowing.CreateShadowingRecordRequest
import com.prironex.android.model.shadowing.CreateShadowingRecordResponse
import com.prironex.android.model.shadowing.ShadowingRecordSummary
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.setFontSize16
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.innerShowDelayedTransitionAnimation
import com.prironex.android.utils.tts.AudioService
import com.prironex.android.view.PlayAndRecordView
import com.prironex.android.viewmodel.scenecourse.SceneCourseAnswerQuestionViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SceneCourseSentenceShadowingAnswerView : LinearLayout {
    /**
     * Inflated with attachToRoot true, so the layout's views become direct children of this
     * LinearLayout.
     */
    private val binding = IncludeSceneCourseQuestionSentenceShadowingBinding.inflate(LayoutInflater.from(context), this, true)
    private val playAndRecordView = binding.playAndRecordView
    private val compositeDisposable = CompositeDisposable()
    /**
     * Runs on the main dispatcher so collectors can touch views; the SupervisorJob keeps the scope
     * usable after onDetachedFromWindow cancels its children, allowing a fresh collector on the
     * next attach.
     */
    private val viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var currentQuestion: SceneCourseQuestion? = null
    var questionIdx: Int = 0
    private var currentSentence: Message? = null
    var courseUnitLearningRecordId: String? = null
    /**
     * 0 shows the translation, 1 shows the sentence analysis and -1 hides the panel; tapping the
     * active tab toggles it to -1, and tapping the other tab selects it.
     */
    private var selectedTab = 0
    /**
     * Null until the user has a record for this sentence; while null the auto-play collector may
     * play the AI reading, and onPlayMyPronunciation returns no URL.
     */
    private var shadowingRecord: ShadowingRecordSummary? = null
    /**
     * Called only after a record is created for the sentence still shown; the Float is the overall
     * pronunciation score, or 0 when the report has no error-correction info.
     */
    var onCreatedShadowingRecord: (UserMessage, Float, ShadowingRecordSummary) -> Unit = { _, _, _ -> }
    /**
     * Consulted through playAndRecordView.shouldStartRecord before a recording starts; the default
     * allows it.
     */
    var canStartAnswer: () -> Boolean = { true }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        binding.apply {
            title.setFontSize16()
            question.setFontSize16()
            tvTranslate.setFontSize16()
            tvAnalyze.setFontSize16()
            tvSelectedTabContent.setFontSize16()

            playAndRecordView.setConfiguration(playAndRecordView.currentConfig().apply {
                title = "点击跟读"
                aiPronunciationTitle = "AI整句朗读"
                isShowAIPronunciationBtn = true
            })
            playAndRecordView.shouldStartRecord = {
                canStartAnswer.invoke()
            }
            playAndRecordView.onPlayMyPronunciation = {
                shadowingRecord?.audioFileUrl
            }
            ClickUtils.applySingleDebouncing(tvTranslate) {
                this@SceneCourseSentenceShadowingAnswerView.innerShowDelayedTransitionAnimation()
                // Example: with the translation shown (0), a tap hides the panel (-1); from -1 or
                // 1, a tap shows the translation.
                selectedTab = if (selectedTab == 0) {
                    -1
                } else {
                    0
                }
                updateTab()
            }

            ClickUtils.applySingleDebouncing(tvAnalyze) {
                this@SceneCourseSentenceShadowingAnswerView.innerShowDelayedTransitionAnimation()
                selectedTab = if (selectedTab == 1) {
                    -1
                } else {
                    1
                }
                updateTab()
            }

        }
    }

    private fun launchAutoPlay() {
        // Each emission from the view model's auto-play stream re-checks the current state rather
        // than a snapshot taken at launch.
        SceneCourseAnswerQuestionViewModel
            .autoPlaySceneCourseQuestionContent
            .onEach {
                //仅在已显示、尚无跟读记录且未在录音或播放时自动朗读
                if (isAttachedToWindow && shadowingRecord == null) {
                    if (!playAndRecordView.state.isRecording && !playAndRecordView.state.isPlaying) {
                        playAndRecordView.playAIPronunciation()
                    }
                }
            }
            .launchIn(viewScope)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new collector is launched on every attach and onDetachedFromWindow cancels it, so at
        // most one runs per attachment.
        launchAutoPlay()
    }

    fun showQuestion(question: SceneCourseQuestion, sentence: Message, shadowingRecord: ShadowingRecordSummary?) {
        // Only a different question id resets scores, recording and tab; re-showing the same
        // question keeps the selected tab and any recording in progress.
        if (question.id != currentQuestion?.id) {
            reset()
        }
        currentQuestion = question
        this.currentSentence = sentence
        binding.question.configure(sentence.userMessage.content,
            shadowingRecord?.polishReport
                ?: sentence.userMessage.polishReport
        )
        // Score UI is re-applied only when the record is new or its id changed, so a refresh with
        // the same record id leaves a score set by createShadow untouched. When the new record is
        // null or has no error info, nothing is applied here.
        val prevShadowingRecord = this.shadowingRecord
        this.shadowingRecord = shadowingRecord
        if (prevShadowingRecord == null || prevShadowingRecord.id != shadowingRecord?.id) {
            val errorInfo = shadowingRecord?.pronunciationErrorCorrectionInfo()
            errorInfo?.let {
                playAndRecordView.applyConfiguration {
                    it.hasPronunciation = true
                    it.isShowMyPronunciationBtn = true
                }
                playAndRecordView.initPronunciationScore(errorInfo.overall)
                playAndRecordView.setPronunciationScoreDetails(
                    errorInfo,
                    true
                )
            }
        }

        // Both callbacks are replaced on each call so they capture the latest sentence.
        playAndRecordView.onPlayAIPronunciation = {
            sentence.userMessage.content
        }
        // The duration is converted with toInt(), so a fractional value such as 3.9 is truncated
        // to 3.
        playAndRecordView.onRecordCompletion = { audioUrl, audioFileDurationSeconds, onCompletion ->
            val userMessage = sentence.userMessage
            createShadow(
                userMessage,
                audioUrl,
                audioFileDurationSeconds.toInt(),
                onCompletion = onCompletion
            )
        }
        updateTab()
    }

    /**
     * Clears everything tied to the previous question: it stops any playing audio, hides and
     * empties the pronunciation score, cancels an unfinished recording, returns to the translation
     * tab and forgets the record. Called before currentQuestion is replaced.
     */
    private fun reset() {
        AudioService.instance.stop()
        playAndRecordView.applyConfiguration {
            it.hasPronunciation = false
            it.isShowMyPronunciationBtn = false
        }
        playAndRecordView.initPronunciationScore(null)
        playAndRecordView.setPronunciationScoreDetails(null, true)
        playAndRecordView.cancelRecording()
        selectedTab = 0
        shadowingRecord = null
    }

    /**
     * Re-renders the tab colours and the panel from selectedTab; call it after changing
     * selectedTab or currentSentence.
     */
    private fun updateTab() {
        when (selectedTab) {
            0 -> {
                binding.tvTranslate.setTextColor(context.getColor(R.color.color_0EBD8D))
                binding.tvAnalyze.setTextColor(context.getColor(R.color.color_999999))
                binding.tvSelectedTabContent.visibility = VISIBLE
                // A missing translation shows as blank text rather than leaving the previous
                // sentence's translation.
                val t = currentSentence?.userMessage?.translation ?: ""
                binding.tvSelectedTabContent.text = t
            }
            1 -> {
                binding.tvTranslate.setTextColor(context.getColor(R.color.color_999999))
                binding.tvAnalyze.setTextColor(context.getColor(R.color.color_0EBD8D))
                binding.tvSelectedTabContent.visibility = VISIBLE
                val t =
                    currentSentence?.userMessage?.polishReport?.detailedLectureNotesInfo?.content
                // With no cached lecture notes a fetch is started, and its response fills the
                // sentence's polish report so the next visit to this tab uses the cache. Until the
                // data arrives, each switch to tab 1 starts another fetch.
                if (t == null) {
                    loadSentenceAnalyzeInfo()
                } else {
                    binding.tvSelectedTabContent.text = t
                }
            }
            else -> {
                binding.tvTranslate.setTextColor(context.getColor(R.color.color_999999))
                binding.tvAnalyze.setTextColor(context.getColor(R.color.color_999999))
                binding.tvSelectedTabContent.visibility = GONE
            }
        }
    }

    /**
     * Uploads one recording as a shadowing record for the message; onData and onError each report
     * success or failure to the recorder through onCompletion.
     */
    private fun createShadow(
        userMessage: UserMessage,
        audioFileUrl: String,
        audioFileDurationSeconds: Int,
        onCompletion: (Boolean) -> Unit
    ) {
        val request = CreateShadowingRecordRequest()
        request.messageId = userMessage.id
        request.type = "SHADOWING_TYPE_MESSAGE"
        request.audioFileUrl = audioFileUrl
        request.audioFileDurationSeconds = audioFileDurationSeconds
        request.sceneCourseUnitLearningRecordId = courseUnitLearningRecordId
        ServerManager.shadowingRecordCreate(
            request,
            context,
            object : MyObserver<CreateShadowingRecordResponse>() {
                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onData(t: CreateShadowingRecordResponse?) {
                    // A null record counts as failure even though the request itself succeeded.
                    if (t?.shadowingRecord == null) {
                        onCompletion.invoke(false)
                        ToastUtils.showShort(context, "跟读失败，返回数据为空,请重试")
                    } else {
                        onCompletion.invoke(true)
                        // onCompletion runs before this check so the recorder is told of success
                        // even when the user has moved to another sentence. In that case the
                        // record is dropped rather than shown on the wrong sentence.
                        if (currentSentence?.userMessage?.id != userMessage.id) return
                        this@SceneCourseSentenceShadowingAnswerView.shadowingRecord =
                            t.shadowingRecord
                        t.shadowingRecord.polishReport.let { polishReport ->
                            val errorInfo = polishReport.pronunciationErrorCorrectionInfo

                            playAndRecordView.applyConfiguration {
                                it.hasPronunciation = true
                                it.isShowMyPronunciationBtn = true
                            }
                            // The numeric score is set only for non-standard pronunciation; the
                            // details call below runs in every case, including a null errorInfo.
                            if (errorInfo != null && !errorInfo.isStandard()) errorInfo.overall.let(
                                playAndRecordView::setPronunciationScore
                            )
                            playAndRecordView.setPronunciationScoreDetails(errorInfo, false)

                            binding.question.configure(
                                userMessage.content,
                                t.shadowingRecord.polishReport
                            )

                            // Fires only for the sentence still displayed, because of the early
                            // return above.
                            onCreatedShadowingRecord.invoke(
                                userMessage,
                                (errorInfo?.overall?.toFloat() ?: 0f),
                                t.shadowingRecord
                            )
                        }
                    }
                }

                override fun onError(errorResult: ErrorResult) {
                    onCompletion.invoke(false)
                    ToastUtils.showShort(context, errorResult.msg)
                }

                override fun onEnd() {
                }
            })
    }

    //加载句子分析
    private fun loadSentenceAnalyzeInfo() {
        val request = PolishGenerateRequest()
        // Captured so the response is stored on the sentence that was requested, even if the view
        // has moved on.
        val sentence = currentSentence
        request.messageId = currentSentence?.userMessage?.id ?: ""
        request.generateTypes = mutableListOf("POLISH_REPORT_GENERATE_TYPE_DETAILED_LECTURE_NOTES")
        ServerManager.polishGenerateV2(request, object : MyObserver<GetPolishResponse>() {
            override fun onBegin(d: Disposable) {
                compositeDisposable.add(d)
                this@SceneCourseSentenceShadowingAnswerView.innerShowDelayedTransitionAnimation()
                binding.tvSelectedTabContent.text = "Thinking..."
            }

            override fun onData(t: GetPolishResponse) {
                this@SceneCourseSentenceShadowingAnswerView.innerShowDelayedTransitionAnimation()
                sentence?.userMessage?.polishReport = t.polishReport
                // Identity check plus tab check: the text is written only if the same sentence is
                // still shown with the analysis tab open.
                if (currentSentence === sentence && selectedTab == 1) {
                    binding.tvSelectedTabContent.text = t.polishReport.detailedLectureNotesInfo.content
                }
            }

            override fun onError(errorResult: ErrorResult) {
                ToastUtils.showShort(context, errorResult.msg)
            }

            override fun onEnd() {
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear() rather than dispose() keeps the container usable for requests made after the
        // view is attached again.
        compositeDisposable.clear()
        // Cancelling the scope's children stops the auto-play collector until the next attach;
        // clear() above disposes in-flight requests so their callbacks never touch a detached view.
        viewScope.coroutineContext.cancelChildren()
    }

}
