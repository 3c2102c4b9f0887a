/*
 * String helpers: checks by regular expression or character range, a SHA-256 hex digest, and a
 * builder for a two-colour SpannableString. Two of the extensions have call-form twins that take
 * the string as a parameter.
 */
package com.prironex.android.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.prironex.android.R
import java.security.MessageDigest

/**
 * 判断字符串是否是单词(英语)
 */
fun String.isEnglishWord(): Boolean = this.matches(Regex("^[a-zA-Z\\s'-]+$"))

/**
 * String.isEnglishWord in call form. (Its JVM name differs, since the extension has the same
 * signature.)
 */
@JvmName("isEnglishWordOf")
fun isEnglishWord(text: String): Boolean = text.isEnglishWord()


/**
 * Accepts only ASCII letters and digits, at least one of them, so an empty string, spaces or "_"
 * give false.
 */
fun String.isInviteCode(): Boolean {
    val regex = Regex("^[a-zA-Z0-9]+$")
    return regex.matches(this)
}

fun String.containsChineseCharacters(): Boolean {
    // True as soon as one char falls in U+4E00..U+9FA5, so "abc中" gives true and an empty string
    // gives false.
    return this.any { it in '\u4E00'..'\u9FA5' }
}

fun String.sha256(): String {
    val bytes = this.toByteArray(Charsets.UTF_8)
    val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
    // Each of the 32 digest bytes becomes two lowercase hex digits, so the result is always 64
    // characters long.
    return digest.fold("") { str, it -> str + "%02x".format(it) }
}

/**
 * String.sha256 in call form. (Its JVM name differs, since the extension has the same signature.)
 */
@JvmName("sha256Of")
fun sha256(text: String): String = text.sha256()

fun formatSpannableString(
    context: Context,
    prefix: String,
    suffix: String,
    prefixColor: Int = context.getColor(R.color.color_0EBD8D),
    suffixColor: Int = context.getColor(R.color.color_333333)
): SpannableString {
    // The prefix gets the first colour over 0..prefix.length and the suffix the second over the
    // rest. For example, "Hi" + "there" is coloured 0..2 and 2..7. The default colours are read
    // from the context at call time.
    val combinedString = prefix + suffix
    val spannableString = SpannableString(combinedString)

    spannableString.setSpan(
        ForegroundColorSpan(prefixColor),
        0,
        prefix.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    spannableString.setSpan(
        ForegroundColorSpan(suffixColor),
        prefix.length,
        combinedString.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return spannableString
}
