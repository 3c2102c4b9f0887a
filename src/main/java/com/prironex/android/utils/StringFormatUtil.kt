/*
 * Turns counts, tip categories, second counts and scores into display strings; each function is
 * stateless and independent of the others.
 */
package com.prironex.android.utils

object StringFormatUtil {

    /**
     * Counts above 10000 are shown in units of 万 with one decimal, e.g. 12345 gives "1.2万";
     * exactly 10000 stays "10000".
     */
    fun getStringNumberFormat(number: Long): String {
        if (number > 10000) {
            return String.format("%.1f", number.toDouble() / 10000) + "万"
        } else {
            return number.toString()
        }
    }


    /**
     * Any category not listed here, or none, falls back to the unknown label.
     */
    fun getTipTypeStr(category: String?): String {
        when(category) {
            "POLISH_GRAMMAR_SUGGESTION_CATEGORY_GENERAL"->{
                return "通用表达"
            }
            "POLISH_GRAMMAR_SUGGESTION_CATEGORY_BUSINESS"->{
                return "商务正式"
            }
            "POLISH_GRAMMAR_SUGGESTION_CATEGORY_COLLOQUIAL"->{
                return "地道口语"
            }

            else->{
                return "未知类型"
            }
        }
    }

    /**
     * Seconds per minute; HOUR is seconds per hour, so the time argument is read as a count of
     * seconds.
     */
    private val MINUTE: Int = 60

    private val HOUR: Int = 60 * 60

    /**
     * 格式化成 hh:mm:ss  mm:ss
     */
    fun getTimeOutFormatStr(time: Long): String {
        // Each field is padded to two digits, and hours appear only from 3600 up, e.g. 7 gives
        // "00:07", 600 gives "10:00" and 3725 gives "01:02:05".
        if (time < 10) {
            // 00:0x
            return "00:" + "0" + time.toString()
        } else if (time < MINUTE) {
            // 00:xx
            return "00:" + time.toString()
        } else if (time < HOUR) {
            val minute = time / MINUTE
            val seconds = time % MINUTE

            val minuteStr: String = if (minute < 10) {
                "0$minute"
            } else {
                minute.toString()
            }
            val secondsStr: String = if (seconds < 10) {
                "0$seconds"
            } else {
                seconds.toString()
            }

            return "$minuteStr:$secondsStr"
        } else {
            val hour = time / HOUR
            // The remainder after whole hours is split again, e.g. 3725 % 3600 = 125 gives 2
            // minutes and 5 seconds.
            val minute = (time % HOUR) / MINUTE
            val seconds = (time % HOUR) % MINUTE

            val hourStr: String = if (hour < 10) {
                "0$hour"
            } else {
                hour.toString()
            }

            val minuteStr: String = if (minute < 10) {
                "0$minute"
            } else {
                minute.toString()
            }

            val secondsStr: String = if (seconds < 10) {
                "0$seconds"
            } else {
                seconds.toString()
            }

            return "$hourStr:$minuteStr:$secondsStr"
        }
    }
    @JvmStatic
    fun formatScore(score: Float): String {
        // A whole value drops the decimal, e.g. 4.0 gives "4". Others round to one place, so 3.75
        // gives "3.8" and 4.96 gives "5.0".
        return if (score == Math.floor(score.toDouble()).toFloat()) {
            score.toInt().toString()  // 整数
        } else {
            String.format("%.1f", score)  // 保留一位小数
        }
    }

}
