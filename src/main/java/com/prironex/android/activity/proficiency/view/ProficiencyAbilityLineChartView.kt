/*
 * Draws a daily line chart of ability scores with a Y grid, date labels, an animated line, point
 * markers and a touch-driven tooltip. Assigning points sorts them by date, rebuilds the Y scale
 * from the scores and the list of days from dateRange, and restarts the line animation. onDraw
 * paints its layers in a fixed order, so later layers cover earlier ones. Touch input selects the
 * day nearest the finger, and selectedIndex holds that day for the drawing methods. A point's x
 * comes from its day's index in allDates, and its y comes from its score divided by yAxisMax.
 */
package com.prironex.android.activity.proficiency.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.prironex.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

// ─────────────────────────────────────────────────────────────────────────────
// 折线图
// ─────────────────────────────────────────────────────────────────────────────

class ProficiencyAbilityLineChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * This is read only inside updateXAxis, which runs when points is assigned, so dateRange must
     * be set before points for the days to be rebuilt.
     */
    var dateRange: Pair<Date, Date>? = null
    var points: List<AbilityPoint> = listOf()
        set(value) {
            // Sorting keeps the drawn path running left to right, because getDataPoints and
            // drawLinePath follow the order of this list.
            field = value.sortedBy { it.date }
            updateYAxis()
            updateXAxis()
            startLineAnimation()
            invalidate()
        }


    /**
     * This replaces the formatted date on the leftmost x-axis label only.
     */
    var firstLabel = "7天之前"

    // Y 轴步数
    private val yStepCnt = 4

    // 内部状态
    private var yAxisMax = 100f
    /**
     * These are yStepCnt evenly spaced values from 0 up to yAxisMax.
     */
    private var yAxisSteps: List<Float> = listOf()
    private var allDates: List<Date> = listOf()
    /**
     * These are indices into allDates at which date labels are drawn.
     */
    private var xAxisLabelIndices: List<Int> = listOf()

    /**
     * This indexes allDates (a day), not points, and -1 means nothing is selected.
     */
    private var selectedIndex: Int = -1
    /**
     * This is the fraction of the line's length that is drawn; 1 draws the whole line.
     */
    private var animProgress: Float = 1f

    /**
     * This is a point placed in pixels, where index is its day's position in allDates.
     */
    data class DataPoint(
        val index: Int,
        val x: Float,
        val y: Float,
        val isAssessment: Boolean,
        val point: AbilityPoint
    )


    private val brandColor = ContextCompat.getColor(context, R.color.color_0EBD8D)
    private val orangeColor = ContextCompat.getColor(context, R.color.color_ff9c00)
    private val textColor = ContextCompat.getColor(context, R.color.color_333333)
    private val borderColor = ContextCompat.getColor(context, R.color.color_dedede)
    private val axisColor = ContextCompat.getColor(context, R.color.color_666666)
    private val tooltipsShadowColor = ContextCompat.getColor(context, R.color.color_4d999999)

    // 画笔
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = brandColor
        style = Paint.Style.STROKE
        strokeWidth = 2f.dp
    }

    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 1f.dp
    }

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textSize = 10f.sp
    }

    private val tooltipBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    private val tooltipTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textSize = 12f.sp
    }

    /**
     * It redraws only when a selection existed, which avoids needless invalidation on every touch
     * outside the chart.
     */
    fun hidesTooltipIfNeeded() {
        if (selectedIndex != -1) {
            selectedIndex = -1
            invalidate()
        }
    }

    // ───── 绘制 ─────
    override fun onDraw(canvas: Canvas) {
        if (points.isEmpty() || allDates.isEmpty()) return

        val chartRect = getChartRect()

        drawGridLines(canvas, chartRect)
        drawXAxisLabels(canvas, chartRect)
        drawLinePath(canvas, chartRect)
        drawSelectedLine(canvas, chartRect)
        drawPoints(canvas, chartRect)
        drawTooltip(canvas, chartRect)
    }


    // ───── 触摸 ─────
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false here on ACTION_DOWN means the view receives no further events for that
        // gesture.
        if (allDates.isEmpty()) return false
        val chartRect = getChartRect()

        // Points whose date falls outside allDates are dropped, so they can never be selected.
        val xs = points.mapNotNull { p ->
            val idx = allDates.indexOfFirst { isSameDay(it, p.date) }
            if (idx < 0) return@mapNotNull null
            val x = chartRect.left + (idx.toFloat() / max(1, allDates.size - 1)) * chartRect.width()
            idx to x
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                // This stops a scrolling parent from taking over the gesture while the finger
                // drags across the chart.
                parent.requestDisallowInterceptTouchEvent(true)
                val touchX = event.x
                if (chartRect.contains(touchX, event.y)) {
                    // Only horizontal distance counts; with days at x 40 and 80 and a touch at 65,
                    // day 80 wins.
                    val nearest = xs.minByOrNull { abs(it.second - touchX) }
                    if (nearest != null && nearest.first != selectedIndex) {
                        selectedIndex = nearest.first
                        invalidate()
                    }
                } else {
                    hidesTooltipIfNeeded()
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                // Lifting the finger inside the chart keeps the tooltip visible until a later
                // touch lands outside.
                if (!chartRect.contains(event.x, event.y)) {
                    hidesTooltipIfNeeded()
                }
            }
        }
        return true
    }

    // ───── 绘制网格和标签 ─────
    private fun drawGridLines(canvas: Canvas, chartRect: RectF) {
        // With yAxisMax 300 the steps are 0, 100, 200 and 300, and step 100 sits one third of the
        // height above the bottom.
        yAxisSteps.forEachIndexed { idx, value ->
            val y = chartRect.bottom - (chartRect.height() * (value / yAxisMax))
            // The zero step is the solid baseline in axis colour, and the other steps are dashed.
            gridPaint.color = if (idx == 0) axisColor else borderColor
            gridPaint.pathEffect = if (idx == 0) null else DashPathEffect(floatArrayOf(5f.dp, 5f.dp), 0f)

            // The line starts 10dp left of the plot and runs to the full view width, past
            // chartRect.right.
            canvas.drawLine(chartRect.left - 10f.dp, y, width.toFloat(), y, gridPaint)

            val label = value.toInt().toString()
            // The label ends 20dp left of the plot, and the 4dp offset lowers the baseline so the
            // text sits level with the line.
            canvas.drawText(label, chartRect.left - 20f.dp - labelPaint.measureText(label), y + 4f.dp, labelPaint)
        }
    }

    private fun drawXAxisLabels(canvas: Canvas, chartRect: RectF) {
        xAxisLabelIndices.forEachIndexed { i, idx ->
            val date = allDates[idx]
            val label = if (i == 0) firstLabel else {
                SimpleDateFormat("M.d", Locale.getDefault()).format(date)

            }
            // This uses the same x formula as the points, so each label lines up with its day.
            val x = chartRect.left + (idx.toFloat() / max(1, allDates.size - 1)) * chartRect.width()
            canvas.drawText(label, x - labelPaint.measureText(label) / 2, chartRect.bottom + 20f.dp, labelPaint)
        }
    }

    // ───── 绘制路径动画 ─────
    private fun drawLinePath(canvas: Canvas, chartRect: RectF) {
        val ds = getDataPoints(chartRect)
        // At least two points are needed to form a segment.
        if (ds.size < 2) return

        val path = Path()
        path.moveTo(ds[0].x, ds[0].y)
        for (i in 1 until ds.size) path.lineTo(ds[i].x, ds[i].y)

        val pathMeasure = PathMeasure(path, false)
        val partialPath = Path()
        // The fraction is measured along the path's length, not by point count, so 0.5 can end in
        // the middle of a segment.
        pathMeasure.getSegment(0f, pathMeasure.length * animProgress, partialPath, true)
        canvas.drawPath(partialPath, linePaint)
    }

    // ───── 绘制点 ─────
    private fun drawPoints(canvas: Canvas, chartRect: RectF) {
        getDataPoints(chartRect).forEach { d ->
            pointPaint.color = if (d.isAssessment) orangeColor else brandColor
            // The selected day gets a thicker, larger marker.
            pointPaint.strokeWidth = if (selectedIndex == d.index) 3f.dp else 2f.dp
            val radius = if (selectedIndex == d.index) 4f.dp else 2.5f.dp
            // The white fill is drawn first so the line does not show through the ring.
            canvas.drawCircle(d.x, d.y, radius, fillPaint)
            canvas.drawCircle(d.x, d.y, radius, pointPaint)
        }
    }

    // ───── 绘制选中线 ─────
    private fun drawSelectedLine(canvas: Canvas, chartRect: RectF) {
        // This bounds check also covers a selection left over after allDates shrinks.
        if (selectedIndex < 0 || selectedIndex >= allDates.size) return
        val date = allDates[selectedIndex]
        // No guide line is drawn for a selected day that has no point.
        val selectedPoint = points.firstOrNull { isSameDay(it.date, date) } ?: return
        val x = chartRect.left + (selectedIndex.toFloat() / max(1, allDates.size - 1)) * chartRect.width()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = if (selectedPoint.isAssessment) orangeColor else brandColor
            strokeWidth = 1f.dp
            pathEffect = DashPathEffect(floatArrayOf(4f.dp, 4f.dp), 0f)
        }
        canvas.drawLine(x, chartRect.top, x, chartRect.bottom, paint)
    }

    // ───── 绘制 Tooltip ─────
    private fun drawTooltip(canvas: Canvas, chartRect: RectF) {
        if (selectedIndex < 0) return
        val ds = getDataPoints(chartRect)
        val selected = ds.firstOrNull { it.index == selectedIndex } ?: return

        // The title is the first row, and each note below it gets a bullet dot.
        val displayText: List<String> = listOf(selected.point.timeNotesTitle) + selected.point.timeNotes
        val innerPadding = 6f.dp
        val circleSize = 2f.dp
        val gap = 5f.dp
        val rowHeight = tooltipTextPaint.textSize + 8f.dp

        val textWidths = displayText.map { tooltipTextPaint.measureText(it) }
        // The width is the widest text plus the left padding, the dot diameter, the gap and the
        // right padding; the list is never empty because it always holds the title.
        val tooltipWidth = textWidths.reduce { acc, w -> max(acc, w) } + (innerPadding + circleSize * 2 + gap + innerPadding)
        val tooltipHeight = displayText.size * rowHeight + innerPadding + 3f.dp

        val offset = 5f.dp
        // Candidates are tried in order: below-right, below-left, above-right, above-left.
        val candidates = listOf(
            PointF(selected.x + offset, selected.y + offset),
            PointF(selected.x - tooltipWidth - offset, selected.y + offset),
            PointF(selected.x + offset, selected.y - tooltipHeight - offset),
            PointF(selected.x - tooltipWidth - offset, selected.y - tooltipHeight - offset)
        )

        // The first position that fits entirely inside the canvas is used.
        val tooltipRect = candidates.firstOrNull {
            it.x >= 0 && it.y >= 0 &&
                    it.x + tooltipWidth <= canvas.width &&
                    it.y + tooltipHeight <= canvas.height
        }?.let {
            RectF(it.x, it.y, it.x + tooltipWidth, it.y + tooltipHeight)
        } ?: run {
            // If none fits, the tooltip stays below-right but is pulled back so its right and
            // bottom edges fit.
            val clampedX = (selected.x + offset).coerceAtMost(canvas.width - tooltipWidth)
            val clampedY = (selected.y + offset).coerceAtMost(canvas.height - tooltipHeight)
            RectF(clampedX, clampedY, clampedX + tooltipWidth, clampedY + tooltipHeight)
        }

        val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = tooltipsShadowColor
            setShadowLayer(5f.dp, 0f, 2f.dp, tooltipsShadowColor)
        }
        // The shadow layer on a filled shape needs software rendering when hardware acceleration
        // does not draw it; nothing shown switches the layer type back.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        canvas.drawRoundRect(tooltipRect, 6f.dp, 6f.dp, shadowPaint)

        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }
        canvas.drawRoundRect(tooltipRect, 6f.dp, 6f.dp, bgPaint)

        val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = brandColor
            style = Paint.Style.FILL
        }

        displayText.forEachIndexed { idx, line ->
            val yCenter = tooltipRect.top + rowHeight * (idx + 1)
            val leftPadding = if (idx == 0) tooltipRect.left + innerPadding
            else tooltipRect.left + innerPadding + circleSize * 2 + gap

            if (idx != 0) {
                // The dot is centred near the middle of its text row.
                canvas.drawCircle(
                    tooltipRect.left + innerPadding + circleSize,
                    yCenter - tooltipTextPaint.textSize / 2f + 2f.dp,
                    circleSize,
                    dotPaint
                )
            }

            canvas.drawText(line, leftPadding, yCenter, tooltipTextPaint)
        }
    }


    // ───── 辅助方法 ─────
    private fun updateYAxis() {
        // When the list is empty, 100 is used as the highest score.
        val t = points.maxOfOrNull { it.score } ?: 100f
        val step = 100f
        // The result lies above the top score by more than 0 and up to 100: 250 gives
        // ceil(3.5)·100 = 400, and 300 gives 400.
        yAxisMax = ceil((t + step) / step) * step
        // Scores above 1000 are drawn above the plot top.
        yAxisMax = min(yAxisMax, 1000f)
        // With 4 steps and a maximum of 400, the values are 0, 133.3, 266.7 and 400.
        yAxisSteps = List(yStepCnt) { i -> i * yAxisMax / (yStepCnt - 1) }
    }

    private fun updateXAxis() {
        val dates = mutableListOf<Date>()
        dateRange?.let { (start, end) ->
            val cal = Calendar.getInstance().apply { time = start }
            // The end day is included, and each Date keeps the start's time of day.
            while (!cal.time.after(end)) {
                dates.add(cal.time)
                cal.add(Calendar.DAY_OF_YEAR, 1)
            }
        }
        allDates = dates
        // Labels are capped at eight (0..7); 15 days give indices 0, 2, 4 … 14, while a single day
        // gives two labels, both at index 0.
        val maxLabels = min(7, max(1, allDates.size - 1))
        xAxisLabelIndices = (0..maxLabels).map { i ->
            (i.toFloat() / maxLabels * (allDates.size - 1)).roundToInt()
        }
    }

    /**
     * Every assignment of points starts a new animator that redraws on each frame.
     */
    private fun startLineAnimation() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            interpolator = DecelerateInterpolator()
            addUpdateListener { animProgress = it.animatedValue as Float; invalidate() }
            start()
        }
    }

    /**
     * The left margin leaves room for the Y labels, and the plot height is fixed at 138dp whatever
     * the view height.
     */
    private fun getChartRect(): RectF {
        val left = 20f.dp + 10f.dp + 10f.dp
        val right = width - 10f.dp
        val top = 10f.dp
        val bottom = 10f.dp + 138f.dp
        return RectF(left, top, right, bottom)
    }

    private fun getDataPoints(chartRect: RectF): List<DataPoint> {
        return points.mapNotNull { p ->
            val idx = allDates.indexOfFirst { isSameDay(it, p.date) }
            if (idx < 0) return@mapNotNull null
            val x = chartRect.left + (idx.toFloat() / max(1, allDates.size - 1)) * chartRect.width()
            // With height 138dp and yAxisMax 400, a score of 100 sits a quarter of the height
            // above the bottom.
            val y = chartRect.bottom - chartRect.height() * (p.score / yAxisMax)
            DataPoint(idx, x, y, p.isAssessment, p)
        }
    }


    /**
     * Days match on year and day of year in the default time zone, so times within a day are
     * ignored.
     */
    private fun isSameDay(d1: Date, d2: Date): Boolean {
        val c1 = Calendar.getInstance().apply { time = d1 }
        val c2 = Calendar.getInstance().apply { time = d2 }
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * These convert dp and sp values to pixels using the display density.
     */
    private val Float.dp: Float get() = this * resources.displayMetrics.density
    private val Float.sp: Float get() = this * resources.displayMetrics.scaledDensity
}
