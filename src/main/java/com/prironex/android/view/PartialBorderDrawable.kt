/*
 * A Drawable that fills the bounds with a rectangle whose four corners can each be rounded, then
 * strokes only the chosen edges. All geometry is inset by half the stroke width so strokes stay
 * inside the bounds. Drawing runs in a fixed order: fill, straight edges, then corner arcs, each
 * as its own path. Edges stop short of rounded corners, and an arc is added only when both
 * neighbouring edges are drawn. Alpha and colour filter go to both paints.
 */
package com.prironex.android.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * 带填充色的 Drawable，可分别配置绘制哪几条边框以及哪些角为圆角。
 * 圆角处的边框弧线仅在该角相邻的两条边都绘制时才画。
 *
 * @param topLeft 左上角是否为圆角
 * @param topRight 右上角是否为圆角
 * @param bottomLeft 左下角是否为圆角
 * @param bottomRight 右下角是否为圆角
 * @param drawTop 是否画上边框
 * @param drawBottom 是否画下边框
 * @param drawLeft 是否画左边框
 * @param drawRight 是否画右边框
 */
@Suppress("DEPRECATION")
class PartialBorderDrawable(
    private val fillColor: Int,
    private val borderColor: Int,
    private val strokeWidthPx: Float,
    private val cornerRadiusPx: Float,
    /** 是否显示左上角圆角 */
    private val topLeft: Boolean = false,
    /** 是否显示右上角圆角 */
    private val topRight: Boolean = false,
    /** 是否显示左下角圆角 */
    private val bottomLeft: Boolean = false,
    /** 是否显示右下角圆角 */
    private val bottomRight: Boolean = false,
    /** 是否显示上边框 */
    private val drawTop: Boolean = false,
    /** 是否显示下边框 */
    private val drawBottom: Boolean = false,
    /** 是否显示左边框 */
    private val drawLeft: Boolean = true,
    /** 是否显示右边框 */
    private val drawRight: Boolean = true,
) : Drawable() {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = fillColor
    }
    /**
     * BUTT caps end each straight segment exactly at its coordinates, so it meets the corner arcs
     * without overlapping them.
     */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        color = borderColor
        strokeCap = Paint.Cap.BUTT
        strokeJoin = Paint.Join.MITER
    }
    /**
     * Reused across draw calls to avoid allocation; edgePath is reset before each piece.
     */
    private val fillPath = Path()
    private val edgePath = Path()
    private val rect = RectF()
    private val arc = RectF()

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // E.g. stroke 2 and bounds 0..100 give l=1, r=99, so the strokes cover 0..2 and 98..100,
        // inside the bounds.
        val half = strokeWidthPx / 2f
        val l = bounds.left + half
        val t = bounds.top + half
        val r = bounds.right - half
        val b = bounds.bottom - half

        // A radius of 0 for square corners lets the same formulas serve both shapes.
        val tl = if (topLeft) cornerRadiusPx else 0f
        val tr = if (topRight) cornerRadiusPx else 0f
        val br = if (bottomRight) cornerRadiusPx else 0f
        val bl = if (bottomLeft) cornerRadiusPx else 0f

        rect.set(l, t, r, b)
        fillPath.reset()
        // The radii come as x,y pairs for top-left, top-right, bottom-right, bottom-left.
        fillPath.addRoundRect(rect, floatArrayOf(tl, tl, tr, tr, br, br, bl, bl), Path.Direction.CW)
        canvas.drawPath(fillPath, fillPaint)

        // 上边：从 (l+tl, t) 到 (r-tr, t)
        if (drawTop) {
            edgePath.reset()
            // The segment is shortened by the radius even when the left edge is off; e.g. tl=8,
            // l=1 starts at x=9. That corner then gets no arc and shows only the fill.
            edgePath.moveTo(l + tl, t)
            edgePath.lineTo(r - tr, t)
            canvas.drawPath(edgePath, strokePaint)
        }
        // 下边：从 (l+bl, b) 到 (r-br, b)
        if (drawBottom) {
            edgePath.reset()
            edgePath.moveTo(l + bl, b)
            edgePath.lineTo(r - br, b)
            canvas.drawPath(edgePath, strokePaint)
        }
        // 左边：从 (l, t+tl) 到 (l, b-bl)，依赖上/下是否显示
        if (drawLeft) {
            // With a rounded corner and a top edge, the line starts where the arc ends. A square
            // corner with a top edge starts half a stroke above t, so the outer corner is filled.
            // With no top edge, it runs up to bounds.top, e.g. 0 instead of t=1.
            val startY = when {
                topLeft && tl > 0 && drawTop -> t + tl // 左上角为圆角且画上边时，从圆角结束处开始
                drawTop -> t - half
                else -> bounds.top.toFloat()
            }
            // Same three cases for the bottom end, using bl and drawBottom.
            val endY = when {
                bottomLeft && bl > 0 && drawBottom -> b - bl
                drawBottom -> b + half
                else -> bounds.bottom.toFloat()
            }
            edgePath.reset()
            edgePath.moveTo(l, startY)
            edgePath.lineTo(l, endY)
            canvas.drawPath(edgePath, strokePaint)
        }
        // 右边：从 (r, t+tr) 到 (r, b-br)，依赖上/下是否显示
        if (drawRight) {
            // Mirrors the left edge, using tr and br.
            val startY = when {
                topRight && tr > 0 && drawTop -> t + tr
                drawTop -> t - half
                else -> bounds.top.toFloat()
            }
            val endY = when {
                bottomRight && br > 0 && drawBottom -> b - br
                drawBottom -> b + half
                else -> bounds.bottom.toFloat()
            }
            edgePath.reset()
            edgePath.moveTo(r, startY)
            edgePath.lineTo(r, endY)
            canvas.drawPath(edgePath, strokePaint)
        }

        // 圆角：仅当该角对应的边都显示时才画
        if (topLeft && tl > 0 && drawTop && drawLeft) {
            // The arc box is a 2·radius square in the corner. The sweep starts at 180° (pointing
            // left) and turns 90° clockwise to the top. forceMoveTo starts a new contour.
            arc.set(l, t, l + tl * 2, t + tl * 2)
            edgePath.reset()
            edgePath.arcTo(arc, 180f, 90f, true)
            canvas.drawPath(edgePath, strokePaint)
        }
        if (topRight && tr > 0 && drawTop && drawRight) {
            // From 270° (top) to 360° (right).
            arc.set(r - tr * 2, t, r, t + tr * 2)
            edgePath.reset()
            edgePath.arcTo(arc, 270f, 90f, true)
            canvas.drawPath(edgePath, strokePaint)
        }
        if (bottomRight && br > 0 && drawBottom && drawRight) {
            // From 0° (right) to 90° (bottom).
            arc.set(r - br * 2, b - br * 2, r, b)
            edgePath.reset()
            edgePath.arcTo(arc, 0f, 90f, true)
            canvas.drawPath(edgePath, strokePaint)
        }
        if (bottomLeft && bl > 0 && drawBottom && drawLeft) {
            // From 90° (bottom) to 180° (left).
            arc.set(l, b - bl * 2, l + bl * 2, b)
            edgePath.reset()
            edgePath.arcTo(arc, 90f, 90f, true)
            canvas.drawPath(edgePath, strokePaint)
        }
    }

    /**
     * This replaces the alpha byte in both paints' colours.
     */
    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        strokePaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        strokePaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * TRANSLUCENT because the fill colour may be partly transparent and the area outside rounded
     * corners is left undrawn.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
