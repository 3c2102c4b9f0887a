/*
 * Builds the share payload for an IELTS practice report. Title, description and cover are picked
 * at random on every call from fixed lists defined alongside, so repeated shares of one report can
 * read differently. The link combines the report summary id with the test id, while objectId
 * carries only the test id.
 */
package com.prironex.android.dialog.share

import android.content.Context
import com.prironex.android.enumtype.ShareEnumType
import com.prironex.android.model.ielts.IeltsMockTest
import com.prironex.android.model.report.PracticeReportDetail

fun ShareData.Companion.ieltsPracticeReportShareData(
    ctx: Context,
    report: PracticeReportDetail,
    ielts: IeltsMockTest
): ShareData {

    return ShareData(
        link = ShareLandingPageHelper.ieltsPracticeReportShare(
            report.summary.id,
            ielts.id,
            false
        ),
        title = getShareIETLSPracticeReportTitles().random(),
        description = getShareIELTSPracticeReportDescriptions().random(),
        thumbnailImgUrl = getShareIELTSRandomCoverImageUrl(),
        imageShareRenderer = {
            IELTSPracticeReportShareImageCard(ctx, report, ielts, it.link)
        },
        type = ShareEnumType.IELTS_PRACTICE_REPORT,
        objectId = ielts.id
    )
}


/**
 * Also used by ieltsShareData, so both IELTS shares draw from the same two covers, chosen
 * uniformly on each call.
 */
fun ShareData.Companion.getShareIELTSRandomCoverImageUrl(): String {
    return listOf(
        "https://cdn.shareapp.example/image/ielts/share_thumbnail/ielt_3.png",
        "https://cdn.shareapp.example/image/ielts/share_thumbnail/ielt_4.png",
    ).random()
}


fun ShareData.Companion.getShareIETLSPracticeReportTitles(): List<String> {
    return listOf(
        "🎯 雅思口语模考，轻松破分！",
        "💪 不敢相信，我的口语分数居然这么高！",
        "🌟 雅思口语模考高分达成！",
        "🎉 雅思口语满分，我来啦！",
        "💥 这不是奇迹，是实力！"
    )
}

fun ShareData.Companion.getShareIELTSPracticeReportDescriptions(): List<String> {
    return listOf(
        "这个分数让招生官连夜发offer！",
        "从前开口跪，现在让考官跪！",
        "建议雅思官方把我设为口语上限",
        "现在轮到我给考官打分了！这份成绩单够不够当评分标准？",
        "这成绩，就是我一直努力的证明！",
        "晓言口语yyds，轻松雅思口语高分！",
        "我在用晓言AI口语挑战雅思真题，一起冲分吧",
        "高效备战雅思口语？用晓言口语APP！",
        "突破雅思口语？来挑战晓言口语的AI真题模考！",
        "我正在用晓言口语APP，高效备战雅思！",
    )
}
