/*
 * Records one calendar day's check-in result and whether a remedial card was used, which defaults
 * to false.
 */
package com.prironex.android.model.snowball

import java.io.Serializable

data class SnowballChallengeCalendarDailyInfo(
    val date: String,

    /** 是否打卡*/
    val isWin: Boolean,

    val isUsedRemedialCard: Boolean = false,

    ) : Serializable
