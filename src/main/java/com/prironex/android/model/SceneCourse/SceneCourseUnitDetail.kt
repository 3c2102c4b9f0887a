/*
 * Bundles a unit's summary with its learning contents so both serialize together.
 */
package com.prironex.android.model.SceneCourse

import java.io.Serializable

data class SceneCourseUnitDetail(
    val summary: SceneCourseUnitSummary,//单元的摘要信息
    val learningContents: List<SceneCourseUnitLearningContent>,//单元多个学习内容的列表
):Serializable
