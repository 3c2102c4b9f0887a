/*
 * Limits text input by a weighted length in which each ASCII character counts 1 and each other
 * character counts 2; an insertion that would push the weighted total past max is rejected whole.
 */
package com.prironex.android.utils

import android.text.InputFilter
import android.text.Spanned

class NameLengthFilter(private val max: Int) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // The whole current text plus the inserted slice is weighed, less the dstart..dend span
        // being replaced.
        val dupInputLength = getLength(dest.toString()) + getLength(source.subSequence(start, end).toString()) -
            getLength(dest.subSequence(dstart, dend).toString())
        // Returning an empty string drops the entire insertion rather than truncating it, while
        // null keeps the input as typed. For example, with max 10 and "abcd" present (weight 4),
        // typing three CJK characters reaches 10 and is kept, but four reach 12 and nothing is
        // inserted.
        if(dupInputLength > max) {
            return ""
        }
        return null
    }

    companion object {
        /**
         * The weight is counted per UTF-16 char, so an emoji stored as a surrogate pair weighs 4.
         * An empty string weighs 0.
         */
        fun getLength(str: String): Int {
            var valueLength = 0
            str.length.let { len ->
                for (i in 0 until len) {
                    /* 获取一个字符 */
                    val temp = str[i]
                    /* 判断是否为ASCII字符 */
                    if (temp <= '\u007f') {
                        /* ASCII字符长度为1 */
                        valueLength += 1
                    } else {
                        /* 其他字符长度为2 */
                        valueLength += 2
                    }
                }
            }
            return valueLength
        }
    }
}
