/*
 * Builds the share payload for sign-in, check-in and winning-streak shares. The share type picks
 * both the landing-page scene and a title that embeds the matching day counter from DataCenter.
 * The description and thumbnail are drawn at random from fixed pools. The card image is not built
 * here: a renderer lambda is stored and runs only when something invokes it.
 */
package com.prironex.android.dialog.share

import android.content.Context
import com.prironex.android.enumtype.ShareEnumType
import com.prironex.android.model.DataCenter

fun ShareData.Companion.checkInShareData(ctx: Context, type: ShareEnumType): ShareData {
    // SIGN_IN maps to the CHECK_IN scene and CHECK_IN maps to PUNCH_IN; any other type falls back
    // to CHECK_IN.
    val scene = when (type) {
        ShareEnumType.SIGN_IN -> ShareLandingPageScene.CHECK_IN
        ShareEnumType.CHECK_IN -> ShareLandingPageScene.PUNCH_IN
        ShareEnumType.WINNING_STREAK -> ShareLandingPageScene.WINNING_STREAK
        else -> ShareLandingPageScene.CHECK_IN
    }
    // Day counts are read when the payload is built, so the title shows DataCenter's values at
    // that moment. Unlisted types get an empty title.
    val description = when (type) {
        ShareEnumType.SIGN_IN -> "在「可栗AI口语」签到的第" + DataCenter.getInstance().totalCheckInDays + "天"
        ShareEnumType.CHECK_IN -> "在「可栗AI口语」打卡的第" + DataCenter.getInstance().totalPunchInDays + "天"
        ShareEnumType.WINNING_STREAK -> "在「可栗AI口语」连胜的第" + DataCenter.getInstance().totalWinningStreakDays + "天"
        else -> ""
    }
    return ShareLandingPageHelper.defaultShareLandingPage(scene).let { link ->
        ShareData(
            link = link,
            title = description,
            description = getDefaultShareCheckInDescriptions().random(),
            thumbnailImgUrl = getRandomShareCheckInImageUrl(),
            imageShareRenderer = { CheckInShareImageCard(ctx, type, it, link) },
            type = type
        )
    }
}

fun ShareData.Companion.getRandomShareCheckInImageUrl(): String {
    // Both ends of the range are inclusive, so each call yields one of 200 image paths.
    val num = (1..200).random()
    return "https://cdn.share.example/image/check_in/share/$num.jpg"
}

fun ShareData.Companion.getDefaultShareCheckInDescriptions(): List<String> {
    return listOf(
        "🔥 我在 AI 口语挑战中打败 89% 用户，你敢来挑战吗？",
        "🧠 我们的的口语水平谁更强？测测就知道！",
        "🎤 你知道我的发音竟然和 BBC 主播 90% 相似？你能超越我吗？",
        "🚀 我刚刚超越了 92% 的用户！你也来试试？",
        "🎙 AI 说我的英语像母语人士！你能做到吗？",
        "🔥 突破极限！我在AI口语挑战中晋升至Top 1%！",
        "🌍 用英语畅游世界？今天的我又更近一步！",
        "🏆 AI认证：我的口语水平已经媲美TED演讲者！",
        "🏅 完美！AI给我的发音评分是100分，你呢？",
        "🔊 我的发音竟然这么标准？",
        "💪 AI挑战？小意思！我的口语能力狂飙进阶！",
        "🚀 AI都惊了：我竟然用英语聊了15分钟不停顿！",
        "💬 我刚刚完成了一场超真实的AI模拟情景对话！",
        "🏆 我已经坚持N天，进步肉眼可见！",
        "📈 数据不会骗人！我的英语表达力比上周提升了30%！",
        "🧠 每天10分钟，AI让我口语突飞猛进，你敢试试吗？"
    )
}
