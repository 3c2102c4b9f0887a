package com.prironex.android.model.SceneCourse

import com.prironex.android.model.ielts.PracticeStat
import com.prironex.android.model.lesson.LearningStatusEnum
import java.io.Serializable

/**
 * 场景课程学习进度摘要。
 */
data class SceneCourseLearningProgress(
    val learningStatus: LearningStatusEnum,
    val completedBasicLearningCount: Int,
    val completedPracticeQuizCount: Int,
    val completedExpertChallengeCount: Int,
    val maxPracticeScore: Float? = null,
    val lastLearningTimestamp: Int? = null,
    val completedUnitCount: Int = 0,
    val practiceStat: PracticeStat? = null
) : Serializable
