/*
 * Draws a compact on/off switch on the canvas instead of using CompoundButton's button drawable
 * and text, which init clears. A progress value from 0 (off) to 1 (on) drives both the track
 * color, blended from light gray to the brand color, and the thumb position, and every change to
 * it redraws the view. setChecked animates progress once the view is laid out and jumps to the end
 * value before that. jumpDrawablesToCurrentState and detaching cancel the animation. The view
 * always measures to a fixed 33 by 18 dp.
 */
package com.prironex.android.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.prironex.android.R
import kotlin.math.roundToInt

class SwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CompoundButton(context, attrs, defStyleAttr) {

    companion object {
        private const val WIDTH_DP = 33f
        private const val HEIGHT_DP = 18f
        private const val THUMB_DP = 15f
        private const val ANIM_DURATION_MS = 200L
    }

    /**
     * The setter invalidates, so each animator frame triggers a redraw.
     */
    private var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val offColor = Color.LTGRAY
    private val onColor = ContextCompat.getColor(context, R.color.brand_color)
    private val argbEvaluator = ArgbEvaluator()
    private val trackRect = RectF()
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private val switchWidth = WIDTH_DP.dp.roundToInt()
    private val switchHeight = HEIGHT_DP.dp.roundToInt()
    private val thumbSize = THUMB_DP.dp
    private var animator: ValueAnimator? = null

    /**
     * Clears padding, minimum sizes, background, elevation, the button drawable and the text, so
     * nothing inherited adds space or draws over the custom track.
     */
    init {
        isClickable = true
        isFocusable = true
        minWidth = 0
        minHeight = 0
        minimumWidth = 0
        minimumHeight = 0
        setPadding(0, 0, 0, 0)
        includeFontPadding = false
        background = null
        stateListAnimator = null
        elevation = 0f
        buttonDrawable = null
        text = null
        progress = if (isChecked) 1f else 0f
    }

    override fun setChecked(checked: Boolean) {
        // Computed before super because afterwards isChecked already equals checked.
        val changed = checked != isChecked
        super.setChecked(checked)
        // Calls with the current value leave progress and any running animation untouched.
        if (!changed) return
        val target = if (checked) 1f else 0f
        // Before the first layout there is nothing on screen to animate, so progress is set
        // directly.
        if (isLaidOut) {
            animateProgress(target)
        } else {
            animator?.cancel()
            progress = target
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored, so the parent's constraints never change the switch size.
        setMeasuredDimension(switchWidth, switchHeight)
    }

    override fun onDraw(canvas: Canvas) {
        val width = width.toFloat()
        val height = height.toFloat()
        trackPaint.color = argbEvaluator.evaluate(progress, offColor, onColor) as Int
        trackRect.set(0f, 0f, width, height)
        val radius = height / 2f
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint)

        // With height 18 dp and thumb 15 dp, the inset is 1.5 dp per side and travel is 33 − 15 −
        // 3 = 15 dp.
        val thumbOffset = (height - thumbSize) / 2f
        val travel = width - thumbSize - thumbOffset * 2f
        // Mirrors the motion so that, in right-to-left layouts, the on state puts the thumb on the
        // left.
        val visualProgress = if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            1f - progress
        } else {
            progress
        }
        // Continuing the example, the thumb center moves from 9 dp at progress 0 to 24 dp at
        // progress 1.
        val cx = thumbOffset + thumbSize / 2f + travel * visualProgress
        canvas.drawCircle(cx, radius, thumbSize / 2f, thumbPaint)
    }

    /**
     * Snaps progress to the checked state so no transition shows.
     */
    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        animator?.cancel()
        progress = if (isChecked) 1f else 0f
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    private fun animateProgress(target: Float) {
        animator?.cancel()
        // Starts from the current progress, so toggling mid-animation reverses from where the
        // thumb is now.
        animator = ValueAnimator.ofFloat(progress, target).apply {
            duration = ANIM_DURATION_MS
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener { progress = it.animatedValue as Float }
            start()
        }
    }

    /**
     * Converts dp to pixels with the current display density.
     */
    private val Float.dp: Float
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            resources.displayMetrics
        )
}
