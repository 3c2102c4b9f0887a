/*
 * Builds the ShareData for the calendar share card. The landing link, and with it the invite code,
 * is fixed when this function runs. The card itself is created only when the renderer lambda is
 * called, and a null month or year falls back to the current one at that time.
 */
package com.prironex.android.dialog.share

import android.content.Context
import com.prironex.android.enumtype.ShareEnumType
import com.prironex.android.model.snowball.SnowballChallengeMonthlyCalendarInfo
import com.prironex.android.utils.TimeUtils

fun ShareData.Companion.calendarShareData(
    ctx: Context,
    month: Int?,
    year: Int?,
    preLoadedMergedInfo: SnowballChallengeMonthlyCalendarInfo?,

    ): ShareData {
    // This one string is both the ShareData link and the link passed to the card.
    val shareLandingPage = ShareLandingPageHelper.defaultShareLandingPage(ShareLandingPageScene.CALENDAR)
    return ShareData(
        shareLandingPage,
        "",
        "",
        "",
        {
            CalendarShareImageCard(
                ctx,
                month ?: TimeUtils.getMonth(),
                year ?: TimeUtils.getYear(), preLoadedMergedInfo,
                shareLandingPage
            )

        }, type = ShareEnumType.CALENDAR
    )
}
