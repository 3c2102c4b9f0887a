/*
 * A padded stepper card with a title, unit, current value, caption, optional date line and
 * minus/plus buttons. It holds no value of its own. Call setup once to attach the step callback.
 * The buttons only report steps of -1 or +1, and the caller applies them and calls render with the
 * new value.
 */
package com.prironex.android.activity.proficiency.learninggoal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.prironex.android.R
import com.prironex.android.databinding.ViewLearningGoalStepperCardBinding
import com.prironex.android.view.HoldRepeatTouchListener

class LearningGoalStepperCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding = ViewLearningGoalStepperCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.bg_learning_goal_stepper_card)
        val padding = resources.getDimensionPixelSize(R.dimen.m10)
        setPadding(padding, padding, padding, padding)
    }

    fun setup(title: String, unit: String, onStep: (Int) -> Unit) {
        binding.title.text = title
        binding.unit.text = unit
        // Each touch event stream on minus or plus is handed to HoldRepeatTouchListener, which
        // calls onStep with -1 or +1.
        binding.minus.setOnTouchListener(HoldRepeatTouchListener { onStep(-1) })
        binding.plus.setOnTouchListener(HoldRepeatTouchListener { onStep(1) })
    }

    fun render(value: Int, caption: CharSequence, dateLine: String? = null) {
        binding.value.text = value.toString()
        binding.caption.text = caption
        // A null dateLine hides the row and also clears its text.
        binding.dateLine.isVisible = dateLine != null
        binding.dateLine.text = dateLine
    }
}
