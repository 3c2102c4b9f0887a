/*
 * Draws a pill-shaped progress bar: a light grey full-width track with a rounded fill on top,
 * whose width is the percent share of the view width. Setting percent clamps it to 0–100, picks
 * the fill colour from LearningProgressMetrics for that value, and requests a redraw. Both
 * rectangles are reused on every draw.
 */
package com.prironex.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import com.prironex.android.utils.LearningProgressMetrics
import kotlin.math.max

class LearningProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFF1F1F1.toInt()
        style = Paint.Style.FILL
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val trackRect = RectF()
    private val fillRect = RectF()

    var percent: Int = 0
        set(value) {
            // Out-of-range input is clamped, so 150 stores 100 and -5 stores 0.
            field = value.coerceIn(0, 100)
            fillPaint.color = LearningProgressMetrics.tint(context, field)
            invalidate()
        }

    init {
        // The 8dp default height applies only when no positive minimum height was already set.
        if (minimumHeight <= 0) {
            minimumHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                resources.displayMetrics
            ).toInt()
        }
        fillPaint.color = LearningProgressMetrics.tint(context, percent)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        val w = width.toFloat()
        // The corner radius is half the height, so both ends are fully round.
        val r = h / 2f
        trackRect.set(0f, 0f, w, h)
        canvas.drawRoundRect(trackRect, r, r, trackPaint)
        // For example, width 300 at percent 40 gives a 120 px fill; at 0 the fill is skipped
        // entirely.
        val fillW = max(0f, w * percent / 100f)
        if (fillW > 0f) {
            fillRect.set(0f, 0f, fillW, h)
            canvas.drawRoundRect(fillRect, r, r, fillPaint)
        }
    }
}
