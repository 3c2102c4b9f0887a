package com.prironex.android.model.SceneCourse

import java.io.Serializable

/**
 * 场景课统计
 * 包含学习单元数、学习人数、收藏人数、点评人数
 */
data class SceneCourseStat(
    /**
     * 学习单元数
     */
    val studyUnitCount: Int,
    /**
     * 学习人数
     */
    val learningCount: Int,
    /**
     * 收藏人数
     */
    val collectCount: Int,
    /**
     * 点评人数
     */
    val commentCount: Int,
): Serializable
