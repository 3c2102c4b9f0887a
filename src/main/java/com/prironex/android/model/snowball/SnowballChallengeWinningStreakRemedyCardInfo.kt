/*
 * Holds the remedy card count, the VIP free-claim flag and the next free-claim time as
 * Serializable data.
 */
package com.prironex.android.model.snowball

import java.io.Serializable

data class SnowballChallengeWinningStreakRemedyCardInfo (
    val remedyCardNum: Int,
    val canClaimVipFreeRemedyCard: Boolean,
    val nextVipFreeClaimTimestamp: Int
    ): Serializable
