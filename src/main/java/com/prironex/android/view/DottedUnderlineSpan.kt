/*
 * Draws a dotted underline, as a line background, under the part of each text line that this span
 * covers. drawBackground clips the span's range to the current line and measures where that part
 * starts and how wide it is. It then strokes a dashed path just below the descent.
 */
package com.prironex.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.Spanned
import android.text.style.LineBackgroundSpan
import com.prironex.android.R

//此类用于生成虚线下划线Span
class DottedUnderlineSpan(
    private val context: Context,
    private val underlineColor: Int = context.resources.getColor(R.color.color_999999),
    private val underlineWidth: Float = 1f * context.resources.displayMetrics.density,
    private val dashLength: Float = 1f * context.resources.displayMetrics.density,
    private val gapLength: Float = 2f * context.resources.displayMetrics.density
) : LineBackgroundSpan {

    private val underlinePaint = Paint().apply {
        color = underlineColor
        style = Paint.Style.STROKE
        strokeWidth = underlineWidth
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
        pathEffect = DashPathEffect(floatArrayOf(dashLength, gapLength), 0f)
    }

    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lineNumber: Int
    ) {
        val spanned = text as? Spanned
        // Clips the span to the current line. For a line covering 0 to 20 and a span covering 15
        // to 30, the underline runs over characters 15 to 20.
        val spanStart = if (spanned != null) maxOf(start, spanned.getSpanStart(this)) else start
        val spanEnd = if (spanned != null) minOf(end, spanned.getSpanEnd(this)) else end
        if (spanEnd <= spanStart) return
        // Horizontal start of the underlined part, measured from the start of the line.
        val offset = paint.measureText(text, start, spanStart)
        val width = paint.measureText(text, spanStart, spanEnd)
        if (width <= 0) return

        // Sits 2 dp below the descent so the dots clear descending letters.
        val y = baseline + paint.fontMetrics.descent + 2f * context.resources.displayMetrics.density

        val path = Path().apply {
            moveTo(left.toFloat() + offset, y)
            lineTo(left.toFloat() + offset + width, y)
        }

        canvas.drawPath(path, underlinePaint)
    }
}
