/*
 * A plain view that draws nothing itself. applyStyle maps each Style value to one gradient
 * drawable and sets it as the background, replacing any earlier one.
 */
package com.prironex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.prironex.android.R

class HomeBgGradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    enum class Style { GREEN, ORANGE }

    fun applyStyle(style: Style) {
        val res = when (style) {
            Style.GREEN -> R.drawable.bg_learning_plan_gradient_green
            Style.ORANGE -> R.drawable.bg_learning_plan_gradient_orange
        }
        background = ContextCompat.getDrawable(context, res)
    }
}
