/*
 * Builds the time label for learning record timeline rows from a card's epoch-second timestamps.
 * It always uses HH:mm in the Asia/Shanghai zone, whatever the device locale or zone.
 */
package com.prironex.android.activity.learningplan

import com.prironex.android.model.learningplan.LearningContentCard
import com.prironex.android.model.learningplan.LearningContentType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 学习记录时间线文本：自由对话显示起止时间，其它内容显示 [LearningContentCard.lastLearnedAt]。
 */
fun LearningContentCard.learningRecordTimelineText(): String {
    // For free chat, a missing freeChat gives an empty string. An end time later than the start
    // gives "start~", a line break, then the end; otherwise only the start is shown.
    if (contentType == LearningContentType.LEARNING_CONTENT_TYPE_FREE_CHAT) {
        val fc = freeChat ?: return ""
        val start = fc.timeStart.formatHHmm()
        val te = fc.timeEnd
        return if (te != null && te > fc.timeStart) {
            "$start~\n${te.formatHHmm()}"
        } else {
            start
        }
    }
    // A zero or negative timestamp means none was recorded and yields an empty string.
    if (lastLearnedAt <= 0) return ""
    return lastLearnedAt.formatHHmm()
}

private fun Int.formatHHmm(): String {
    val sdf = SimpleDateFormat("HH:mm", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("Asia/Shanghai")
    }
    // Seconds are multiplied by 1000L so the millisecond value is computed as a Long and cannot
    // overflow Int.
    return sdf.format(Date(this * 1000L))
}
