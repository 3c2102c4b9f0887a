/*
 * Builds the default image share cards and orders the cards that the image dialog pages through.
 */
package com.prironex.android.dialog.share

import android.content.Context
import com.prironex.android.enumtype.ShareEnumType

fun ShareData.Companion.getAllShareImageData(ctx: Context): List<ShareData> = listOf(
    ShareData.checkInShareData(ctx,  ShareEnumType.WINNING_STREAK), // 连胜
    calendarShareData(ctx, null, null,null),
    inviteCodeShareData(ctx)
)

/**
 * Drops defaults with data's type and puts data first. For example, calendar data yields data, the
 * streak card and the invite card.
 */
fun ShareData.Companion.processImageCardData(ctx:Context,data:ShareData):List<ShareData> {
    return getAllShareImageData(ctx)
        .filter { it.type != data.type }
        .toMutableList()
        .apply {
            add(0,data)
        }
}
