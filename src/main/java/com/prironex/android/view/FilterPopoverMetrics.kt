/*
 * Derives a filter popover's spacings and chip sizes in pixels from dimension resources. For
 * grids, the column count is how many estimated-width chips and gaps fit within the width less
 * side padding, and chipSize then splits that width evenly among those columns. Flow tags are
 * sized instead from their measured text.
 */
package com.prironex.android.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import androidx.recyclerview.widget.GridLayoutManager
import com.prironex.android.R
import kotlin.math.ceil
import kotlin.math.floor

object FilterPopoverMetrics {
    fun padding(context: Context): Int = context.resources.getDimensionPixelSize(R.dimen.m15)
    fun sectionSpacing(context: Context): Int = context.resources.getDimensionPixelSize(R.dimen.m15)
    fun titleToOptionsSpacing(context: Context): Int = context.resources.getDimensionPixelSize(R.dimen.m10)
    fun lineSpacing(context: Context): Int = context.resources.getDimensionPixelSize(R.dimen.m10)
    fun columnSpacing(context: Context): Int = context.resources.getDimensionPixelSize(R.dimen.m22_5)
    fun itemHeight(context: Context): Int = context.resources.getDimensionPixelSize(R.dimen.m26)
    fun estimatedChipWidth(context: Context): Float = context.resources.getDimension(R.dimen.m90)
    fun chipCornerRadius(context: Context): Float = context.resources.getDimension(R.dimen.m4)

    fun columnCount(context: Context, widthPx: Int): Int {
        // An unknown width falls back to three columns.
        if (widthPx <= 0) return 3
        val resources = context.resources
        val usableWidth = widthPx - resources.getDimension(R.dimen.m15) * 2f
        if (usableWidth <= 0f) return 1
        val columnWidth = estimatedChipWidth(context)
        val spacing = resources.getDimension(R.dimen.m22_5)
        // n columns need n chips and n − 1 gaps, hence the extra gap added on top. For example,
        // usable 900 px, chip 270 px and gap 68 px give 968 / 338 = 2.86, so 2 columns.
        return maxOf(1, floor((usableWidth + spacing) / (columnWidth + spacing)).toInt())
    }

    fun chipSize(context: Context, widthPx: Int): Pair<Int, Int> {
        val columnCount = columnCount(context, widthPx).toFloat()
        val availableWidth = widthPx -
            context.resources.getDimension(R.dimen.m15) * 2f -
            context.resources.getDimension(R.dimen.m22_5) * maxOf(columnCount - 1f, 0f)
        // In that case (900 − 68) / 2 = 416 px per chip. At width 0 the result is negative and
        // becomes 1 px.
        val chipWidth = floor(availableWidth / columnCount).toInt().coerceAtLeast(1)
        return chipWidth to itemHeight(context)
    }

    /** 标签：按文字量适应宽度，且不超过单行可用宽度 */
    fun flowChipSize(context: Context, text: String, widthPx: Int): Pair<Int, Int> {
        val maxWidth = widthPx - padding(context) * 2
        val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.m16)
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = context.resources.getDimension(R.dimen.s12)
            typeface = Typeface.SANS_SERIF
        }
        // The text is measured with a sans-serif paint at the s12 size and rounded up to whole
        // pixels.
        val textWidth = ceil(textPaint.measureText(text)).toInt()
        // The row-width cap is applied first and the m40 minimum last, so the minimum wins when a
        // row is narrower than it.
        val chipWidth = minOf(textWidth + horizontalPadding, maxWidth)
            .coerceAtLeast(context.resources.getDimensionPixelSize(R.dimen.m40))
        return chipWidth to itemHeight(context)
    }

    /**
     * Without a width, the screen width sets the column count.
     */
    fun createGridLayoutManager(
        context: Context,
        widthPx: Int = context.resources.displayMetrics.widthPixels,
    ): GridLayoutManager = GridLayoutManager(context, columnCount(context, widthPx))
}
