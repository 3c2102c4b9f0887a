/*
 * Builds the share payload for a scene-course practice report. The link and objectId come from the
 * report, and the thumbnail comes from the course. The title and description are picked
 * independently at random from two fixed lists.
 */
package com.prironex.android.dialog.share

import android.content.Context
import com.prironex.android.enumtype.ShareEnumType
import com.prironex.android.model.lesson.CourseSummary
import com.prironex.android.model.report.PracticeReportDetail

/**
 * 场景课堂练习报告分享
 */
fun ShareData.Companion.coursePracticeReportShareData(
    ctx: Context,
    report: PracticeReportDetail,
    course: CourseSummary,
    coursePackageId: String?
): ShareData {
    val link = ShareLandingPageHelper.coursePracticeReportShare(report.summary.id, course.id, coursePackageId, false)

    return ShareData(
        link = link,
        title = getShareCoursePracticeReportTitles().random(),
        description = getShareCoursePracticeReportDescriptions().random(),
        thumbnailImgUrl = course.imageUrl,
        imageShareRenderer = { CoursePracticeReportShareImageCard(ctx, report, course, it.link) },
        type = ShareEnumType.SCENE_COURSE_PRACTICE_REPORT,
        objectId = report.summary.id
    )
}

/**
 * The list is non-empty, so random() in coursePracticeReportShareData cannot throw.
 */
fun ShareData.Companion.getShareCoursePracticeReportTitles(): List<String> {
    return listOf(
        "📢 某人向你发起了挑战！",
        "别说了，快练！",
        "这个练习太上头了！",
        "BBC主播听了都说好！",
    )
}

/**
 * Holds the same entries as getDefaultShareCheckInDescriptions, but as a separate list, so an edit
 * must be made in both places to keep them matching.
 */
fun ShareData.Companion.getShareCoursePracticeReportDescriptions(): List<String> {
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
