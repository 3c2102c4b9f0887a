/*
 * Shows one sentence-shadowing question in a proficiency assessment: the user can play a sample,
 * record an attempt and submit it to the server as a shadowing record. showQuestion resets state,
 * builds a key for the question and installs a record-completion callback that calls createShadow.
 * On success, createShadow lowers the remaining attempts, reports the record id through
 * onSelectAnswer and shows the pronunciation scores. The callback is kept in
 * questionRecordCompletion so that onAttachedToWindow can restore it after onDetachedFromWindow
 * swapped in one that reports failure.
 */
package com.prironex.android.activity.proficiency.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.databinding.IncludeProficiencyAssessmentQuestionSentenceShadowingBinding
import com.prironex.android.model.proficiency.assessment.ProficiencyAssessmentQuestion
import com.prironex.android.model.shadowing.CreateShadowingRecordRequest
import com.prironex.android.model.shadowing.CreateShadowingRecordResponse
import com.prironex.android.model.shadowing.ShadowingRecordSummary
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.tts.AudioService
import com.prironex.android.view.PlayAndRecordView

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import kotlin.math.max

class ProficiencyAssessmentSentenceShadowingQuestionContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = IncludeProficiencyAssessmentQuestionSentenceShadowingBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    private val playAndRecordView: PlayAndRecordView = binding.playAndRecordView
    /**
     * Starts at TOTAL_TIMES (2). Each successful upload lowers it by one, clamped at 0, and
     * shouldStartRecord refuses to record once it reaches 0.
     */
    private var leftTimes: Int = TOTAL_TIMES
    private val compositeDisposable = CompositeDisposable()
    /**
     * Key of the question currently on screen. It is null between reset and showQuestion, and
     * createShadow compares against it to drop responses meant for an earlier question.
     */
    private var activeQuestionKey: String? = null
    /**
     * Holds the view's initial callback until showQuestion replaces it. onAttachedToWindow
     * reinstalls whatever it holds.
     */
    private var questionRecordCompletion = playAndRecordView.onRecordCompletion
    /**
     * Last record returned by the server. Its audioFileUrl is what the my-pronunciation playback
     * plays, so it stays null until a successful upload.
     */
    private var shadowingRecord: ShadowingRecordSummary? = null

    /**
     * 测评记录ID，创建跟读记录时携带
     */
    var assessmentId: String? = null

    /**
     * Updates the counter and the tip on playAndRecordView together, so the shown text always
     * matches the count.
     */
    private fun setLeftTimes(value: Int) {
        leftTimes = value
        binding.playAndRecordView.applyConfiguration {
            it.alwaysShowTips = "还可尝试${value}次"
        }
    }

    var onSelectAnswer: (ProficiencyAssessmentQuestion.Answer) -> Unit = {}

    init {
        playAndRecordView.disableSpeed = true
        playAndRecordView.currentConfig().also {
            it.title = "点击跟读"
            it.alwaysShowTips = "还可尝试${leftTimes}次"
            it.aiPronunciationTitle = "播放示例"
            it.isShowAIPronunciationBtn = true
        }.apply {
            playAndRecordView.setConfiguration(this)

        }

        // Returning false stops the recording from starting and shows a toast saying the attempts
        // are used up.
        playAndRecordView.shouldStartRecord = shouldStartRecord@{
            if (leftTimes <= 0) {
                ToastUtils.showShort(context, "本题作答次数已用完")
                return@shouldStartRecord false
            }
            return@shouldStartRecord true
        }
        playAndRecordView.onPlayMyPronunciation = {
            shadowingRecord?.audioFileUrl
        }
        // Word lookup is turned off during the assessment, and a tap on the sentence only shows a
        // debounced toast.
        binding.question.isWordSearchable = false
        ClickUtils.applySingleDebouncing(binding.question) {
            ToastUtils.showShort(context, "能力测评中，暂时禁止查词")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        playAndRecordView.onRecordCompletion = questionRecordCompletion
    }

    /**
     * While detached, any finished recording is reported as failed instead of uploaded. The
     * ongoing recording is cancelled and pending requests are disposed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        playAndRecordView.onRecordCompletion = { _, _, complete ->
            complete.invoke(false)
        }
        playAndRecordView.cancelRecording()
        compositeDisposable.clear()
    }

    fun showQuestion(question: ProficiencyAssessmentQuestion) {
        reset()
        // Combines type, progress index and the sentence's hash. For example, two questions at
        // index 3 and 4 get different keys even with the same sentence.
        val questionKey =
            "${question.type}_${question.testingProgress.currentIdx}_${question.question.hashCode()}"
        this.activeQuestionKey = questionKey
        binding.question.text = question.question
        playAndRecordView.onPlayAIPronunciation = {
            question.question
        }
        // Captures this question's key and sentence, so a late response can be matched against
        // activeQuestionKey.
        questionRecordCompletion = { recordPath, duration, complete ->
            createShadow(
                questionKey,
                question.question, recordPath, duration.toInt(), complete
            )
        }
        playAndRecordView.onRecordCompletion = questionRecordCompletion
    }

    /**
     * Must run before a new question is shown. It stops audio, clears the key, restores the
     * attempt count and hides the previous scores and playback button.
     */
    private fun reset() {
        AudioService.getInstance().stop()
        activeQuestionKey = null
        setLeftTimes(TOTAL_TIMES)
        playAndRecordView.applyConfiguration {
            it.hasPronunciation = false
            it.isShowMyPronunciationBtn = false
        }
        playAndRecordView.initPronunciationScore(null)
        playAndRecordView.setPronunciationScoreDetails(null, true)
        playAndRecordView.cancelRecording()
        shadowingRecord = null
    }


    private fun createShadow(
        questionKey: String,
        sentence: String,
        recordPath: String,
        duration: Int,
        complete: (Boolean) -> Unit
    ) {
        // Only the values set here go into the request. The assessment id may still be null if it
        // was never assigned.
        val request = CreateShadowingRecordRequest().apply {
            this.sentence = sentence
            type = "SHADOWING_TYPE_SENTENCE"
            audioFileUrl = recordPath
            audioFileDurationSeconds = duration
            inProficiencyAssessmentRecordId = assessmentId
        }
        ServerManager.shadowingRecordCreate(request, context,
            object : MyObserver<CreateShadowingRecordResponse>() {
                override fun onBegin(d: Disposable) {
                    // The subscription is stored so that onDetachedFromWindow can dispose of the
                    // request.
                    compositeDisposable.add(d)
                }

                override fun onData(t: CreateShadowingRecordResponse?) {
                    // An empty response counts as a failed attempt and does not consume a try.
                    if (t?.shadowingRecord == null) {
                        complete.invoke(false)
                        ToastUtils.showShort(context, "跟读失败，返回数据为空,请重试")
                        return
                    }
                    // complete runs before the key check, so the recorder is told of success even
                    // if the question has changed meanwhile.
                    complete.invoke(true)
                    if (activeQuestionKey != questionKey) {
                        return
                    }
                    setLeftTimes(max(0, leftTimes - 1))
                    onSelectAnswer(ProficiencyAssessmentQuestion.Answer.ShadowingRecordId(t.shadowingRecord.id))
                    this@ProficiencyAssessmentSentenceShadowingQuestionContentView.shadowingRecord =
                        t.shadowingRecord
                    val errorCorrectionInfo =
                        t.shadowingRecord.polishReport.pronunciationErrorCorrectionInfo
                    val playAndRecordView = binding.playAndRecordView
                    playAndRecordView.applyConfiguration {
                        it.hasPronunciation = true
                        it.isShowMyPronunciationBtn = true
                    }

                    // The overall score is set only when correction info exists and is not
                    // standard. The details are set in every case, even when they are null.
                    if (errorCorrectionInfo != null && !errorCorrectionInfo.isStandard) {
                        playAndRecordView.setPronunciationScore(
                            errorCorrectionInfo.overall
                        )
                    }
                    playAndRecordView.setPronunciationScoreDetails(
                        errorCorrectionInfo,
                        false
                    )
                    binding.question.configure(
                        sentence,
                        t.shadowingRecord.polishReport
                    )

                }

                override fun onEnd() {
                }

                // A network or server error reports failure to the recorder and leaves the attempt
                // count unchanged.
                override fun onError(errorResult: ErrorResult) {
                    complete.invoke(false)
                    ToastUtils.showShort(context, errorResult.msg)
                }

            })
    }

    companion object {
        /**
         * Number of recording attempts each question allows.
         */
        const val TOTAL_TIMES = 2
    }
}
