/*
 * Maps scores 0–1000 to horizontal dp positions and back, and draws the tick labels. x and score
 * use the same inset, so each is the inverse of the other on the usable width.
 */
package com.prironex.android.activity.proficiency.learninggoal

import android.graphics.Canvas
import android.graphics.Paint
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

object ScoreDistributionGeometry {
    const val SIDE_INSET_DP = 7f
    const val AXIS_HEIGHT_DP = 18f
    private val ticks = listOf(0, 200, 400, 600, 800, 1000)

    /**
     * Example at width 300: inset 7, usable 286, so score 500 maps to 150. At width 10 the inset
     * becomes 5 and usable is 0, so every score maps to 5.
     */
    fun x(score: Int, widthDp: Float): Float {
        val inset = minOf(SIDE_INSET_DP, widthDp / 2)
        return inset + score.coerceIn(0, 1000) / 1000f * (widthDp - inset * 2)
    }

    fun score(xDp: Float, widthDp: Float): Int {
        val inset = minOf(SIDE_INSET_DP, widthDp / 2)
        val usable = widthDp - inset * 2
        // Returning 0 here avoids dividing by a zero or negative usable width.
        if (usable <= 0f) return 0
        // Touches outside the track clamp to 0 or 1000. Example: xDp 150 at width 300 gives
        // 143/286 = 0.5, which is score 500.
        return ((xDp - inset) / usable).coerceIn(0f, 1f).times(1000).roundToInt()
    }

    fun drawAxis(canvas: Canvas, paint: Paint, widthDp: Float, topDp: Float) {
        val metrics = paint.fontMetrics
        // This baseline centres the text vertically inside the 18dp axis band.
        val baseline = topDp + AXIS_HEIGHT_DP / 2f - (metrics.ascent + metrics.descent) / 2f
        ticks.forEach { tick ->
            val text = tick.toString()
            val half = paint.measureText(text) / 2f
            // Keeps each label fully inside the view. A "1000" label with half-width 12 at x 293
            // in width 300 is moved to 288. maxOf keeps the range valid when the view is narrower
            // than the label.
            val center = x(tick, widthDp).coerceIn(half, maxOf(half, widthDp - half))
            canvas.drawText(text, center - half, baseline, paint)
        }
    }
}
