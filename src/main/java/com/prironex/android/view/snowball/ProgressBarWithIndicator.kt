/*
 * Draws a horizontal progress bar with a rounded grey track, a gradient fill growing from the
 * left, and a two-circle knob that marks the current fraction. setProgress clamps the value and
 * invalidates, and onDraw computes every size from the current width, height and dp values on each
 * pass. When the height spec is zero, onMeasure uses the knob's diameter as the height.
 */
package com.prironex.android.view.snowball

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.prironex.android.R
import kotlin.math.max
import kotlin.math.min

class ProgressBarWithIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progress = 0f

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.resources.getColor(R.color.button_gray_background_color)
        style = Paint.Style.FILL
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // 渐变色在绘制时设置
        style = Paint.Style.FILL
    }

    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.resources.getColor(android.R.color.white)
        style = Paint.Style.FILL
    }

    private val indicatorInnerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.resources.getColor(R.color.light_red)
        style = Paint.Style.FILL
    }

    // 可配置的颜色
    private var trackColor = context.resources.getColor(R.color.button_gray_background_color)

    fun setProgress(progress: Float) {
        // The value is clamped to 0..1, so for example 1.4 draws as full and -0.2 as empty.
        this.progress = max(0f, min(1f, progress))
        invalidate()
    }

    fun setTrackColor(trackColor: Int) {
        this.trackColor = trackColor
        trackPaint.color = trackColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val height = height.toFloat()
        val width = width.toFloat()
        // The 8dp value is both the track height and the basis for the corners; with a corner
        // radius of half that, the ends of the 8dp-high track are fully rounded.
        val radius = dpToPx(8).toFloat() // 8dp，圆角半径取其一半
        val trackHeight = radius // 轨道高度 8dp
        val trackTop = (height - trackHeight) / 2 // 垂直居中
        val trackBottom = trackTop + trackHeight

        // 绘制背景轨道
        val trackRect = RectF(0f, trackTop, width, trackBottom)
        canvas.drawRoundRect(trackRect, radius / 2, radius / 2, trackPaint)
        
        // 设置进度从左往右生长
        val progressWidth = width * progress
        
        // 绘制进度条
        if (progressWidth > 0) {
            val progressRect = RectF(0f, trackTop, progressWidth, trackBottom)
            
            // 创建并设置渐变色
            val gradient = LinearGradient(
                0f, trackTop, progressWidth, trackBottom,
                intArrayOf(
                    context.resources.getColor(R.color.color_FFE9E9, null),
                    context.resources.getColor(R.color.light_red, null)
                ),
                null,
                Shader.TileMode.CLAMP
            )
            progressPaint.shader = gradient
            
            canvas.drawRoundRect(progressRect, radius / 2, radius / 2, progressPaint)
        }

        // 绘制指示器
        val indicatorRadius = dpToPx(8).toFloat()
        val indicatorInnerRadius = dpToPx(6).toFloat()
        val indicatorCenterY = height / 2

        // 指示器沿进度条从左往右移动
        val indicatorLeftMargin = indicatorRadius // 左侧边距
        val indicatorRightMargin = indicatorRadius // 右侧边距
        val indicatorRange = width - indicatorLeftMargin - indicatorRightMargin
        // The knob center is inset by its radius on both sides so the circle stays inside the
        // view; for example, a width of 300 px with a radius of 24 px gives a range of 252, and
        // progress 0.5 gives a center at 150.
        val indicatorCenterX = indicatorLeftMargin + indicatorRange * progress

        // 绘制白色外圈
        canvas.drawCircle(indicatorCenterX, indicatorCenterY, indicatorRadius, indicatorPaint)
        // 绘制红色内圈
        canvas.drawCircle(indicatorCenterX, indicatorCenterY, indicatorInnerRadius, indicatorInnerPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 高度取测量规格中的值
        val desiredHeight = MeasureSpec.getSize(heightMeasureSpec)
        // The size is 0 when the spec carries no height, for example UNSPECIFIED with size 0; the
        // width always takes the spec size, whatever the mode.
        if (desiredHeight <= 0) {
            // 使用默认高度 16dp，即指示器直径
            setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                dpToPx(16)
            )
        } else {
            setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                desiredHeight
            )
        }
    }

    private fun dpToPx(dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // The result is truncated toward zero, so 8dp at a density of 2.625 gives 21 px.
        return (dp * density).toInt()
    }
}
