/*
 * Static validators in a holder object: one checks for a six-character alphanumeric code, the
 * other forwards to the isEnglishWord extension.
 */
package com.prironex.android.utils

import java.util.regex.Matcher
import java.util.regex.Pattern

object StringUtils {
    /**
     * 校验是否为由字母或数字组成的6位字符串
     */
    @JvmStatic
    fun isAlphaNumericSix(input : String) : Boolean{
        // Requires exactly six ASCII letters or digits, so "abc12" and "abc1234" are both false.
        // The pattern is compiled again on each call.
        val pattern = "^[a-zA-Z0-9]{6}$"
        val r: Pattern = Pattern.compile(pattern)
        val m: Matcher = r.matcher(input)
        return m.matches()
    }
    @JvmStatic
    fun isEnglishWord(input: String): Boolean {
        return input.isEnglishWord()
    }

}
