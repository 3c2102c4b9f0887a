package com.prironex.android.model.SceneCourse

import com.prironex.android.model.lesson.LearningStatusEnum

import java.io.Serializable

/**
 * 角色学习进度
 * 记录学习进度相关信息（不包括总学习进度）
 * 包含学习状态、基础学习完成次数、提升练习完成次数、专家挑战完成次数、提升练习最高分数、最近学习的时间
 */
data class SceneCourseRoleContentLearningProgress(
    /**
     * 学习状态
     */
    val learningStatus: LearningStatusEnum,
    /**
     * 基础学习完成次数
     */
    val completedBasicLearningCount: Int,
    /**
     * 提升练习完成次数
     */
    val completedPracticeQuizCount: Int,
    /**
     * 专家挑战完成次数
     */
    val completedExpertChallengeCount: Int,
    /**
     * 提升练习最高分数
     */
    val maxPracticeScore: Float? = null,
    /**
     * 最近学习的时间（最后一次属于该角色的学习记录时间）
     */
    val lastLearningTimestamp: Int? = null
): Serializable
