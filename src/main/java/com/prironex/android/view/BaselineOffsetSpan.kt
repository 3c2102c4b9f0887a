package com.prironex.android.view

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Shifts the spanned text off the baseline by offset pixels; a negative offset raises it.
 */
class BaselineOffsetSpan(private val offset: Int) : MetricAffectingSpan() {

    override fun updateDrawState(tp: TextPaint) {
        tp.baselineShift += offset
    }

    override fun updateMeasureState(tp: TextPaint) {
        tp.baselineShift += offset
    }
}
