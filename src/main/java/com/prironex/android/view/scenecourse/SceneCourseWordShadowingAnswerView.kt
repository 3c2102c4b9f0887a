/*
 * A LinearLayout that runs one word shadowing question: it shows the word's details, lets the
 * learner record through the embedded play-and-record view, uploads each recording as a shadowing
 * record and shows the returned pronunciation score. The host calls showQuestion for each
 * question, and a new question id clears the recording state while an existing record passed in is
 * shown again as a score. A finished recording goes to ServerManager, and a successful response
 * updates the score and result views and then notifies the host through onCreatedShadowingRecord.
 * Request subscriptions are collected and cleared when the view is detached.
 */
package com.prironex.android.view.scenecourse

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.prironex.android.databinding.IncludeSceneCourseQuestionWordShadowingBinding
import com.prironex.android.model.SceneCourse.SceneCourseQuestion
import com.prironex.android.model.shadowing.CreateShadowingRecordRequest
import com.prironex.android.model.shadowing.CreateShadowingRecordResponse
import com.prironex.android.model.shadowing.ShadowingRecordSummary
import com.prironex.android.model.vocabulary.Word
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.setFontSize16
import com.prironex.android.utils.showDelayedTransitionAnimation
import com.prironex.android.utils.tts.AudioService
import com.prironex.android.view.PlayAndRecordView
import com.prironex.android.view.wordlookup.WordDetailsType

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 单词跟读作答视图。
 */
class SceneCourseWordShadowingAnswerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = IncludeSceneCourseQuestionWordShadowingBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    private val playAndRecordView = binding.playAndRecordView
    /**
     * Holds each request subscription handed over in onBegin, so detaching can drop callbacks that
     * are still pending.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Copied into every create request; a null value is sent unchanged.
     */
    var courseUnitLearningRecordId: String? = null
    /**
     * Receives the word, the overall score as a Float (0 when the response has no correction info)
     * and the new record.
     */
    var onCreatedShadowingRecord: (Word, Float, ShadowingRecordSummary) -> Unit = { _, _, _ -> }
    /**
     * Asked each time a recording is about to start; returning false blocks the recording.
     */
    var canStartAnswer: () -> Boolean = { true }

    private var currentQuestion: SceneCourseQuestion? = null
    private var currentWord: Word? = null
    /**
     * The latest record for the shown word; its audioFileUrl is what the play-my-pronunciation
     * button plays, and nothing is returned while it is null.
     */
    private var shadowingRecord: ShadowingRecordSummary? = null
    var questionIdx: Int = 0

    init {
        binding.title.setFontSize16()
        playAndRecordView.currentConfig().let { configuration ->
            configuration.title = "点击跟读"
            playAndRecordView.setConfiguration(configuration)
        }
        // The lambda reads canStartAnswer when it runs, so a host that assigns the property after
        // construction still takes effect.
        playAndRecordView.shouldStartRecord = { canStartAnswer() }
        playAndRecordView.onPlayMyPronunciation = {
            shadowingRecord?.audioFileUrl
        }
    }

    fun showQuestion(
        question: SceneCourseQuestion,
        word: Word,
        shadowingRecord: ShadowingRecordSummary?
    ) {
        // Showing the same question id again keeps the recording state; a different id, or the
        // first question while currentQuestion is null, resets it.
        if (question.id != currentQuestion?.id) {
            reset()
        }

        currentQuestion = question
        currentWord = word

        binding.wordDetailsView.configure(
            word = word,
            showDefinitionAndExampleSentences = shadowingRecord == null
        )

        val reusedRecord = this.shadowingRecord
        this.shadowingRecord = shadowingRecord

        // The score views are rebuilt only when the record id changes: old id A with new id A
        // skips the branch, while old A with new null enters it and hides the result view.
        if (reusedRecord == null || reusedRecord.id != shadowingRecord?.id) {
            val reportInfo = shadowingRecord?.pronunciationErrorCorrectionInfo()
            if (reportInfo != null) {
                playAndRecordView.applyConfiguration {
                    it.hasPronunciation = true
                    it.isShowMyPronunciationBtn = true
                    it.title = "得分"
                }
                playAndRecordView.initPronunciationScore(reportInfo.overall)
                playAndRecordView.setPronunciationScoreDetails(reportInfo, true)

                binding.wordShadowResultView.visibility = VISIBLE
                binding.wordShadowResultView.configureWordShadowingResult(word, reportInfo)
            } else {
                binding.wordShadowResultView.visibility = GONE
            }
        }

        // Replaced on every call so the upload uses the word currently shown; the duration is
        // converted with toInt before it is sent.
        playAndRecordView.onRecordCompletion = { filePath, duration, completion ->
            createShadow(word, filePath, duration.toInt(), completion)
        }
    }

    private fun reset() {
        // Returns the view to its unanswered state: it stops shared audio playback, clears the
        // scores, cancels any recording in progress, forgets the record and collapses the
        // definitions.
        AudioService.getInstance().stop()
        playAndRecordView.applyConfiguration {
            it.hasPronunciation = false
            it.isShowMyPronunciationBtn = false
            it.title = "点击跟读"
        }
        playAndRecordView.initPronunciationScore(null)
        playAndRecordView.setPronunciationScoreDetails(null, true)
        playAndRecordView.cancelRecording()
        shadowingRecord = null

        binding.wordShadowResultView.visibility = GONE
        binding.wordDetailsView.setShowStates(WordDetailsType.DEFINITIONS, false)
    }

    private fun createShadow(
        word: Word,
        filePath: String,
        bodyLengthInSeconds: Int,
        completion: (Boolean) -> Unit
    ) {
        val request = CreateShadowingRecordRequest()
        request.word_id = word.id
        request.type = "SHADOWING_TYPE_WORD"
        // The local recording path is sent in the audio URL field.
        request.audioFileUrl = filePath
        request.audioFileDurationSeconds = bodyLengthInSeconds
        request.sceneCourseUnitLearningRecordId = courseUnitLearningRecordId

        ServerManager.shadowingRecordCreate(
            request,
            context,
            object : MyObserver<CreateShadowingRecordResponse>() {
                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onData(t: CreateShadowingRecordResponse?) {
                    val shadowingRecord = t?.shadowingRecord
                    // A response without a record counts as a failure, so the record view gets
                    // false and the learner sees a toast.
                    if (shadowingRecord == null) {
                        completion(false)
                        ToastUtils.showShort(this@SceneCourseWordShadowingAnswerView.context, "跟读失败，返回数据为空,请重试")
                        return
                    }

                    completion(true)
                    // The transition is started after completion(true) and before the view changes
                    // below, so those changes animate.
                    showDelayedTransitionAnimation()
                    this@SceneCourseWordShadowingAnswerView.shadowingRecord = shadowingRecord

                    val correctionInfo = shadowingRecord.polishReport.pronunciationErrorCorrectionInfo
                    playAndRecordView.applyConfiguration {
                        it.hasPronunciation = true
                        it.isShowMyPronunciationBtn = true
                        it.title = "得分"
                    }
                    // The score number is set only for a non-standard result, while the details
                    // are always passed on, even when null.
                    if (correctionInfo != null && !correctionInfo.isStandard) {
                        playAndRecordView.setPronunciationScore(correctionInfo.overall)
                    }
                    playAndRecordView.setPronunciationScoreDetails(correctionInfo, false)

                    // Definitions that were hidden because a record already existed are revealed
                    // again after the new result.
                    if (!binding.wordDetailsView.showDefinitionAndExampleSentences) {
                        binding.wordDetailsView.setShowStates(WordDetailsType.DEFINITIONS, true, false)
                    }

                    binding.wordShadowResultView.visibility = VISIBLE
                    binding.wordShadowResultView.configureWordShadowingResult(word, correctionInfo)

                    onCreatedShadowingRecord(
                        word,
                        correctionInfo?.overall?.toFloat() ?: 0f,
                        shadowingRecord
                    )
                }

                override fun onError(errorResult: ErrorResult) {
                    // Reports failure to the record view and shows the server's message.
                    completion(false)
                    ToastUtils.showShort(this@SceneCourseWordShadowingAnswerView.context, errorResult.msg)
                }

                override fun onEnd() {
                }
            }
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes pending requests so their callbacks cannot update a detached view, and
        // the container stays usable if the view is attached again.
        compositeDisposable.clear()
    }
}
