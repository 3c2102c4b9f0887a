/*
 * Turns a claim deadline in epoch seconds into a short Chinese countdown label, based on the
 * device clock. It picks the format by the remaining time: minutes and seconds under an hour,
 * hours and minutes under a day, otherwise days and hours.
 */
package com.prironex.android.utils

/**
 * 计算剩余领取时间（中文短格式）
 *
 * @param targetSeconds 领取截止时间戳（秒）
 * @return 格式化后的剩余时间文本，例如："3天2时"、"1时30分"、"45分30秒"
 */
fun remedyCardClaimLeftTimeString(targetSeconds: Int): String {
    val nowSeconds = (System.currentTimeMillis() / 1000).toInt()
    var remainingSeconds = targetSeconds - nowSeconds

    // A past deadline is clamped to zero, so the label reads "0分0秒" and never shows a negative
    // value.
    if (remainingSeconds < 0) {
        remainingSeconds = 0
    }

    return when {
        remainingSeconds < 3600 -> {
            val minutes = remainingSeconds / 60
            val seconds = remainingSeconds % 60
            "${minutes}分${seconds}秒"
        }

        remainingSeconds < 86400 -> {
            val hours = remainingSeconds / 3600
            val minutes = (remainingSeconds % 3600) / 60
            // Whole hours drop the minutes, so 7200 seconds gives "2小时".
            if (minutes > 0) "${hours}时${minutes}分" else "${hours}小时"
        }

        else -> {
            var days = remainingSeconds / 86400
            var hours = (remainingSeconds % 86400) / 3600
            val minutes = (remainingSeconds % 3600) / 60
            // 59 leftover minutes round the hour up, with a carry into days. For example, 172740
            // seconds is 1 day, 23 hours and 59 minutes; that becomes 24 hours, then 2 days and 0
            // hours, which shows "2天".
            if (minutes == 59) {
                hours += 1
                if (hours == 24) {
                    days += 1
                    hours = 0
                }
            }
            if (hours == 0) "${days}天" else "${days}天${hours}时"
        }
    }
}
