/*
 * Holds one snapshot of snowball challenge streak counts, claim flags and ranks as plain
 * Serializable data.
 */
package com.prironex.android.model.snowball

import java.io.Serializable

data class SnowballChallengeInfo (
    val cumulativeStreakDays: Int,
    val validStreakDays: Int,
    val isTodayWin: Boolean,
    val hasUnfinishedChallengePeriod: Boolean,
    val isWinningStreakNeedsRemedied: Boolean = false,
    val canClaimDailyRewards: Boolean,
    val canClaimPeriodRewards: Boolean,
    val canClaimCumulativeTaskRewards: Boolean,
    val highestStreakDays: Int,
    val myRank: Int,
    val myStreakRank: Int = 0
): Serializable
