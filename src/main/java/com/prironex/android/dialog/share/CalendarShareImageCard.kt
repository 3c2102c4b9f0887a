/*
 * Builds a shareable calendar card for one month: it inflates the layout, sets the cover image and
 * the "year 年 month 月" title, then fills the day grid and the win count from a merged monthly
 * calendar info. The info is either passed in ready-made or requested from the repository in init.
 * todayDateKey must be assigned before either branch runs, because applyMergedInfo reads it when
 * generating days.
 */
package com.prironex.android.dialog.share

import android.content.Context
import android.view.LayoutInflater
import com.prironex.android.R
import com.prironex.android.databinding.DialogShareImageCardCalendarBinding
import com.prironex.android.fragment.snowball.SnowballChallengeCalendarFragment
import com.prironex.android.model.snowball.SnowballChallengeMonthlyCalendarInfo
import com.prironex.android.repository.SnowballChallengeCalendarRepository
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.setCornerRadius
import java.util.Calendar

class CalendarShareImageCard(
    private val ctx: Context,
    private val month: Int, private val year: Int,
    preLoadedMergedInfo: SnowballChallengeMonthlyCalendarInfo?,
    link: String
) : ShareImageCard(ctx, link) {

    private val binding: DialogShareImageCardCalendarBinding
    private val repo: SnowballChallengeCalendarRepository = SnowballChallengeCalendarRepository()
    /**
     * Year plus a two-digit month, e.g. year 2024, month 3 gives "202403"; the same string is
     * passed to the repository and used as a key prefix when counting wins.
     */
    private val monthString = year.toString() + month.toString().padStart(2, '0')
    private val todayDateKey: String

    init {
        binding = DialogShareImageCardCalendarBinding.inflate(LayoutInflater.from(ctx))

        setImageContent(binding.root)

        binding.layoutContent.setCornerRadius(ctx.resources.getDimension(R.dimen.m15))
        GlideUtil.setImg(ctx, ShareData.getRandomShareCheckInImageUrl(), binding.coverImage)

        binding.monthYearTitle.text = "${year} 年 ${month} 月"

        // 今日相关字段
        val cal = Calendar.getInstance().apply { timeZone = repo.timeZone() }
        // Formatted with the repository's own time zone and key format so it can be matched
        // against the repository's day keys.
        todayDateKey = repo.dateKeyFormat().format(cal.time)

        if (preLoadedMergedInfo != null) {
            applyMergedInfo(preLoadedMergedInfo)
        } else {
            // The grid is only filled if the callback delivers a non-null merged result; otherwise
            // the card keeps its title and cover but shows no days or total.
            repo.loadAndMergeForMonth(monthString, { merged, _ ->
                if (merged != null) {
                    applyMergedInfo(merged)
                }
            })
        }

    }

    /**
     * Derives streak ranges from the merged info, passes them with today's key to the repository
     * to build the day list, and hands that list to the calendar adapter.
     */
    private fun applyMergedInfo(merged: SnowballChallengeMonthlyCalendarInfo) {
        val streaks = repo.calculateStreakRanges(merged)
        val days = repo.generateDaysForMonth(monthString, merged, streaks, todayDateKey)
        // 统计本月获胜的天数
        val total = merged.infos.entries.count { it.key.startsWith(monthString) && it.value.isWin }
        binding.totalLearningDays.text = total.toString()
        // The shared fragment adapter is reused with white colours and share-specific streak and
        // circle drawables.
        binding.calendarContainer.adapter = SnowballChallengeCalendarFragment.CalendarAdapter(ctx, days,
            R.color.white,
            R.color.white,
            R.drawable.bg_calendar_streak_share, R.drawable.bg_red_circle)
    }

}
