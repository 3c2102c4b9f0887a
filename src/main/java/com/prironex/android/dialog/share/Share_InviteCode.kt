/*
 * Builds the invite-code share payload. It has a fixed title and description, no thumbnail, and an
 * image card built from the default landing link for the invite scene.
 */
package com.prironex.android.dialog.share

import android.content.Context
import com.prironex.android.enumtype.ShareEnumType

fun ShareData.Companion.inviteCodeShareData(
    ctx: Context,
): ShareData {

    // The one link value goes to both the payload and the card, so both show the same address.
    val defaultShareLink = ShareLandingPageHelper.defaultShareLandingPage(ShareLandingPageScene.INVITE_CODE,)
    return ShareData(
        link = defaultShareLink,
        title = "吹爆这款AI口语APP！速来学！",
        description = "邀请你一起加入晓言口语伐木累！感受口碑爆棚的学习体验!",
        thumbnailImgUrl = "",
        imageShareRenderer = {
            InviteCodeShareImageCard(ctx, defaultShareLink)
        },
        type = ShareEnumType.INVITE_CODE
    )
}
