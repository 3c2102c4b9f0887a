package com.prironex.android.dialog.share

import android.content.Context
import com.prironex.android.activity.proficiency.view.ProficiencyDailyChangeScene
import com.prironex.android.enumtype.ShareEnumType
import com.prironex.android.model.proficiency.change.ProficiencyChangeReport

fun ShareData.Companion.todayProficiencyChangeShareData(
    ctx: Context,
    report: ProficiencyChangeReport,
    scene: ProficiencyDailyChangeScene,
): ShareData {
    val defaultShareLink = ShareLandingPageHelper.defaultShareLandingPage(ShareLandingPageScene.TODAY_PROFICIENCY_CHANGE)

    // The title, description and cover are left empty. This share relies on the image from
    // imageShareRenderer, and isLongImage is set only here among these builders.
    return ShareData(
        link = defaultShareLink,
        title = "",
        description = "",
        thumbnailImgUrl = "",
        imageShareRenderer = {
            TodayProficiencyChangeShareImageCard(ctx, report, scene, defaultShareLink)
        },
        type = ShareEnumType.TODAY_PROFICIENCY_CHANGE,
        isLongImage = true
    )
}
