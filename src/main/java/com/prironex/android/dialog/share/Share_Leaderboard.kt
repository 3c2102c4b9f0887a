/*
 * Builds the leaderboard share payload. The description names the time period, the board type and
 * the user's rank. The cover comes from getRandomShareCheckInImageUrl, and the image card receives
 * the rank data along with the ShareData itself.
 */
package com.prironex.android.dialog.share

import android.content.Context
import com.prironex.android.enumtype.ShareEnumType
import com.prironex.android.model.leaderboard.LeaderboardType
import com.prironex.android.model.leaderboard.TimePeriod
import com.prironex.android.model.leaderboard.displayName
import com.prironex.android.model.leaderboard.shareDisplayName

fun ShareData.Companion.leaderboardShareData(
    ctx: Context,
    type: LeaderboardType,
    timePeriod: TimePeriod,
    rank: Int,
): ShareData {


    val defaultShareLink = ShareLandingPageHelper.defaultShareLandingPage(ShareLandingPageScene.LEADERBOARD)

    // Ranks above 999 show as "999+", so 1000 prints "999+" while 999 prints 999. Zero and
    // negative ranks pass through unchanged.
    return ShareData(
        link = defaultShareLink,
        title = "晓言AI口语｜排行榜",
        description = "我与数百万用户同场竞技，凭实力拿下${timePeriod.displayName}${type.shareDisplayName}第${
            when {
                rank > 999 -> "999+"
                else -> rank
            }
        }名",
        thumbnailImgUrl = getRandomShareCheckInImageUrl(),
        imageShareRenderer = {
            LeaderboardShareImageCard(ctx, type, timePeriod, rank, it, defaultShareLink)
        },
        type = ShareEnumType.LEADERBOARD
    )
}
