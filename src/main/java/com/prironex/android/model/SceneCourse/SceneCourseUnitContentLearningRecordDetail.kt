package com.prironex.android.model.SceneCourse

import java.io.Serializable

/**
 * 单元内容学习记录详情
 * 聚合相应的学习记录摘要、统计指标以及题目的相关信息
 */
data class SceneCourseUnitContentLearningRecordDetail(
    /**
     * 单元内容学习记录摘要
     */
    val summary: SceneCourseUnitContentLearningRecordSummary,
    /**
     * 单元内容学习记录统计指标
     */
    val stat: SceneCourseUnitContentLearningRecordStat,
    /**
     * 题目的相关信息
     */
    val questions: List<SceneCourseQuestion>
): Serializable
