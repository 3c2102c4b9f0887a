/*
 * Shows one quick question-and-answer item of a proficiency assessment. The listening material can
 * be played by text-to-speech a limited number of times, and the user can record an answer a
 * limited number of times. Each recording is uploaded as a shadowing record, and the returned
 * score and reason are shown. showQuestion resets all state, builds a key for the question and
 * installs a recording callback that calls createShadow. Detaching installs a callback that always
 * fails, cancels recording and drops pending uploads; attaching restores the last question's
 * callback. assessmentId is read when an upload is built, so it must be set before recording.
 */
package com.prironex.android.activity.proficiency.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.databinding.IncludeProficiencyAssessmentQuestionQuickQaBinding
import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.model.proficiency.assessment.ProficiencyAssessmentQuestion
import com.prironex.android.model.shadowing.CreateShadowingRecordRequest
import com.prironex.android.model.shadowing.CreateShadowingRecordResponse
import com.prironex.android.model.shadowing.ShadowingRecordSummary
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.formatSpannableString
import com.prironex.android.utils.innerShowDelayedTransitionAnimation
import com.prironex.android.utils.tts.AudioService
import com.prironex.android.view.PlayAndRecordView

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class ProficiencyAssessmentQuickQaQuestionContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = IncludeProficiencyAssessmentQuestionQuickQaBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    private val playAndRecordView: PlayAndRecordView = binding.playAndRecordView

    private var isPlaying = false
    /**
     * Remaining plays and recordings for the current question. They change only through their
     * setters, which clamp at zero and refresh the on-screen counters.
     */
    private var leftListeningTimes = TOTAL_LISTENING_TIMES
    private var leftAnswerTimes = TOTAL_ANSWER_TIMES
    /**
     * Key of the question on screen. createShadow compares it with the key captured at recording
     * time to drop responses for an earlier question.
     */
    private var activeQuestionKey: String? = null
    /**
     * Starts as the record view's own callback. It is replaced for each question, so
     * onAttachedToWindow can put back the right one after a detach.
     */
    private var questionRecordCompletion = playAndRecordView.onRecordCompletion
    /**
     * Filled from the last successful upload; while null, playing back the user's own
     * pronunciation gets no URL.
     */
    private var shadowingRecord: ShadowingRecordSummary? = null

    private val compositeDisposable = CompositeDisposable()

    var assessmentId: String? = null
    var onSelectAnswer: (ProficiencyAssessmentQuestion.Answer) -> Unit = {}


    init {
        playAndRecordView.disableSpeed = true
        val configuration = playAndRecordView.currentConfig()
        configuration.title = "点击作答"
        configuration.alwaysShowTips = "还可尝试${leftAnswerTimes}次"
        playAndRecordView.setConfiguration(configuration)
        // Recording is allowed only while attempts remain; otherwise a toast is shown and the
        // start is refused.
        playAndRecordView.shouldStartRecord = {
            if (leftAnswerTimes > 0) {
                true
            } else {
                ToastUtils.showShort(context, "本题作答次数已用完")
                false
            }
        }
        playAndRecordView.onPlayMyPronunciation = {
            shadowingRecord?.audioFileUrl
        }
        ClickUtils.applySingleDebouncing(binding.quickQText) {
            ToastUtils.showShort(context, "能力测评中，暂时禁止查词")
        }
        binding.answerContainer.disableLookupWordAndHideMoreButton("能力测评中，暂时禁止查词")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Undoes the failing callback that onDetachedFromWindow installs.
        playAndRecordView.onRecordCompletion = questionRecordCompletion
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Any recording still finishing after detach is reported as failed
        playAndRecordView.onRecordCompletion = { _, _, completion ->
            completion(false)
        }
        playAndRecordView.cancelRecording()
        // clear, unlike dispose, leaves the container usable, so uploads made after the view is
        // reattached are still tracked.
        compositeDisposable.clear()
    }

    fun showQuestion(question: ProficiencyAssessmentQuestion) {
        reset()

        // Combines type, progress index and the text's hash, e.g. type T at index 3 gives
        // "T_3_<hash>". Two questions with equal type, index and text get the same key.
        val questionKey = "${question.type}_${question.testingProgress.currentIdx}_${question.question.hashCode()}"
        activeQuestionKey = questionKey

        binding.tvQuestion.text = question.question
        playAndRecordView.onPlayAIPronunciation = {
            question.question
        }
        // The closure captures this question's key, so each upload is later checked against the
        // question it was recorded for.
        questionRecordCompletion = { audioUrl, durationSeconds, completion ->
            createShadow(questionKey, audioUrl, durationSeconds.toInt(), completion)
        }
        playAndRecordView.onRecordCompletion = questionRecordCompletion

        // Tapping toggles playback: a tap while playing stops audio, and any other tap plays the
        // material if plays remain. A null material is played as an empty string.
        ClickUtils.applySingleDebouncing(binding.playBubble) {
            binding.root.innerShowDelayedTransitionAnimation()
            if (isPlaying) {
                isPlaying = false
                updatePlayingStatus()

                AudioService.getInstance().stop()
            } else {
                if (leftListeningTimes > 0) {
                    val text = question.listeningMaterial ?: ""
                    playSentence(text)
                } else {
                    ToastUtils.showShort(context, "本题播放次数已用完")
                }
            }
        }

    }

    /**
     * Stops audio and clears the key before the counters, score and answer area are restored to a
     * fresh question state.
     */
    private fun reset() {
        AudioService.getInstance().stop()
        activeQuestionKey = null
        setLeftAnswerTimes(TOTAL_ANSWER_TIMES)
        setLeftListeningTimes(TOTAL_LISTENING_TIMES)
        setPlaying(false)
        playAndRecordView.applyConfiguration {
            it.hasPronunciation = false
            it.isShowMyPronunciationBtn = false
        }
        playAndRecordView.initPronunciationScore(null)
        playAndRecordView.setPronunciationScoreDetails(null, true)
        playAndRecordView.cancelRecording()
        shadowingRecord = null
        binding.answerContainer.visibility = View.GONE
    }

    private fun playSentence(sentence: String) {
        // The playing state is shown at once. The listening count drops only when speakStart
        // fires, not when the play is requested.
        isPlaying = true
        updatePlayingStatus()
        AudioService.getInstance().playTTS(context, sentence, true, object : OnTTSStateListener {
            override fun speakStart() {
                setLeftListeningTimes(maxOf(0, leftListeningTimes - 1))
            }

            override fun portraitChange() {
            }

            override fun speakEnded() {
                // Returns the bubble to its idle look when speech ends.
                binding.root.innerShowDelayedTransitionAnimation()
                isPlaying = false
                updatePlayingStatus()
            }

            override fun speakFinish() {

            }
        })
    }

    /**
     * Keeps the attempt count and the tip text under the record button in step; e.g. 2 attempts
     * read as 2, and 1 after one scored upload.
     */
    private fun setLeftAnswerTimes(value: Int) {
        leftAnswerTimes = value
        binding.playAndRecordView.applyConfiguration {
            it.alwaysShowTips = "还可尝试${leftAnswerTimes}次"
        }
    }

    /**
     * Rebuilds the highlighted label so its count matches leftListeningTimes.
     */
    private fun setLeftListeningTimes(value: Int) {
        leftListeningTimes = value
        binding.quickQaOthersSayText.text = formatSpannableString(
            context, "对方说", "（还可听${leftListeningTimes}次）：",
            context.getColor(R.color.color_ff9c00)
        )
    }

    private fun setPlaying(value: Boolean) {
        isPlaying = value
        updatePlayingStatus()
    }

    /**
     * While playing, the animation already on the icon is started. When stopped, a fresh drawable
     * is loaded from resources, which shows the animation from its first frame.
     */
    private fun updatePlayingStatus() {
        binding.playingTxt.visibility = if (isPlaying) View.VISIBLE else View.GONE
        if (isPlaying) {
            val drawable = (binding.playIcon.drawable) as AnimationDrawable
            drawable.start()
        } else {
            binding.playIcon.setImageDrawable(resources.getDrawable(R.drawable.new_play_btn_anim))
        }
    }

    /**
     * Uploads one recording and reports the outcome to the record view through completion.
     * assessmentId fills both the quick QA id and the assessment record id.
     */
    private fun createShadow(
        questionKey: String,
        audioFileUrl: String,
        audioFileDurationSeconds: Int,
        completion: (Boolean) -> Unit
    ) {
        val request = CreateShadowingRecordRequest().apply {
            quickQaId = assessmentId
            type = "SHADOWING_TYPE_QUICK_QA"
            scene = "SHADOWING_SCENE_QUICK_QA"
            this.audioFileUrl = audioFileUrl
            this.audioFileDurationSeconds = audioFileDurationSeconds
            inProficiencyAssessmentRecordId = assessmentId
        }
        ServerManager.shadowingRecordCreate(request, context, object : MyObserver<CreateShadowingRecordResponse>() {
            // Tracking the subscription lets onDetachedFromWindow cancel an upload still in
            // flight.
            override fun onBegin(d: Disposable) {
                compositeDisposable.add(d)
            }

            override fun onError(errorResult: ErrorResult) {
                completion(false)
                ToastUtils.showShort(context, errorResult.msg)
            }

            override fun onData(t: CreateShadowingRecordResponse?) {
                // A response without a record counts as a failure and does not use up an attempt.
                if (t?.shadowingRecord == null) {
                    completion(false)
                    ToastUtils.showShort(context, "跟读失败，返回数据为空,请重试")
                    return
                }
                // The record view is told of success before the key check, so its recording flow
                // ends even for a stale question; only the counter and the result display are
                // skipped.
                completion(true)
                // Ignore results that arrive after another question was shown
                if (activeQuestionKey != questionKey) {
                    return
                }
                // With 2 attempts, the first scored upload leaves 1 and the second leaves 0, after
                // which shouldStartRecord refuses further recordings.
                setLeftAnswerTimes(maxOf(0, leftAnswerTimes - 1))
                onSelectAnswer.invoke(ProficiencyAssessmentQuestion.Answer.ShadowingRecordId(t.shadowingRecord.id))
                shadowingRecord = t.shadowingRecord

                val quickQaScoreInfo = t.shadowingRecord.polishReport.quickQaScoreInfo
                binding.playAndRecordView.applyConfiguration {
                    it.title = "得分"
                    it.hasPronunciation = true
                    it.isShowMyPronunciationBtn = true
                }
                binding.playAndRecordView.setPronunciationScore(quickQaScoreInfo.score)
                binding.playAndRecordView.showScoreAnimation()

                // The answer area gets an empty first value, then the recognised user speech and
                // the score reason.
                binding.answerContainer.configure(
                    "",
                    t.shadowingRecord.userSpeak,
                    quickQaScoreInfo.reason,
                )
                binding.answerContainer.visibility = View.VISIBLE
            }

            override fun onEnd() {
            }
        })
    }

    companion object {
        /**
         * Both limits apply per question and are restored by reset each time showQuestion runs.
         */
        const val TOTAL_LISTENING_TIMES = 2
        const val TOTAL_ANSWER_TIMES = 2
    }
}
