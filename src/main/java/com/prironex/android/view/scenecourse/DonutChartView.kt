package com.prironex.android.view.scenecourse

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * Ring chart of a unit's answers: excellent, up to standard and unqualified, each an arc sized by
 * its share of the total, drawn clockwise from the top. With no answers it shows a grey ring.
 */
class DonutChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var excellentCount: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var upToStandardCount: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var unqualifiedCount: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val excellentColor = Color.parseColor("#0EBD8D")
    private val upToStandardColor = Color.parseColor("#FF9C00")
    private val unqualifiedColor = Color.parseColor("#FF5A5A")
    private val emptyColor = Color.parseColor("#F1F1F1")

    private val ringWidth = 12f * resources.displayMetrics.density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
    }
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        if (size <= ringWidth) return
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f + ringWidth / 2f
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f + ringWidth / 2f
        oval.set(left, top, left + size - ringWidth, top + size - ringWidth)

        val total = excellentCount + upToStandardCount + unqualifiedCount
        if (total <= 0) {
            paint.color = emptyColor
            canvas.drawArc(oval, 0f, 360f, false, paint)
            return
        }
        var start = -90f
        for ((count, color) in listOf(
            excellentCount to excellentColor,
            upToStandardCount to upToStandardColor,
            unqualifiedCount to unqualifiedColor
        )) {
            if (count <= 0) continue
            val sweep = 360f * count / total
            paint.color = color
            canvas.drawArc(oval, start, sweep, false, paint)
            start += sweep
        }
    }
}
