/*
 * Turns lesson counts into a whole-number percent and maps that percent, or a score, to a color
 * int resolved from resources through ContextCompat.
 */
package com.prironex.android.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.prironex.android.R
import kotlin.math.round
import kotlin.ranges.coerceIn

object LearningProgressMetrics {
    const val COMPLETE_THRESHOLD = 80

    fun percent(completed: Int, total: Int): Int {
        // A non-positive total returns 0 instead of dividing by zero. Otherwise 2 of 3 gives
        // 66.67, which rounds to 67, and coerceIn clamps overshoots such as 5 of 4 down to 100.
        if (total <= 0) return 0
        return round((completed.toDouble() / total.toDouble()) * 100.0).toInt()
            .coerceIn(0, 100)
    }

    fun tint(context: Context, percent: Int): Int {
        return when {
            percent <= 0 -> ContextCompat.getColor(context, R.color.color_999999)
            percent >= COMPLETE_THRESHOLD -> ContextCompat.getColor(context, R.color.brand_color)
            else -> ContextCompat.getColor(context, R.color.app_yellow)
        }
    }

    fun scoreTint(context: Context, score: Float): Int {
        return if (score >= 80f) {
            ContextCompat.getColor(context, R.color.brand_color)
        } else {
            ContextCompat.getColor(context, R.color.app_yellow)
        }
    }
}
