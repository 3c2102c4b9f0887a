/*
 * Formats counts for display, abbreviating values of ten thousand or more in units of 万 with one
 * rounded decimal.
 */
package com.prironex.android.utils

object NumberFormatUtil {

    /// 格式化拼接最多显示到【万】
    /// 如9811 -> 9811
    /// 如11000 -> 1.1万
    /// 如111000 -> 11.1万
    /// 如1 -> 1
    /// 如0 -> 0
    /// 如-1 -> 0
    fun wanFormatted(count: Int): String {
        return when {
            count <= 0 -> {
                "0"
            }
            1 <= count && count < 10000 -> {
                count.toString()
            }
            count >= 10000 -> {
                val temp1 = count / 10000.0f * 10
                // Rounds to one decimal place. For 11000: 1.1*10=11 gives 1.1 and "1.1万". For
                // 20000: 20 gives 2.0, whose tenths digit is 0, so "2万". For 99999: 99.999 rounds
                // to 100, giving "10万".
                val temp2 = Math.rint(temp1.toDouble()).toFloat() / 10
                if ((temp2 * 10).toInt() % 10 == 0) {
                    return "${temp2.toInt()}万"
                }
                return "${String.format("%.1f", temp2)}万"
            }
            else -> {
                "0"
            }
        }
    }

    fun formatCount(count: Int, suffix: String): String {
        return wanFormatted(count) + suffix
    }
}
