/*
 * Draws a horizontal row of heart icons, one per life, red for the remaining lives and gray for
 * the rest. setLives stores both counts and rebuilds every child on each call.
 */
package com.prironex.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

import com.prironex.android.R

class SceneCourseLivesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var remainingLives: Int = 0
    private var totalLives: Int = 0

    init {
        orientation = HORIZONTAL
    }

    /**
     * No clamping is done: remaining above total shows every heart red, and a total of zero or
     * less leaves the row empty.
     */
    fun setLives(remainingLives: Int, totalLives: Int) {
        this.remainingLives = remainingLives
        this.totalLives = totalLives
        updateLivesDisplay()
    }

    private fun updateLivesDisplay() {
        // Clearing first keeps repeated calls from appending hearts to the old row.
        removeAllViews()

        for (i in 0 until totalLives) {
            val heartView = ImageView(context).apply {
                // Example: remaining 2 and total 3 give red hearts at indices 0 and 1 and a gray
                // one at index 2.
                val heartIcon = if (i < remainingLives) {
                    R.drawable.ic_heart_red // 有爱心
                } else {
                    R.drawable.ic_heart_gray // 无爱心
                }
                setImageResource(heartIcon)
                layoutParams = LayoutParams(
                    context.resources.getDimension(R.dimen.m20).toInt(),
                    context.resources.getDimension(R.dimen.m20).toInt()
                ).apply {
                    // Only hearts before the last get an end margin, so n hearts span n times m20
                    // plus (n−1) times m5.
                    if (i < totalLives - 1) {
                        marginEnd = context.resources.getDimension(R.dimen.m5).toInt()
                    }
                }
            }
            addView(heartView)
        }
    }
}
