/*
 * Extension helpers that test string content, hash a string, and colour a two-part text.
 */
@file:JvmName("StringUtilKt")

package com.prironex.android.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.prironex.android.R

import java.security.MessageDigest

fun String.containsChineseCharacters(): Boolean {
    // True if any char code falls in 0x4E00..0x9FA5; an empty string gives false.
    return any { it.code in 0x4E00..0x9FA5 }
}

fun String.isInviteCode(): Boolean {
    // Because of the + quantifier, an empty string is not an invite code.
    return this.matches("^[a-zA-Z0-9]+$".toRegex())
}

fun String.isEnglishWord(): Boolean {
    // Allows letters, whitespace, apostrophes, slashes and hyphens, but no digits.
    return this.matches("^[a-zA-Z\\s'/-]+$".toRegex())
}

fun String.sha256(): String {
    val bytes = MessageDigest.getInstance("SHA-256").digest(this.toByteArray())
    // Each of the 32 digest bytes becomes two lowercase hex digits, so the result is always 64
    // characters.
    return bytes.joinToString("") { "%02x".format(it) }
}

fun formatSpannableString(
    context: Context,
    prefix: String,
    suffix: String,
    prefixColor: Int = context.getColor(R.color.color_0EBD8D),
    suffixColor: Int = context.getColor(R.color.color_333333)
): SpannableString {
    val fullText = prefix+suffix
    // The prefix span covers [0, prefix.length) and the suffix span covers the rest. For example,
    // "ab" + "cde" gives spans 0..2 and 2..5.
    val spannableString = SpannableString(fullText)

    // 设置前缀颜色
    spannableString.setSpan(
        ForegroundColorSpan(prefixColor),
        0,
        prefix.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // 设置后缀颜色
    spannableString.setSpan(
        ForegroundColorSpan(suffixColor),
        prefix.length,
        fullText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableString
}
