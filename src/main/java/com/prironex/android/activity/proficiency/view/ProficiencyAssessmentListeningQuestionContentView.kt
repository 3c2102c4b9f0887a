/*
 * Shows a listening question: the prompt text, a selectable option list, and a play button that
 * reads the material aloud through AudioService TTS. Each question allows TOTAL_TIMES plays. The
 * count drops when speech starts, and pressing the button while playing stops audio without giving
 * a play back. Setters on leftTimes and isPlaying keep the counter label and the playing indicator
 * in step with state. showQuestion must be called per question; it resets audio and counters
 * first.
 */
package com.prironex.android.activity.proficiency.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.activity.proficiency.adpater.ProficiencyDimensionQuestionOptions
import com.prironex.android.activity.proficiency.adpater.ProficiencyDimensionQuestionOptionsAdapter
import com.prironex.android.databinding.IncludeProficiencyAssessmentQuestionListeningBinding
import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.model.proficiency.assessment.ProficiencyAssessmentQuestion
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.innerShowDelayedTransitionAnimation
import com.prironex.android.utils.tts.AudioService
import kotlin.math.max

class ProficiencyAssessmentListeningQuestionContentView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Number of plays allowed per question; reset restores leftTimes to this value.
         */
        const val TOTAL_TIMES: Int = 2
    }

    private val binding = IncludeProficiencyAssessmentQuestionListeningBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    var onSelectAnswer: (ProficiencyAssessmentQuestion.Answer) -> Unit = {}

    /**
     * The setter rewrites the remaining-plays label on every assignment, including reset.
     */
    private var leftTimes: Int = TOTAL_TIMES
        set(value) {
            field = value
            binding.leftTimes.text = "还可播放${field}次："
        }

    /**
     * The setter refreshes the indicator, so every state change goes through updatePlayingStatus.
     */
    private var isPlaying: Boolean = false
        set(value) {
            field = value
            updatePlayingStatus()
        }

    init {
        updatePlayingStatus()

        // Tapping the question text shows a toast instead of any lookup.
        ClickUtils.applySingleDebouncing(binding.question) {
            ToastUtils.showShort(context, "能力测评中，暂时禁止查词")
        }
    }

    fun showQuestion(question: ProficiencyAssessmentQuestion) {
        // Stops leftover audio and restores the play count before the new question is bound.
        reset()
        val text = SpannableString("Question: ${question.question}")
        // Highlight the "Question:" prefix
        text.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_0EBD8D)),
            0,
            9,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.question.text = text

        // A new adapter is built for each question, with every option unselected and carrying its
        // position as its index.
        binding.answerList.adapter = ProficiencyDimensionQuestionOptionsAdapter(
            question.options.mapIndexed { index, s ->
                ProficiencyDimensionQuestionOptions(
                    s,
                    index,
                    false
                )
            }.toMutableList()
        ).also { adapter ->
            adapter.onSelectedChanged = {
                onSelectAnswer(
                    ProficiencyAssessmentQuestion.Answer.OptionIdx(
                        it
                    )
                )
            }
        }

        // The listener is bound again for each question, so its closure plays the current
        // question's material.
        ClickUtils.applySingleDebouncing(binding.playBubble) {
            binding.root.innerShowDelayedTransitionAnimation()

            // A tap while playing stops playback. The play count was already spent when speech
            // started, so it is not refunded.
            if (isPlaying) {
                isPlaying = false
                AudioService.instance.stop()
            } else if (leftTimes > 0) {
                // Null material is played as an empty string.
                playSentence(question.listeningMaterial.orEmpty())
            } else {
                ToastUtils.showShort(context, "本题播放次数已用完")
            }
        }

    }

    private fun playSentence(sentence: String) {
        isPlaying = true
        AudioService.instance.playTTS(
            context,
            sentence,
            true,
            object : OnTTSStateListener {
                override fun speakStart() {
                    // The play is counted when speech starts, not on the tap. max keeps the count
                    // at 0 or above, e.g. 2, 1, 0.
                    leftTimes = max(0, leftTimes - 1)
                }

                override fun speakFinish() {
                }

                // Playing ends here. The button then allows another play if leftTimes is still
                // positive.
                override fun speakEnded() {
                    binding.root.innerShowDelayedTransitionAnimation()
                    isPlaying = false
                }

                override fun portraitChange() {
                }
            })
    }

    private fun reset() {
        AudioService.instance.stop()
        leftTimes = TOTAL_TIMES
        isPlaying = false
    }

    /**
     * While playing, the icon's frame animation runs. Otherwise the drawable is replaced with a
     * fresh copy, which resets it to its first frame.
     */
    private fun updatePlayingStatus() {
        binding.playingTxt.visibility = if (isPlaying) View.VISIBLE else View.GONE
        if (isPlaying) {
            (binding.playIcon.drawable as AnimationDrawable).start()
        } else {
            binding.playIcon.setImageDrawable(resources.getDrawable(R.drawable.new_play_btn_anim))
        }
    }

}
