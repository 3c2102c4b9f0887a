/*
 * Draws a smoothed score-density curve over the 0-1000 score range, with an optional dashed grid,
 * a baseline, an axis and labelled marker badges, and reports a new target score while the user
 * drags sideways. Callers supply cumulative values through setCdfLt and markers through setMarkers
 * or setTargetScore. onDraw turns the CDF into 80 smoothed bins, maps them to points, places
 * badges so they avoid each other, then paints back to front. All drawing is in dp after one
 * canvas scale, and the shared Paint objects are reconfigured by every routine, so each sets the
 * color, width and path effect it needs.
 */
package com.prironex.android.activity.proficiency.learninggoal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.core.content.ContextCompat

import com.prironex.android.R

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min

/**
 * 分数分布曲线图：绘制分布曲线、网格、坐标轴和分数标记徽章，可拖动调整目标分数。
 */
class ScoreDistributionChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * Converts the dp layout used everywhere else to pixels in onMeasure, onDraw and touch
     * handling.
     */
    private val density = resources.displayMetrics.density
    /**
     * Minimum horizontal travel, in pixels, before a touch becomes a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    private val brand = ContextCompat.getColor(context, R.color.brand_color)
    private val orange = ContextCompat.getColor(context, R.color.app_orange)
    private val primaryText = ContextCompat.getColor(context, R.color.primary_text_color)
    private val secondaryText = ContextCompat.getColor(context, R.color.secondary_text_color)
    private val tertiaryText = ContextCompat.getColor(context, R.color.tertiary_text_color)

    /**
     * Shared by badge text and the axis, so its color is set before each use.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12f }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    /**
     * Toggled on and off around grid and marker drop lines; the other strokes rely on it being
     * reset to null.
     */
    private val dash = DashPathEffect(floatArrayOf(3f, 3f), 0f)

    /**
     * Height of one text line, rounded up; it drives badge height and the reserved label band.
     */
    private val lineHeight: Float =
        ceil(textPaint.fontMetrics.let { it.descent - it.ascent }.toDouble()).toFloat()
    /**
     * Room reserved above the curve for a badge of two lines placed over its dot; used only while
     * markers exist.
     */
    private val labelBand: Float =
        ceil((2 + lineHeight * 2 + BADGE_LINE_SPACING + 6 + ABOVE_DOT).toDouble()).toFloat()

    private var cdfLt: List<Double> = emptyList()
    private var markers: List<ScoreDistributionMarker> = emptyList()

    private val hasMarkers: Boolean
        get() = markers.isNotEmpty()

    /**
     * The curve moves down by labelBand when markers exist, so badges get their own strip at the
     * top.
     */
    private val curveTop: Float
        get() = if (hasMarkers) labelBand else 0f

    /**
     * Bottom of the curve in dp, and the y of the baseline and of the marker drop-line ends.
     */
    private val plotHeight: Float
        get() = curveTop + CURVE_HEIGHT

    /** 为 false 时不绘制坐标轴，也不为其预留高度。 */
    var showsAxis: Boolean = true
        set(value) {
            field = value
            // Measured height depends on whether the axis strip is reserved, so a relayout is
            // needed, not just a redraw.
            requestLayout()
        }

    /** 为 false 时不绘制虚线网格。 */
    var showsGrid: Boolean = true
        set(value) {
            field = value
            // Grid visibility does not change the size, so a redraw is enough.
            invalidate()
        }

    fun setCdfLt(value: List<Double>) {
        // Expected to hold cumulative values indexed by integer score; fewer than two entries
        // switches densityBins to the placeholder bell shape.
        cdfLt = value
        invalidate()
    }

    fun setMarkers(value: List<ScoreDistributionMarker>) {
        // Only a change between empty and non-empty markers moves curveTop and the measured
        // height, so that alone triggers requestLayout.
        val changed = value.isEmpty() != markers.isEmpty()
        markers = value
        if (changed) requestLayout()
        invalidate()
    }

    /**
     * Rewrites only the TARGET marker's score, title and detail; other markers pass through
     * unchanged, and nothing happens if no TARGET marker exists.
     */
    fun setTargetScore(score: Int) {
        setMarkers(markers.map {
            if (it.role == ScoreDistributionMarker.Role.TARGET) {
                it.copy(score = score, title = "目标${score}分", detail = ScoreDistributionMarker.detailFor(score))
            } else it
        })
    }

    /** 拖动图表时以新的目标分数回调；为 null 时不处理触摸。 */
    var onTargetChanged: ((Int) -> Unit)? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The 23 dp strip holds the axis below the plot; its drawing starts AXIS_TOP_GAP under the
        // baseline.
        val axis = if (showsAxis) 23f else 0f
        // Width follows the parent's spec, while height is always computed from dp content and
        // ignores heightMeasureSpec.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            ((plotHeight + axis) * density).toInt(),
        )
    }

    override fun onDraw(canvas: Canvas) {
        canvas.scale(density, density) // draw in dp units throughout
        val w = width / density
        val h = plotHeight
        val curveRect = RectF(0f, curveTop, w, h)
        // Computed once per frame for the fill and line; place works out its own copy for dot
        // positions.
        val samples = samples(curveRect)

        if (showsGrid) drawGrid(canvas, w, h)
        drawCurve(canvas, samples, curveRect, h)
        drawBaseline(canvas, w, h)
        if (hasMarkers) drawMarkers(canvas, place(w, h, curveRect))

        if (showsAxis) {
            textPaint.color = primaryText
            ScoreDistributionGeometry.drawAxis(canvas, textPaint, w, h + AXIS_TOP_GAP)
        }
    }

    private fun drawGrid(canvas: Canvas, w: Float, h: Float) {
        stroke.color = tertiaryText
        stroke.strokeWidth = 0.5f // hairline
        stroke.pathEffect = dash
        // Draws four dashed lines at 0, h/4, h/2 and 3h/4, for example y = 0, 39, 78 and 117 when
        // h is 156; the solid baseline covers y = h.
        for (i in 0..3) {
            val y = h * i / 4f
            canvas.drawLine(0f, y, w, y, stroke)
        }
        stroke.pathEffect = null
    }

    private fun drawCurve(canvas: Canvas, samples: List<PointF>, rect: RectF, h: Float) {
        if (samples.isEmpty()) return
        // Keeps a 7 dp margin at each side, halved down on views narrower than 14 dp so the ends
        // never cross.
        val inset = 7f.coerceAtMost(rect.width() / 2)
        val closed = mutableListOf<PointF>()
        val first = samples.first()
        val last = samples.last()
        // Pads the polyline with flat ends out to the inset edges, so the filled area reaches both
        // margins at the end samples' heights.
        if (first.x > inset) closed.add(PointF(inset, first.y))
        closed.addAll(samples)
        if (last.x < rect.width() - inset) closed.add(PointF(rect.width() - inset, last.y))

        val line = Path().apply {
            moveTo(closed[0].x, closed[0].y)
            closed.drop(1).forEach { lineTo(it.x, it.y) }
        }
        // Copies the curve, then closes it along the curve's bottom edge to form the filled
        // region.
        val area = Path(line).apply {
            lineTo(rect.width() - inset, rect.bottom)
            lineTo(inset, rect.bottom)
            close()
        }
        // The vertical gradient runs from a stronger brand tint at the top of the plot to a
        // fainter one at its bottom; the shader is cleared right after so later fills stay solid.
        fill.shader = LinearGradient(
            0f, 0f, 0f, h,
            Color.argb(77, Color.red(brand), Color.green(brand), Color.blue(brand)),
            Color.argb(13, Color.red(brand), Color.green(brand), Color.blue(brand)),
            Shader.TileMode.CLAMP,
        )
        canvas.drawPath(area, fill)
        fill.shader = null
        stroke.color = brand
        stroke.strokeWidth = 2f
        canvas.drawPath(line, stroke)
    }

    private fun drawBaseline(canvas: Canvas, w: Float, h: Float) {
        val inset = 7f.coerceAtMost(w / 2)
        stroke.color = secondaryText
        stroke.strokeWidth = 1f
        // Drawn half a dp above h so the 1 dp line lies fully inside the plot instead of being
        // clipped at the bottom.
        canvas.drawLine(inset, h - 0.5f, w - inset, h - 0.5f, stroke)
    }

    // --- Density shape -------------------------------------------------------

    // 80 bins over the 0-1000 score range (12.5 points each), smoothed with a small symmetric kernel.
    private fun densityBins(): List<Double> {
        // With CDF data each bin's density is the CDF rise across its score span divided by 12.5;
        // bin 1, for example, covers scores 13 to 25 and gives (cdf(25) - cdf(13)) / 12.5. The
        // last bin ends at 1.0, and negative rises are clamped to 0.
        val raw = DoubleArray(ScoreDistributionChartView.BIN_COUNT) { i ->
            if (cdfLt.size >= 2) {
                val lo = ceil(i * 12.5).toInt()
                val hi =
                    if (i == ScoreDistributionChartView.BIN_COUNT - 1) 1.0 else cdf(ceil((i + 1) * 12.5).toInt())
                max(0.0, hi - cdf(lo)) / 12.5
            } else {
                // Without CDF data: a gaussian placeholder shape.
                val z = ((i + 0.5) * 12.5 - 360.0) / 150.0
                exp(-0.5 * z * z)
            }
        }
        val kernelSum = ScoreDistributionChartView.KERNEL.sum()
        return List(ScoreDistributionChartView.BIN_COUNT) { i ->
            var convolved = 0.0
            for (k in ScoreDistributionChartView.KERNEL.indices) {
                // kernel shape symmetrical, convolving and correlate both give same result
                convolved += raw.getOrElse(i + k - ScoreDistributionChartView.KERNEL.size / 2) { 0.0 } * ScoreDistributionChartView.KERNEL[k]
            }
            convolved / kernelSum // mass conserving renormalization
        }
    }

    /** CDF value at an index: 0 below the range, the last value (or 1) beyond it. */
    private fun cdf(index: Int): Double = when {
        // Score 0 and below map to 0, so the first bin measures mass from the start of the range.
        index <= 0 -> 0.0
        index >= cdfLt.size -> cdfLt.lastOrNull() ?: 1.0
        else -> cdfLt[index]
    }

    /**
     * Maps bins to points: x is the bin centre across the inset width, and y scales the value
     * against the tallest bin. At 300 dp wide, inset 7 gives plotW 286 and bin 0 at x about 8.8;
     * on a 156 dp curve the peak sits about 16.7 dp below rect.top and zero about 1.9 dp above the
     * bottom.
     */
    private fun samples(rect: RectF): List<PointF> {
        val bins = densityBins()
        val peak = bins.max()
        // A flat-zero distribution yields no samples, which makes drawCurve skip the curve and
        // curvePoint fall back to mid-height.
        if (peak <= 0) return emptyList()
        val inset = 7f.coerceAtMost(rect.width() / 2)
        val plotW = rect.width() - 2 * inset
        val top = rect.height() * 18 / 168f
        val bottom = rect.height() * 2 / 168f
        val usable = rect.height() - top - bottom
        return bins.mapIndexed { i, v ->
            PointF(
                inset + (i + 0.5f) * 12.5f / 1000f * plotW,
                rect.top + top + (1f - (v / peak).toFloat()) * usable,
            )
        }
    }

    /** Dot for score on curve, for linear interpolation. */
    private fun curvePoint(score: Int, samples: List<PointF>, width: Float): PointF {
        // Falls back to the vertical middle of the curve area when there are no samples.
        val x = ScoreDistributionGeometry.x(score, width)
        val first = samples.firstOrNull() ?: return PointF(x, curveTop + CURVE_HEIGHT / 2f)
        var prev = first
        for (s in samples.drop(1)) {
            // The first sample at or right of x closes the segment; t is clamped, so a score left
            // of the first sample takes that sample's height.
            if (s.x >= x) {
                val span = s.x - prev.x
                val t = if (span > 0) ((x - prev.x) / span).coerceIn(0f, 1f) else 0f
                return PointF(x, prev.y + (s.y - prev.y) * t)
            }
            prev = s
        }
        // Scores past the last sample keep the last sample's height.
        return PointF(x, prev.y)
    }

    // --- Placement -----------------------------------------------------------

    private class Placement(
        val marker: ScoreDistributionMarker,
        val scoreX: Float,
        var centerX: Float,
        var midY: Float,
        val width: Float,
        val height: Float,
        val dot: PointF,
    ) {
        val isTarget get() = marker.role == ScoreDistributionMarker.Role.TARGET

        /**
         * The optional inset pads the rectangle on all sides, and centerX lets a candidate
         * position be tested without moving the badge.
         */
        fun rect(inset: Float = 0f, centerX: Float = this.centerX) = RectF(
            centerX - width / 2 - inset,
            midY - height / 2 - inset,
            centerX + width / 2 + inset,
            midY + height / 2 + inset,
        )
    }

    private fun place(w: Float, h: Float, curveRect: RectF): List<Placement> {
        val samples = samples(curveRect)
        val items = markers.map { m ->
            val contentWidth = ceil(maxOf(textPaint.measureText(m.title), textPaint.measureText(m.detail)).toDouble()).toFloat()
            val badgeWidth = contentWidth + 10
            val lines = if (m.detail.isEmpty()) 1 else 2
            val badgeHeight = lines * lineHeight + 6 + (lines - 1) * BADGE_LINE_SPACING
            val scoreX = ScoreDistributionGeometry.x(m.score, w)
            // Centres the badge over its score but clamps it inside the view; a badge wider than
            // the view is centred instead.
            val cx = if (badgeWidth / 2 > w - badgeWidth / 2) w / 2 else scoreX.coerceIn(badgeWidth / 2, w - badgeWidth / 2)
            // Every badge starts in the top row, with its top edge 10 dp below the view top.
            Placement(m, scoreX, cx, 10 + badgeHeight / 2, badgeWidth, badgeHeight, curvePoint(m.score, samples, w))
        }

        val placed = mutableListOf<Placement>()
        // Badges are placed one at a time against those already placed, so the target claims its
        // spot first and the rest fit around it from left to right.
        for (item in items.sortedWith(compareBy({ !it.isTarget }, { it.centerX }))) { // 目标优先，再按横坐标
            if (conflicts(placed, item)) {
                val sameRow = item.midY
                val bottomRow = h - 2 - item.height / 2
                // Candidate row just under the dot, pushed further down below any horizontally
                // overlapping badge.
                val flippedDown = clearMidY(
                    placed, item,
                    item.dot.y + ABOVE_DOT + item.height / 2
                )
                // Starts from the top row and sinks below overlapping badges; it is accepted only
                // while the badge still ends above its dot and inside the plot.
                val flippedUp = clearMidY(placed, item, sameRow)
                when {
                    // fitsAt writes midY while testing, so a failed test leaves a trial row in
                    // place until a later branch overwrites it.
                    flippedUp <= item.dot.y - ABOVE_DOT - item.height / 2 && flippedUp <= bottomRow && fitsAt(placed, item, flippedUp) ->
                        item.midY = flippedUp

                    flippedDown <= bottomRow && fitsAt(placed, item, flippedDown) ->
                        item.midY = flippedDown

                    else -> {
                        // Restores the top row after any trial from fitsAt, then slides the badge
                        // sideways; if no clear spot exists it stays where it is, overlapping.
                        item.midY = sameRow
                        shiftedCenter(w, placed, item)?.let { item.centerX = it }
                    }
                }
            }
            placed.add(item)
        }
        // Returns every marker's Placement in the original marker order; placed only tracked the
        // layout order.
        return items
    }

    private fun conflicts(placed: List<Placement>, item: Placement, centerX: Float = item.centerX): Boolean =
        placed.any { RectF.intersects(item.rect(0f, centerX), it.rect(4f)) }

    private fun fitsAt(placed: List<Placement>, item: Placement, midY: Float): Boolean {
        item.midY = midY
        return !conflicts(placed, item)
    }

    /**
     * Raises y to at least 10 dp below the bottom of every placed badge within 4 dp horizontally;
     * with one placed badge at midY 20 and height 20, and an item of height 20, y becomes at least
     * 50.
     */
    private fun clearMidY(placed: List<Placement>, item: Placement, preferred: Float): Float {
        var y = preferred
        for (p in placed) {
            if (item.centerX + item.width / 2 > p.centerX - p.width / 2 - 4 &&
                item.centerX - item.width / 2 < p.centerX + p.width / 2 + 4
            ) {
                y = max(y, p.midY + p.height / 2 + 10 + item.height / 2)
            }
        }
        return y
    }

    private fun nearestGap(value: Float, placed: List<Placement>): Float? =
        placed.minOfOrNull { abs(value - it.centerX) }

    /**
     * Searches outward from the current centre in 4 dp steps up to the view width, testing both
     * sides at each step. Only positions fully inside the view and free of conflict count, and of
     * the two the one farther from any placed badge centre wins.
     */
    private fun shiftedCenter(w: Float, placed: List<Placement>, item: Placement): Float? {
        val scoreX = item.centerX
        val halfWidth = item.width / 2
        var offset = 0f
        while (offset <= w) {
            val candidates = if (offset == 0f) listOf(scoreX) else listOf(scoreX - offset, scoreX + offset)
            val viable = candidates.filter { it - halfWidth >= 0 && it + halfWidth <= w && !conflicts(placed, item, it) }
                .maxByOrNull { nearestGap(it, placed) ?: 0f } // most breathing room wins
            if (viable != null) return viable
            offset += 4f
        }
        return null
    }

    // --- Drawing markers ------------------------------------------------------

    private fun markerColor(marker: ScoreDistributionMarker): Int = when (marker.role) {
        ScoreDistributionMarker.Role.START -> START_COLOR
        ScoreDistributionMarker.Role.CURRENT, ScoreDistributionMarker.Role.PRACTICED -> brand
        ScoreDistributionMarker.Role.TARGET -> orange
    }

    private fun drawMarkers(canvas: Canvas, placed: List<Placement>) {
        val plotBottom = plotHeight
        // Dashed drop lines from each badge or dot down to the baseline
        stroke.strokeWidth = 1f
        stroke.pathEffect = dash
        for (p in placed) {
            stroke.color = markerColor(p.marker)
            // The drop line starts at whichever is higher, the badge bottom or the dot, and always
            // ends at the plot bottom.
            val top = min(p.midY + p.height / 2, p.dot.y)
            canvas.drawLine(p.scoreX, top, p.scoreX, plotBottom, stroke)
        }
        stroke.pathEffect = null
        for (p in placed) { // after lines so dots sit on top
            // A white core inside a colored ring, so the dot stays visible over the curve line.
            fill.color = Color.WHITE
            canvas.drawCircle(p.dot.x, p.dot.y, 1.5f, fill)
            stroke.color = markerColor(p.marker)
            stroke.strokeWidth = 1.5f
            canvas.drawCircle(p.dot.x, p.dot.y, 2.25f, stroke)
        }
        // Target badges last so they stay on top; lower badges before higher ones
        for (p in placed.sortedWith(compareBy({ it.isTarget }, { -it.midY }))) {
            drawBadge(canvas, p)
        }
    }

    private fun drawBadge(canvas: Canvas, item: Placement) {
        // START badges draw as white with a hairline outline and grey text; all others are filled
        // with their role color and white text.
        val origin = item.marker.role == ScoreDistributionMarker.Role.START
        val badgeRect = item.rect()
        fill.color = if (origin) Color.WHITE else markerColor(item.marker)
        canvas.drawRoundRect(badgeRect, 8f, 8f, fill)
        if (origin) {
            stroke.color = tertiaryText
            stroke.strokeWidth = 0.5f
            canvas.drawRoundRect(badgeRect, 8f, 8f, stroke)
        }
        textPaint.color = if (origin) secondaryText else Color.WHITE
        val step = lineHeight + BADGE_LINE_SPACING
        val lines = listOf(item.marker.title, item.marker.detail).filter { it.isNotEmpty() }
        lines.forEachIndexed { i, line ->
            val baseline = badgeRect.top + 4 + i * step - textPaint.fontMetrics.ascent
            canvas.drawText(line, item.centerX - textPaint.measureText(line) / 2, baseline, textPaint)
        }
    }

    // --- Dragging target score --------------------------------------------------

    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no listener it returns false, so the view receives no further events for that
        // gesture.
        val handler = onTargetChanged ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x; downY = event.y; dragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (!dragging) {
                    val dx = abs(event.x - downX)
                    val dy = abs(event.y - downY)
                    // A drag starts only once horizontal travel passes the slop and exceeds
                    // vertical travel, so vertical scrolls pass through.
                    if (dx > touchSlop && dx > dy) {
                        dragging = true
                        parent?.requestDisallowInterceptTouchEvent(true) // keep scrolling parents from taking the horizontal drag
                    }
                }
                // Touch x and width are turned into dp before conversion, matching the dp
                // coordinates used in drawing; the listener fires on every move while dragging.
                if (dragging) handler(ScoreDistributionGeometry.score(event.x / density, width / density))
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        // Returning true for ACTION_DOWN is what keeps the move events coming to this view.
        return true
    }

    private companion object {
        /**
         * Gap in dp between a dot and a badge placed above or below it.
         */
        const val ABOVE_DOT = 8f
        const val AXIS_TOP_GAP = 5f
        const val BADGE_LINE_SPACING = 2f
        const val BIN_COUNT = 80
        const val CURVE_HEIGHT = 156f

        // Triangular smoothing kernel (1-2-3-2-1)
        val KERNEL = listOf(1.0, 2.0, 3.0, 2.0, 1.0)

        val START_COLOR = Color.parseColor("#AAAAAA")
    }
}
