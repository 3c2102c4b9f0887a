/*
 * Fetches the snowball challenge calendar month by month, caches each month's daily results under
 * a yyyyMM key, and turns them into a Monday-first, 42-cell display grid. loadAndMergeForMonth
 * works out the neighbouring months and requests any that are not cached. Once every request has
 * finished, it merges the target month with its neighbours and computes the streak ranges, then
 * passes both to the caller. The caller then hands these to generateDaysForMonth. All month and
 * day keys come from two shared SimpleDateFormat instances fixed to GMT+8, so keys from the
 * server, the cache and the grid line up.
 */
package com.prironex.android.repository

import com.prironex.android.model.snowball.SnowballChallengeCalendarDailyInfo
import com.prironex.android.model.snowball.SnowballChallengeMonthlyCalendarInfo
import com.prironex.android.model.snowball.request.CheckSnowballChallengeCalendarInfoEnvelope
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.RetrofitManager
import com.prironex.android.network.SnowballChallengeApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger

/**
 * 雪球挑战日历数据仓库。
 * 按月加载数据，并合并相邻月份用于跨月 streak 计算。
 */
class SnowballChallengeCalendarRepository {

    /**
     * Created lazily on first use, so the Retrofit service is built only when the first month
     * actually has to be fetched.
     */
    private val api: SnowballChallengeApi by lazy {
        RetrofitManager.getInstance().getRetrofitToken().create(SnowballChallengeApi::class.java)
    }

    /**
     * Every key and every "today" comparison uses this zone rather than the device zone, so a day
     * key never shifts when the phone's timezone changes.
     */
    private val timeZone = TimeZone.getTimeZone("GMT+8")
    private val dateKeyFormat = SimpleDateFormat("yyyyMMdd", Locale.US).apply {
        timeZone = this@SnowballChallengeCalendarRepository.timeZone
    }
    private val monthKeyFormat = SimpleDateFormat("yyyyMM", Locale.US).apply {
        timeZone = this@SnowballChallengeCalendarRepository.timeZone
    }

    /** 月份缓存：yyyyMM -> MonthlyCalendarInfo */
    private val activityInfos = mutableMapOf<String, SnowballChallengeMonthlyCalendarInfo>()

