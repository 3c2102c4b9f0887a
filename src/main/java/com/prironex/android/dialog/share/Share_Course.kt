/*
 * Supplies the course share payload plus helpers that shape course data for share cards: a styled
 * tag line, and the first word list or scene-example list found in a learning record. The payload
 * stores a renderer lambda, so the card, which needs the learning record, is drawn only when that
 * lambda is invoked.
 */
package com.prironex.android.dialog.share

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.prironex.android.enumtype.ShareEnumType
import com.prironex.android.model.lesson.CourseSummary
import com.prironex.android.model.lesson.Coursepackage.CourseTag
import com.prironex.android.model.lesson.challenge.CourseSectionContentConversation_SceneExampleSentences
import com.prironex.android.model.lesson.learnRecord.CourseLearningRecordDetail
import com.prironex.android.model.vocabulary.Word
import com.prironex.android.view.BaselineOffsetSpan

/**
 * 场景课程分享
 */
fun ShareData.Companion.courseShareData(
    ctx: Context,
    course: CourseSummary,
    coursePackageId: String?,
    learningRecordDetail: CourseLearningRecordDetail,
): ShareData {
    val link = ShareLandingPageHelper.courseShare(course.id, coursePackageId)

    // When the course description is empty, the title drops both the separator and the
    // description.
    return ShareData(
        link = link,
        title = if (course.description.isNotEmpty()) "AI情景口语 | ${course.description}" else "AI情景口语",
        description = "邀请你一起学习《${course.title}》，10分钟高效训练，快速提升表达能力！",
        thumbnailImgUrl = course.imageUrl,
        imageShareRenderer = { CourseShareImageCard(ctx, course, learningRecordDetail, link) },
        type = ShareEnumType.COURSE,
        objectId = course.id
    )
}

/**
 * Tags are joined with a space-padded separator. Each separator character then gets three spans
 * covering just itself: light gray, 5dp and a baseline offset of -5. For tags A and BC the text is
 * "A  ∣  BC", and the spans cover [3, 4).
 */
fun List<CourseTag>.getTagsString(): SpannableString {
    val tags = this.map { it.name }
    // An empty tag list returns an empty span string without running the regex.
    if (tags.isEmpty()) {
        return SpannableString("")
    }
    val tagString = tags.joinToString("  ∣  ")

    val spannableString = SpannableString(tagString)
    // 遍历标签字符串，找到每个"∣"的位置并设置颜色
    Regex("∣").findAll(tagString).forEach { result ->
        if (result.range.last < 0) {
            return@forEach
        }
        val colorSpan = ForegroundColorSpan(Color.parseColor("#DEDEDE"))
        spannableString.setSpan(
            colorSpan,
            result.range.first,
            result.range.last + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val sizeSpan = AbsoluteSizeSpan(5, true) // 大小为5，并且是dp单位
        spannableString.setSpan(
            sizeSpan,
            result.range.first,
            result.range.last + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val baselineOffsetSpan = BaselineOffsetSpan(-5) // y轴偏移量为-5
        spannableString.setSpan(
            baselineOffsetSpan,
            result.range.first,
            result.range.last + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannableString
}


fun CourseLearningRecordDetail.getWords(): List<Word> {
    // Returns the first section, in iteration order, whose word list is non-null, even if that
    // list is empty; later sections are not checked.
    courseSectionContents.forEach { (_, u) ->
        if (u.words?.words != null) {
            return u.words.words
        }
    }
    return emptyList()
}

fun CourseLearningRecordDetail.getSceneExamples(): List<CourseSectionContentConversation_SceneExampleSentences> {
    // Uses the same first-match rule as getWords, applied to example conversations.
    courseSectionContents.forEach { (_, u) ->
        if (u.exampleConversation?.sceneExampleSentences != null) {
            return u.exampleConversation.sceneExampleSentences
        }
    }
    return emptyList()
}
