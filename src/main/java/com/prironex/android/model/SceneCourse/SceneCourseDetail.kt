package com.prironex.android.model.SceneCourse

import java.io.Serializable

/**
 * 场景课程完整详情。
 */
data class SceneCourseDetail(
    val summary: SceneCourseSummary,
    val roleLearningContents: List<SceneCourseRoleLearningContent>
) : Serializable