    /**
     * Parses the yyyyMM key and steps back one month, for example "202401" to "202312". Returns
     * null if parsing fails or the result lies after the current month.
     */
    fun getPreviousMonthString(monthString: String): String? {
        return try {
            val date = monthKeyFormat.parse(monthString) ?: return null
            val cal = Calendar.getInstance().apply { timeZone = this@SnowballChallengeCalendarRepository.timeZone; time = date }
            cal.add(Calendar.MONTH, -1)
            val previousMonthStr = monthKeyFormat.format(cal.time)
            if (isVisibleMonth(previousMonthStr)) previousMonthStr else null
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Steps forward one month but refuses to go past the current GMT+8 month. For example, if
     * today is in 202405, "202404" gives "202405" and "202405" gives null. This prevents requests
     * for months that cannot have data yet.
     */
    fun getNextMonthString(monthString: String): String? {
        return try {
            val today = Calendar.getInstance().apply { timeZone = this@SnowballChallengeCalendarRepository.timeZone }
            val date = monthKeyFormat.parse(monthString) ?: return null
            val cal = Calendar.getInstance().apply { timeZone = this@SnowballChallengeCalendarRepository.timeZone; time = date }
            cal.add(Calendar.MONTH, 1)
            val nextMonthStr = monthKeyFormat.format(cal.time)
            val nextYear = cal.get(Calendar.YEAR)
            val nextMonth = cal.get(Calendar.MONTH)
            val todayYear = today.get(Calendar.YEAR)
            val todayMonth = today.get(Calendar.MONTH)
            if (nextYear > todayYear || (nextYear == todayYear && nextMonth > todayMonth)) {
                null
            } else if (isVisibleMonth(nextMonthStr)) {
                nextMonthStr
            } else {
                null
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Plain string comparison is enough here, because zero-padded yyyyMM keys sort in the same
     * order as the months they name.
     */
    fun isVisibleMonth(monthString: String?): Boolean {
        if (monthString == null) return false
        val today = Calendar.getInstance().apply { timeZone = this@SnowballChallengeCalendarRepository.timeZone }
        val currentMonthStr = monthKeyFormat.format(today.time)
        return monthString <= currentMonthStr
    }

    /**
     * Later maps overwrite earlier ones on duplicate day keys, so current wins over previous and
     * next wins over current. A null month is simply skipped, and the result is a fresh map.
     */
    fun mergeMonthlyInfos(
        previous: SnowballChallengeMonthlyCalendarInfo?,
        current: SnowballChallengeMonthlyCalendarInfo?,
        next: SnowballChallengeMonthlyCalendarInfo?
    ): SnowballChallengeMonthlyCalendarInfo {
        val merged = mutableMapOf<String, SnowballChallengeCalendarDailyInfo>()
        previous?.infos?.let { merged.putAll(it) }
        current?.infos?.let { merged.putAll(it) }
        next?.infos?.let { merged.putAll(it) }
        return SnowballChallengeMonthlyCalendarInfo(merged)
    }

    /**
     * Winning day keys are sorted as strings, which matches date order for fixed-width yyyyMMdd.
     * Runs of consecutive days are then collected, and a lone win forms no range. For example,
     * wins on 0130, 0131, 0201 and 0203 give the single range (0130, 0201), and 0203 is dropped.
     */
    fun calculateStreakRanges(merged: SnowballChallengeMonthlyCalendarInfo?): List<Pair<String, String>> {
        if (merged == null) return emptyList()
        val winDates = merged.infos
            .filter { it.value.isWin }
            .keys
            .toSortedSet()
            .toList()
        if (winDates.isEmpty()) return emptyList()
        val ranges = mutableListOf<Pair<String, String>>()
        var start = winDates[0]
        var end = winDates[0]
        for (i in 1 until winDates.size) {
            if (isConsecutive(end, winDates[i])) {
                end = winDates[i]
            } else {
                if (start != end) ranges.add(start to end)
                start = winDates[i]
                end = winDates[i]
            }
        }
        if (start != end) ranges.add(start to end)
        return ranges
    }

    /**
     * Checks consecutiveness through the calendar rather than by arithmetic on the digits, so
     * month and year boundaries work. For example, adding one day to 20240131 formats to 20240201.
     * Unparseable input counts as not consecutive.
     */
    private fun isConsecutive(date1: String, date2: String): Boolean {
        return try {
            val d1 = dateKeyFormat.parse(date1) ?: return false
            val d2 = dateKeyFormat.parse(date2) ?: return false
            val cal = Calendar.getInstance().apply {
                time = d1
                timeZone = this@SnowballChallengeCalendarRepository.timeZone
            }
            cal.add(Calendar.DATE, 1)
            dateKeyFormat.format(cal.time) == date2
        } catch (_: Exception) {
            false
        }
    }

    /**
     * 加载目标月份及相邻月份（若未缓存），合并后回调。
     */
    fun loadAndMergeForMonth(
        monthString: String,
        onResult: (merged: SnowballChallengeMonthlyCalendarInfo, streakRanges: List<Pair<String, String>>) -> Unit,
        onError: ((ErrorResult) -> Unit)? = null
    ) {
        // Both neighbours may be null at the edges of the visible range, and in that case they are
        // neither fetched nor merged.
        val prevMonth = getPreviousMonthString(monthString)
        val nextMonth = getNextMonthString(monthString)

        val needCurrent = !activityInfos.containsKey(monthString)
        val needPrev = prevMonth != null && !activityInfos.containsKey(prevMonth)
        val needNext = nextMonth != null && !activityInfos.containsKey(nextMonth)

        // If everything is already cached, onResult runs synchronously on the calling thread
        // before this method returns.
        if (!needCurrent && !needPrev && !needNext) {
            val merged = mergeMonthlyInfos(
                previous = prevMonth?.let { activityInfos[it] },
                current = activityInfos[monthString],
                next = nextMonth?.let { activityInfos[it] }
            )
            onResult(merged, calculateStreakRanges(merged))
            return
        }

        // Counts the requests still outstanding. Each request's callback decrements it once, and
        // onResult fires exactly when it reaches zero.
        val pending = AtomicInteger(
            (if (needCurrent) 1 else 0) + (if (needPrev) 1 else 0) + (if (needNext) 1 else 0)
        )

        // Also called after a failure, so onResult still runs once with the failed month left out
        // of the merge. The failed month is not cached, so a later call retries it.
        fun onLoadDone() {
            if (pending.decrementAndGet() == 0) {
                val merged = mergeMonthlyInfos(
                    previous = prevMonth?.let { activityInfos[it] },
                    current = activityInfos[monthString],
                    next = nextMonth?.let { activityInfos[it] }
                )
                onResult(merged, calculateStreakRanges(merged))
            }
        }

        fun loadOne(month: String) {
            api.checkSnowballChallengeCalendarInfo(
                CheckSnowballChallengeCalendarInfoEnvelope.Request(month)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MyObserver<SnowballChallengeMonthlyCalendarInfo>() {
                    override fun onBegin(d: Disposable) {}
                    override fun onData(data: SnowballChallengeMonthlyCalendarInfo) {
                        // Results arrive on the main thread, so the cache is written and read from
                        // there.
                        activityInfos[month] = data
                        onLoadDone()
                    }
                    // onError may be invoked once per failed month, before the final onResult.
                    override fun onError(errorResult: ErrorResult) {
                        onError?.invoke(errorResult)
                        onLoadDone()
                    }
                })
        }

        // Requests are started only after the counter is fully set, so an early response cannot
        // drive it to zero while other requests are still unsent.
        if (needCurrent) loadOne(monthString)
        if (needPrev) loadOne(prevMonth!!)
        if (needNext) loadOne(nextMonth!!)
    }

    /**
     * 生成展示用的日期列表（含上月尾、本月、下月头）。
     */
    fun generateDaysForMonth(
        monthString: String,
        merged: SnowballChallengeMonthlyCalendarInfo?,
        streakRanges: List<Pair<String, String>>,
        todayDateKey: String
    ): List<CalendarDayDisplay> {
        val calendar = Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.MONDAY
            timeZone = this@SnowballChallengeCalendarRepository.timeZone
        }
        // Parsing a yyyyMM key yields the first day of that month at midnight GMT+8, which the
        // offsets below are measured from.
        val date = monthKeyFormat.parse(monthString) ?: return emptyList()
        calendar.time = date

        val calendarWeekday = calendar.get(Calendar.DAY_OF_WEEK)
        // Converts the day of the week into a Monday-first column. Monday gives 0 and Sunday gives
        // 6; a month starting on Wednesday (DAY_OF_WEEK 4) gets 2 leading cells from the previous
        // month.
        val firstWeekdayIndex = if (calendarWeekday == Calendar.SUNDAY) 6 else calendarWeekday - Calendar.MONDAY
        val monthEnd = (calendar.clone() as Calendar).apply { set(Calendar.DATE, getActualMaximum(Calendar.DATE)) }
        val currentMonth = calendar.get(Calendar.MONTH)

        val days = mutableListOf<CalendarDayDisplay>()

        // A day counts as part of a streak only if it falls inside a multi-day range; single-day
        // ranges are ignored here as well.
        fun isDateInStreak(dateKey: String): Boolean {
            return streakRanges.any { (start, end) ->
                dateKey >= start && dateKey <= end && start != end
            }
        }
        fun isStreakStart(dateKey: String): Boolean {
            return streakRanges.any { (start, end) -> start == dateKey && start != end }
        }
        fun isStreakEnd(dateKey: String): Boolean {
            return streakRanges.any { (start, end) -> end == dateKey && start != end }
        }

        // 上月尾日
        for (i in 0 until firstWeekdayIndex) {
            val cal = calendar.clone() as Calendar
            // Walks backward from the 1st. With 2 leading cells, i = 0 gives the 1st minus 2 days
            // and i = 1 gives the 1st minus 1 day, so the cells appear in date order.
            cal.add(Calendar.DATE, -firstWeekdayIndex + i)
            val dk = dateKeyFormat.format(cal.time)
            val info = merged?.infos?.get(dk)
            days.add(
                CalendarDayDisplay(
                    dk,
                    cal.get(Calendar.DATE),
                    dk == todayDateKey,
                    info?.isWin ?: false,
                    isDateInStreak(dk),
                    isStreakStart(dk),
                    isStreakEnd(dk),
                    info?.isUsedRemedialCard ?: false,
                    true
                )
            )
        }

        // 本月
        val daysInMonth = monthEnd.getActualMaximum(Calendar.DATE)
        // Cells for the month itself pass false as the last argument. The leading and trailing
        // cells from adjacent months pass true.
        for (d in 1..daysInMonth) {
            val cal = calendar.clone() as Calendar
            cal.set(Calendar.DATE, d)
            val dk = dateKeyFormat.format(cal.time)
            val info = merged?.infos?.get(dk)
            days.add(
                CalendarDayDisplay(
                    dk,
                    d,
                    dk == todayDateKey,
                    info?.isWin ?: false,
                    isDateInStreak(dk),
                    isStreakStart(dk),
                    isStreakEnd(dk),
                    info?.isUsedRemedialCard ?: false,
                    false
                )
            )
        }

        // 下月头，补满 6 行共 42 格
        val remainingDays = 42 - days.size
        // Fills the grid up to 6 rows of 7 cells. Leading cells never exceed 6 and a month has at
        // most 31 days, so at least 5 trailing cells remain. For example, 2 leading cells plus 31
        // days leave 9 trailing cells.
        val nextCal = monthEnd.clone() as Calendar
        for (dayInNextMonth in 1..remainingDays) {
            // The day is advanced before formatting, so the first trailing cell is the day after
            // the month ends.
            nextCal.add(Calendar.DATE, 1)
            val dk = dateKeyFormat.format(nextCal.time)
            val info = merged?.infos?.get(dk)
            days.add(
                CalendarDayDisplay(
                    dk,
                    nextCal.get(Calendar.DATE),
                    dk == todayDateKey,
                    info?.isWin ?: false,
                    isDateInStreak(dk),
                    isStreakStart(dk),
                    isStreakEnd(dk),
                    info?.isUsedRemedialCard ?: false,
                    true
                )
            )
        }

        return days
    }

    /**
     * Exposes the same formatter and zone instances, so callers build keys such as todayDateKey
     * exactly as this class does.
     */
    fun monthKeyFormat(): SimpleDateFormat = monthKeyFormat

    fun dateKeyFormat(): SimpleDateFormat = dateKeyFormat

    fun timeZone(): TimeZone = timeZone
}
