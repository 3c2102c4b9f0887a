/*
 * Parses and formats yyyy-MM-dd day strings in the Asia/Shanghai time zone and computes an
 * inclusive end date from a start and a day count. It also turns day strings into month-day or
 * dotted display forms, and returns the input unchanged when it cannot be parsed.
 */
package com.prironex.android.model.learninggoal

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object LearningGoalCalendar {
    val timeZone: TimeZone = TimeZone.getTimeZone("Asia/Shanghai")
    private val dayFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
        timeZone = LearningGoalCalendar.timeZone
        // Strict parsing rejects impossible days, such as month 13, instead of rolling them over.
        isLenient = false
    }
    private val monthDayFormatter = SimpleDateFormat("M月d日", Locale.CHINA).apply { timeZone = LearningGoalCalendar.timeZone }
    private val dottedFormatter = SimpleDateFormat("yyyy.M.d", Locale.CHINA).apply { timeZone = LearningGoalCalendar.timeZone }

    /**
     * Returns null for any string the strict formatter rejects.
     */
    fun date(ymd: String): Date? = runCatching { dayFormatter.parse(ymd) }.getOrNull()
    fun ymd(date: Date): String = dayFormatter.format(date)
    fun today(): String = ymd(Date())

    fun endDate(start: String, days: Int): String? {
        val startDate = date(start) ?: return null
        val calendar = Calendar.getInstance(timeZone).apply {
            time = startDate
            // The start counts as day one, so 3 days adds 2 and 1 day returns the start itself.
            add(Calendar.DATE, days - 1)
        }
        return ymd(calendar.time)
    }

    fun monthDay(ymd: String): String = date(ymd)?.let(monthDayFormatter::format) ?: ymd
    fun dotted(ymd: String): String = date(ymd)?.let(dottedFormatter::format) ?: ymd
}
