/*
 * Builds share data for a learning-goal poster card. The card lambda renders the given poster,
 * date range and target flag.
 */
package com.prironex.android.dialog.share

import android.content.Context
import com.prironex.android.enumtype.ShareEnumType
import com.prironex.android.model.learninggoal.LearningGoalPoster

/**
 * 学习目标分享：本地生成海报图卡片。
 */
fun ShareData.Companion.learningGoalShareData(
    ctx: Context,
    poster: LearningGoalPoster,
    startDate: String,
    endedDate: String,
    showsTarget: Boolean,
): ShareData {
    // One landingPage for the LEARNING_GOAL scene is shared by ShareData and the card, so both
    // refer to the same object.
    val landingPage = ShareLandingPageHelper.defaultShareLandingPage(ShareLandingPageScene.LEARNING_GOAL)
    return ShareData(
        landingPage,
        "",
        "",
        "",
        {
            LearningGoalShareImageCard(
                ctx,
                poster,
                startDate,
                endedDate,
                showsTarget,
                landingPage
            )
        }, type = ShareEnumType.LEARNING_GOAL
    )
}
