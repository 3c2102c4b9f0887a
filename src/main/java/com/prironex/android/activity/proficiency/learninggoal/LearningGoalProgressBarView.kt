/*
 * Draws a horizontal progress bar in code: a rounded track, a gradient fill up to the current
 * percent, and a circular thumb at the fill's end. setProgress stores a clamped percent and
 * invalidates. onDraw does all the drawing after scaling the canvas by screen density, so every
 * size it uses is in dp.
 */
package com.prironex.android.activity.proficiency.learninggoal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.prironex.android.R

class LearningGoalProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * Track height and thumb diameter are in dp; the canvas scale in onDraw turns them into
     * pixels.
     */
    private val trackHeight = 10f
    private val thumbSize = 16f
    private val density = resources.displayMetrics.density
    private val brand = ContextCompat.getColor(context, R.color.brand_color)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var percent = 0

    fun setProgress(value: Int) {
        // Out-of-range values are clamped: 130 becomes 100 and -5 becomes 0.
        percent = value.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // After scaling, width and height are divided by density to get dp: 300 px at density 3
        // gives w = 100, and 40 percent then gives progressW = 40.
        canvas.scale(density, density)
        val w = width / density
        val h = height / density
        val progressW = w * percent / 100f
        val rect = RectF(0f, (h - trackHeight) / 2f, w, (h + trackHeight) / 2f)

        paint.color = Color.parseColor("#F3F2F7")
        canvas.drawRoundRect(rect, trackHeight / 2f, trackHeight / 2f, paint)

        // The gradient end is held at least 1, so at 0 percent the shader still has a nonzero
        // length.
        paint.shader = LinearGradient(
            0f,
            0f,
            progressW.coerceAtLeast(1f),
            0f,
            Color.parseColor("#7DEFBA"),
            brand,
            Shader.TileMode.CLAMP,
        )
        canvas.drawRoundRect(
            RectF(0f, rect.top, progressW, rect.bottom),
            trackHeight / 2f,
            trackHeight / 2f,
            paint,
        )
        // Cleared so the solid thumb colours below are not painted with the gradient.
        paint.shader = null

        // Keeps the whole thumb inside the view: at 0 percent it sits at x = 8 rather than half
        // past the left edge.
        val thumbX = progressW.coerceIn(thumbSize / 2f, w - thumbSize / 2f)
        paint.color = Color.WHITE
        canvas.drawCircle(thumbX, h / 2f, thumbSize / 2f, paint)
        paint.color = brand
        // The inner circle's radius is 2 dp smaller, leaving a 2 dp ring of the first colour
        // around it.
        canvas.drawCircle(thumbX, h / 2f, thumbSize / 2f - 2f, paint)
    }
}
