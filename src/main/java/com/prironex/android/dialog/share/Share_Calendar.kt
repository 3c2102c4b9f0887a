/*
 * Builds share data for the monthly calendar card. The data holds a landing page for the CALENDAR
 * scene and a lambda that creates the card when called.
 */
package com.prironex.android.dialog.share

import android.content.Context
import com.prironex.android.enumtype.ShareEnumType
import com.prironex.android.model.snowball.SnowballChallengeMonthlyCalendarInfo
import com.prironex.android.utils.TimeUtils

/**
 * Month and year fall back to TimeUtils values only when the card lambda runs, not when this data
 * is built; preLoadedMergedInfo is passed through as given.
 */
fun ShareData.Companion.calendarShareData(
    ctx: Context,
    month: Int? = null,
    year: Int? = null,
    preLoadedMergedInfo: SnowballChallengeMonthlyCalendarInfo? = null,
): ShareData {
    // The same landingPage instance goes into both ShareData and the card.
    val landingPage = ShareLandingPageHelper.defaultShareLandingPage(ShareLandingPageScene.CALENDAR)
    return ShareData(
        landingPage = landingPage,
        selectionImage = "",
        landscapeImage = "",
        portraitImage = "",
        shareImageCard = {
            CalendarShareImageCard(
                ctx = ctx,
                month = month ?: TimeUtils.getMonth(),
                year = year ?: TimeUtils.getYear(),
                preLoadedMergedInfo = preLoadedMergedInfo,
                shareLandingPage = landingPage
            )
        },
        type = ShareEnumType.CALENDAR
    )
}
