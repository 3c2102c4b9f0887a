/*
 * Shows a single-select word-explanation question and, once it has an answer, the pronunciation
 * score. showQuestion stores the question and caller callbacks, then configures the word details,
 * the option adapter and the score panel. Whether an answer exists decides what appears: before
 * answering, the explain title shows and the score panel is hidden; after, definitions, example
 * sentences and the score appear. Selections go from the adapter through a transition animation to
 * onSelectionChanged.
 */
package com.prironex.android.view.scenecourse

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.view.isVisible

import com.prironex.android.activity.proficiency.adpater.ProficiencyDimensionQuestionOptions
import com.prironex.android.activity.proficiency.adpater.ProficiencyDimensionQuestionOptionsAdapter
import com.prironex.android.databinding.IncludeSceneCourseQuestionExplainSingleSelectBinding
import com.prironex.android.model.SceneCourse.SceneCourseQuestion
import com.prironex.android.utils.innerShowDelayedTransitionAnimation
import com.prironex.android.utils.setFontSize16

class SceneCourseWordExplainSingleSelectAnswerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var question: SceneCourseQuestion? = null
    private var questionIdx = -1
    var onSelectionChanged: (idx: Int) -> Unit = {}
    var canStartAnswer: () -> Boolean = { true }

    private val hasAnswer: Boolean
        get() = question?.answer != null

    private val binding =  IncludeSceneCourseQuestionExplainSingleSelectBinding.inflate(LayoutInflater.from(context),this, true)

    private val optionListView = binding.optionList
    private val playAndRecordView = binding.playAndRecordView

    init {
        binding.tvExplainTitle.setFontSize16()

        binding.playAndRecordView.apply {
            setConfiguration(currentConfig().apply {
                title = "得分"
            })
            // The lambda reads the property when it runs, so it uses whatever canStartAnswer
            // showQuestion assigned most recently, not the default that returns true.
            shouldStartRecord = { canStartAnswer() }
        }
    }

    fun showQuestion(
        question: SceneCourseQuestion,
        questionIdx: Int,
        canStartAnswer: () -> Boolean,
        onSelectionChanged: (idx: Int) -> Unit
    ) {
        // Captured before the fields are overwritten so the end of the method can tell whether
        // this call follows the answering of the question already shown.
        val previousQuestion = this.question
        this.questionIdx = questionIdx
        this.question = question
        this.onSelectionChanged = onSelectionChanged
        this.canStartAnswer = canStartAnswer

        val alreadyFinishedSelection = hasAnswer
        question.question.word?.let {
            binding.wordDetailsView.configure(it, showDefinitionAndExampleSentences = alreadyFinishedSelection)
        }

        binding.tvExplainTitle.isVisible = !alreadyFinishedSelection

        optionListView.adapter = ProficiencyDimensionQuestionOptionsAdapter(
            question.option?.singleSelectOptions?.options
                ?.mapIndexed { idx, option ->
                    ProficiencyDimensionQuestionOptions(
                        title = option, idx = idx
                    )
                }?.toMutableList() ?: mutableListOf()
        ).apply {
            this.correctIdx = question.answer?.correctSingleSelectOptionIdx
            this.selectedIdx = (question.answer?.selectedOptionIdxes?.toInt() ?: -2)
            // Selecting an option uses the same gate as starting a recording.
            this.canSelect = canStartAnswer
            onSelectedChanged = { selectedIdx ->
                innerShowDelayedTransitionAnimation()
                onSelectionChanged(selectedIdx)
            }
        }
        // The score panel is hidden while the question is unanswered.
        playAndRecordView.isVisible = alreadyFinishedSelection
        if (alreadyFinishedSelection) {
            playAndRecordView.applyConfiguration {
                it.hasPronunciation = true
            }
            playAndRecordView.initPronunciationScore(question.answer?.userScore?.toDouble())
            // Animate the score only when the same question has just been answered
            if (previousQuestion?.id == question.id && previousQuestion?.answer == null) {
                // Runs on the view's message queue 300 ms later. Showing the same question again
                // after it already had an answer skips the animation, because
                // previousQuestion.answer is then non-null.
                playAndRecordView.postDelayed({
                    playAndRecordView.showScoreAnimation()
                }, 300)
            }
        }
    }
}
