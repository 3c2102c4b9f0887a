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

/*
 * Call forms, for callers that pass the view: setFontSize16(textView). (Their JVM names differ
 * from the extensions', which have the same signatures.)
 */
@JvmName("setFontSize16Of")
fun setFontSize16(textView: TextView) = textView.setFontSize16()

@JvmName("setFontSize14Of")
fun setFontSize14(textView: TextView) = textView.setFontSize14()

@JvmName("setFontSize12Of")
fun setFontSize12(textView: TextView) = textView.setFontSize12()

@JvmName("setFontSize30Of")
fun setFontSize30(textView: TextView) = textView.setFontSize30()
