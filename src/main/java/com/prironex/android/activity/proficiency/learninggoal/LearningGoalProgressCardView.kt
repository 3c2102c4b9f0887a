/*
 * Shows one active learning goal as a padded vertical card: current score and level, a sentence on
 * the score change and completion, a LearningGoalProgressBarView, start and target scores, dates,
 * elapsed and remaining days and the daily need. bind fills all of it from a LearningGoal and
 * wires the edit, history and complete buttons to the given callbacks through debounced click
 * handlers. Overdue goals add an overdue note and switch the remaining and daily-need texts to a
 * second colour; the complete button shows only when canComplete is true. Numbers inside the texts
 * are styled with spans from the private helpers.
 */
package com.prironex.android.activity.proficiency.learninggoal

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding

import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.databinding.ViewLearningGoalProgressCardBinding
import com.prironex.android.model.learninggoal.LearningGoal
import com.prironex.android.model.learninggoal.LearningGoalCalendar
import com.prironex.android.model.learninggoal.LearningGoalCopy
import com.prironex.android.model.learninggoal.LearningGoalScorePoint

class LearningGoalProgressCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding = ViewLearningGoalProgressCardBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    /**
     * The card's orientation, background and equal padding on all four sides are set here, outside
     * the inflated layout.
     */
    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.bg_white_15)
        val padding = resources.getDimensionPixelSize(R.dimen.m15)
        updatePadding(padding, padding, padding, padding)
    }

    fun bind(
        goal: LearningGoal,
        onEdit: () -> Unit,
        onHistory: () -> Unit,
        onComplete: () -> Unit,
    ) = with(binding) {
        score.text = goal.current.score.toString()
        level.text = "（${goal.current.level}）"
        // The sentence and the bar get the same progressPercent; the bar clamps it to 0..100
        // itself, while the sentence only caps it at 100.
        scoreChange.text = scoreChangeText(goal.scoreDelta, goal.progressPercent)
        progressBar.setProgress(goal.progressPercent)
        startScore.text = scoreText(goal.start)
        targetScore.text = scoreText(goal.target)

        val start = LearningGoalCalendar.monthDay(goal.startDate)
        val end = LearningGoalCalendar.monthDay(goal.endDate)
        val dateText = "$start～$end"
        // Overdue goals get a second line under the date range.
        dates.text = if (goal.overdue) "$dateText\n（已超时）" else dateText

        elapsed.text = "${goal.elapsedDays}天"
        remaining.text = "${goal.remainingDays}${if (goal.overdue) "天（已超时）" else "天"}"
        dailyNeed.text = LearningGoalCopy.dailyNeed(goal.dailyNeed)

        val color = ContextCompat.getColor(
            context,
            if (goal.overdue) R.color.app_orange else R.color.brand_color,
        )
        remaining.setTextColor(color)
        dailyNeed.setTextColor(color)

        complete.isVisible = goal.canComplete
        // Handlers are set again on every bind, so the latest callbacks are the ones invoked;
        // debouncing drops rapid repeat taps.
        ClickUtils.applySingleDebouncing(edit) { onEdit() }
        ClickUtils.applySingleDebouncing(history) { onHistory() }
        ClickUtils.applySingleDebouncing(complete) { onComplete() }
    }

    /**
     * Only the bracketed level is shrunk to 12 dp; the score keeps the view's own size, so in
     * "520（B2）" only "（B2）" is small.
     */
    private fun scoreText(point: LearningGoalScorePoint): SpannedString {
        val text = SpannableStringBuilder().apply {
            append(point.score.toString())
            val start = length
            append("（${point.level}）")
            setSpan(
                AbsoluteSizeSpan(12, true),
                start,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
        return SpannedString(text)
    }

    private fun scoreChangeText(delta: Int, percent: Int): SpannedString {
        val text = SpannableStringBuilder()
        // A drop reports the absolute loss in the primary text colour and always shows 0%
        // completion: delta -8 gives "当前分数下降8分，目标已完成0%".
        if (delta < 0) {
            text.append("当前分数下降")
            text.appendNumber(
                (-delta).toString(),
                ContextCompat.getColor(context, R.color.primary_text_color),
            )
            text.append("分，目标已完成")
            text.appendNumber("0%")
        } else {
            text.append("当前已提升")
            text.appendNumber(delta.toString())
            text.append("分，目标已完成")
            // Completion is capped at 100, so 130 shows "100%".
            text.appendNumber("${percent.coerceAtMost(100)}%")
        }
        return SpannedString(text)
    }

    /**
     * Appends a value at 16 dp in the given colour, the brand colour by default, and returns the
     * builder for chaining.
     */
    private fun SpannableStringBuilder.appendNumber(
        value: String,
        color: Int = ContextCompat.getColor(context, R.color.brand_color),
    ): SpannableStringBuilder {
        val spans = arrayOf<Any>(
            AbsoluteSizeSpan(16, true),
            ForegroundColorSpan(color),
        )
        val start = length
        append(value)
        // Both spans cover exactly the appended range; INCLUSIVE_EXCLUSIVE means text inserted at
        // its start takes the style while text appended after it does not.
        spans.forEach { span ->
            setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return this
    }
}
