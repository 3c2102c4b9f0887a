/*
 * Builds a share card for one course, showing its cover, title, tags and description plus a word
 * preview and a sample sentence, each with the full count. Words and sentences come from the
 * learning record; sentences prefer scene examples and fall back to story-section content.
 */
package com.prironex.android.dialog.share

import android.content.Context
import android.view.LayoutInflater
import com.prironex.android.databinding.DialogShareImageCardCourseBinding
import com.prironex.android.model.lesson.CourseSummary
import com.prironex.android.model.lesson.courseSection.CourseSection
import com.prironex.android.model.lesson.learnRecord.CourseLearningRecordDetail
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.LocalDataUtil

class CourseShareImageCard(
    ctx: Context,
    private val course: CourseSummary,
    private val learningRecordDetail: CourseLearningRecordDetail,
    link: String
) : ShareImageCard(ctx, link) {
    init {
        val binding = DialogShareImageCardCourseBinding.inflate(LayoutInflater.from(ctx))
        setImageContent(binding.root)
        GlideUtil.setImg(ctx, LocalDataUtil.getRandomAIHumanImgUrl(), binding.imgAi)
        GlideUtil.setRoundImg(ctx, course.imageUrl, binding.lessonImg)
        binding.lessonName.text = course.title
        binding.lessonTags.text = course.tags?.getTagsString()
        binding.lessonDescription.text = course.description ?: ""

        // Up to five words joined by 、; the suffix carries the full count, e.g. twelve words shows
        // the first five and "等12个词汇".
        binding.wordDesc.text =
            this.getPreviewWords().joinToString(separator = "、")
        binding.wordDescSuffix.text = "等${getWordsNum()}个词汇"

        binding.sentenceDesc.text = this.getFirstSentence()
        binding.sentenceDescSuffix.text = "等${getSentenceNum()}条实用表达"
    }

    private fun getPreviewWords(): List<String> {
        return learningRecordDetail.getWords().take(5).map { it.word }
    }

    private fun getWordsNum(): Int {
        return learningRecordDetail.getWords().size
    }

    /**
     * Empty string when no sentences are found, while the suffix then reads 等0条实用表达.
     */
    private fun getFirstSentence(): String {
        return this.getSentences().firstOrNull() ?: ""
    }

    private fun getSentenceNum(): Int {
        return this.getSentences().size
    }

    // 优先使用场景例句，没有时取故事小节中的句子
    private fun getSentences(): List<String> {
        val sceneExamples = learningRecordDetail.getSceneExamples()
        if (sceneExamples.isNotEmpty()) {
            // Only user message contents are kept; sentences without one are dropped.
            return sceneExamples.flatMap { it.sentences.mapNotNull { sentence -> sentence.userMessage?.content } }
        }
        // Story content is looked up by section id, and a section with no stored content or story
        // contributes nothing.
        return this.storySections.flatMap { storySection ->
            learningRecordDetail.courseSectionContents[storySection.id]?.story?.sentences?.mapNotNull { it.userMessage?.content } ?: listOf()
        }
    }

    /**
     * Recomputed from the course sections on every access, keeping only sections of the story
     * type.
     */
    val storySections: List<CourseSection>
        get() = course.sections.filter { it.type == "COURSE_SECTION_TYPE_STORY" }
}
