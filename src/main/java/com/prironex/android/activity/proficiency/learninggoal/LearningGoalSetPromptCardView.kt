/*
 * A vertical card that prompts the user to set a learning goal. It inflates its layout into
 * itself, and bind connects its three click targets to the caller's callbacks.
 */
package com.prironex.android.activity.proficiency.learninggoal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.databinding.ViewLearningGoalSetPromptCardBinding

class LearningGoalSetPromptCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding = ViewLearningGoalSetPromptCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        clipChildren = false
        clipToPadding = false
    }

    /**
     * promptBox and setGoal both call onSetGoal. Single debouncing drops rapid repeat taps on each
     * target.
     */
    fun bind(onSetGoal: () -> Unit, onHistory: () -> Unit) {
        ClickUtils.applySingleDebouncing(binding.promptBox) { onSetGoal() }
        ClickUtils.applySingleDebouncing(binding.setGoal) { onSetGoal() }
        ClickUtils.applySingleDebouncing(binding.history) { onHistory() }
    }
}
