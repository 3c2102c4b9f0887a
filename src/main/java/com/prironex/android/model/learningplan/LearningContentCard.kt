package com.prironex.android.model.learningplan

import com.prironex.android.model.SceneCourse.SceneCourseSummary
import java.io.Serializable

/**
 * 学习内容卡片
 */
data class LearningContentCard(
    val contentType: LearningContentType,
    val contentId: String,
    val isUserAdded: Boolean,
    val source: LearningContentSource,
    val layer: LearningPlanLayer,
    val lastLearnedAt: Int,
    val listIndex: Int,
    val sceneCourse: SceneCourseSummary? = null,
    val freeChat: FreeChatRecord? = null,
    val ielts: IeltsRecord? = null
) : Serializable
