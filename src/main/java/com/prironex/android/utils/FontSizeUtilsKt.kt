@file:JvmName("FontSizeUtilsKt")

package com.prironex.android.utils

import android.widget.TextView

/**
 * Extension forms of FontSizeUtils, so callers can write textView.setFontSize16().
 */
fun TextView.setFontSize16() {
    FontSizeUtils.setFontSize16(this)
}

fun TextView.setFontSize14() {
    FontSizeUtils.setFontSize14(this)
}

fun TextView.setFontSize12() {
    FontSizeUtils.setFontSize12(this)
}

fun TextView.setFontSize30() {
    FontSizeUtils.setFontSize30(this)
}
