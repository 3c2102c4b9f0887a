/*
 * Draws a score slider for the 0–1000 range. It has a grey capsule track, striped blocked ranges,
 * a gradient fill that ends at the knob, and a tick axis below. The canvas is scaled by density so
 * all drawing is in dp. Every position goes through ScoreDistributionGeometry, so the track, knob,
 * axis and touch-to-score mapping share one scale. setScore and setBlockedRanges only store state
 * and invalidate. Touches never move the knob directly: they report a score through
 * onScoreChanged, and the knob moves only when the caller passes a score back through setScore.
 */
package com.prironex.android.activity.proficiency.learninggoal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.prironex.android.R
import kotlin.ranges.IntRange

class LearningGoalScoreSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Receives a score in 0..1000 on every down and move event.
     */
    var onScoreChanged: ((Int) -> Unit)? = null

    private val density = resources.displayMetrics.density
    private val brand = ContextCompat.getColor(context, R.color.brand_color)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12f
        color = ContextCompat.getColor(context, R.color.primary_text_color)
    }
    private val stripePath = Path()
    /**
     * Not clamped when stored. Drawing coerces it to 0..1000 through ScoreDistributionGeometry.x,
     * but the practicedEnd comparison uses the raw value.
     */
    private var score = 0
    /**
     * Inclusive ranges. Reversed ranges (last < first) get no stripes but still count toward
     * practicedEnd.
     */
    private var blocked: List<IntRange> = emptyList()

    fun setScore(value: Int) {
        score = value
        invalidate()
    }

    fun setBlockedRanges(value: List<IntRange>) {
        blocked = value
        invalidate()
    }

    /**
     * Height is always 34dp. The knob spans 0..16dp, and the 18dp axis band starts at 16dp.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            (34f * density).toInt()
        )
    }

    override fun onDraw(canvas: Canvas) {
        canvas.scale(density, density)
        // Converts the view's pixel width to dp to match the scaled canvas.
        val width = width / density
        val inset = minOf(7f, width / 2)
        val trackTop = 3f
        // The track runs from 3 to 13dp, so it is centred on the knob's y of 8dp.
        val trackRect = RectF(inset, trackTop, width - inset, trackTop + 10f)
        val knobX = ScoreDistributionGeometry.x(score, width)

        canvas.save()
        // Clipping to the capsule keeps stripes from spilling past the rounded ends.
        canvas.clipPath(capsule(trackRect))
        paint.color = TRACK_COLOR
        canvas.drawRect(trackRect, paint)
        blocked.filter { it.last >= it.first }.forEach {
            val start = ScoreDistributionGeometry.x(it.first, width)
            // Using last + 1 makes the stripe cover the final score's slot. At width 300dp, range
            // 200..399 spans x(200)=64.2 to x(400)=121.4.
            val end = ScoreDistributionGeometry.x(it.last + 1, width)
            drawStripes(canvas, RectF(start, trackRect.top, end, trackRect.bottom))
        }
        canvas.restore()

        // The gradient fill starts after the last blocked range that ends at or below the current score
        val practicedEnd = blocked.map { it.last + 1 }.filter { it <= score }.maxOrNull() ?: 0
        val practicedWidth = ScoreDistributionGeometry.x(practicedEnd, width)
        // If the knob sits at or left of practicedEnd, nothing is filled. For example, score 200
        // with a range ending at 199.
        if (knobX > practicedWidth) {
            paint.shader = LinearGradient(
                practicedWidth, 0f, knobX, 0f, GREEN_START, brand, Shader.TileMode.CLAMP
            )
            canvas.drawPath(
                capsule(RectF(practicedWidth, trackRect.top, knobX, trackRect.bottom)),
                paint
            )
            // paint is shared, so the shader must be cleared or the knob circles would be painted
            // with the gradient.
            paint.shader = null
        }

        paint.color = Color.WHITE
        // The 8dp white circle under the 6dp brand circle leaves a 2dp white ring.
        canvas.drawCircle(knobX, 8f, 8f, paint)
        paint.color = brand
        canvas.drawCircle(knobX, 8f, 6f, paint)
        ScoreDistributionGeometry.drawAxis(canvas, textPaint, width, 16f)
    }

    private fun capsule(rect: RectF): Path = Path().apply {
        addRoundRect(rect, rect.height() / 2, rect.height() / 2, Path.Direction.CW)
    }

    // Draws slanted stripes across the rect, clipped to its capsule shape
    private fun drawStripes(canvas: Canvas, rect: RectF) {
        // Stripe sizes scale with rect height. On the 10dp track they give spacing 26, width 15.5
        // and slant 5.5.
        val spacing = rect.height() * 2.6f
        val width = rect.height() * 1.55f
        val slant = rect.height() * 0.55f
        stripePath.reset()
        // Starting this far left makes the first stripe's slanted edge already cover rect.left.
        var start = rect.left - width - slant
        while (start < rect.right) {
            stripePath.moveTo(start, rect.top)
            stripePath.lineTo(start + width, rect.top)
            stripePath.lineTo(start + width + slant, rect.bottom)
            stripePath.lineTo(start + slant, rect.bottom)
            stripePath.close()
            start += spacing
        }
        canvas.save()
        canvas.clipPath(capsule(rect))
        paint.color = STRIPE_COLOR
        canvas.drawPath(stripePath, paint)
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only down and move events report a score; other actions are consumed silently
        when (event.actionMasked) {
            // Stops the parent from intercepting the drag, for example to scroll.
            MotionEvent.ACTION_DOWN -> parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_MOVE -> Unit
            else -> return true
        }
        val widthDp = width / density
        // event.x is in pixels, so it is divided by density to use the same dp geometry as
        // drawing.
        onScoreChanged?.invoke(ScoreDistributionGeometry.score(event.x / density, widthDp))
        return true
    }

    private fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

    private companion object {
        const val THUMB_SIZE = 16f
        const val TRACK_HEIGHT = 10f
        val TRACK_COLOR = Color.parseColor("#F3F2F7")
        val STRIPE_COLOR = Color.parseColor("#D9D9D9")
        val GREEN_START = Color.parseColor("#7DEFBA")
    }
}
