/*
 * Builds share data for a learning-goal poster card. The card lambda renders the given poster,
 * date range and target flag. The data is marked preview-only.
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
    // previewOnly = true is set here, while the calendar data leaves it at its default.
    return ShareData(
        landingPage = landingPage,
        selectionImage = "",
        landscapeImage = "",
        portraitImage = "",
        shareImageCard = {
            LearningGoalShareImageCard(
                ctx = ctx,
                poster = poster,
                startDate = startDate,
                endedDate = endedDate,
                showsTarget = showsTarget,
                shareLandingPage = landingPage
            )
        },
        type = ShareEnumType.LEARNING_GOAL,
        previewOnly = true
    )
}
