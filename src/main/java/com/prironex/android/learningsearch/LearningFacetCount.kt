/*
 * Turns facet bucket counts into the optional number a filter chip shows, then binds it. lookup
 * and sum read the buckets, visible decides whether a count appears, text formats it, and bindChip
 * hides the count view when there is nothing to show.
 */
package com.prironex.android.learningsearch

import android.view.View
import android.widget.TextView
import com.prironex.android.model.learningplan.FacetBucket

object LearningFacetCount {
    /**
     * Nothing shows when counts are off. A nonzero count always shows, while a zero or missing
     * count shows as 0 only on the selected chip.
     */
    fun visible(count: Int?, isSelected: Boolean, showsCounts: Boolean): Int? {
        if (!showsCounts) return null
        if (count != null && count != 0) return count
        return if (isSelected) 0 else null
    }

    fun lookup(buckets: List<FacetBucket>, key: String): Int? = buckets.firstOrNull { it.key == key }?.count

    fun sum(buckets: List<FacetBucket>): Int = buckets.sumOf { it.count }

    fun text(count: Int?): String? = count?.toString()

    fun bindChip(
        titleView: TextView,
        countView: TextView,
        title: CharSequence,
        countText: String?,
        titleColor: Int,
        countColor: Int
    ) {
        titleView.text = title
        titleView.setTextColor(titleColor)
        if (countText.isNullOrEmpty()) {
            countView.visibility = View.GONE
            countView.text = null
        } else {
            countView.visibility = View.VISIBLE
            countView.text = countText
            countView.setTextColor(countColor)
        }
    }
}
