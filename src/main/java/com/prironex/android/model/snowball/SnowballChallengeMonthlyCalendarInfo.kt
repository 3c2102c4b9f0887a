/*
 * Wraps a map from string keys to snowball calendar day entries as Serializable data.
 */
package com.prironex.android.model.snowball

import java.io.Serializable

data class SnowballChallengeMonthlyCalendarInfo (
    val infos: Map<String, SnowballChallengeCalendarDailyInfo>
) : Serializable
