/*
 * Holds one serializable learning record for a unit content: its learning type and content type,
 * the resulting status, an optional challenge status, and when it happened.
 */
package com.prironex.android.model.SceneCourse

import com.prironex.android.model.lesson.LearningStatusEnum
import com.prironex.android.model.lesson.challenge.ChallengeInfoStatusEnum

import java.io.Serializable

data class SceneCourseUnitContentLearningRecordSummary(
    val id: String,
    val learningType: SceneCourseUnitContentLearningType,//学习类型
    val contentType: SceneCourseUnitLearningContentType,//学习内容的类型
    val learningStatus: LearningStatusEnum,//学习状态
    val challengeStatus: ChallengeInfoStatusEnum? = null,//挑战状态
    val learningTimestamp: Long,//学习时间
):Serializable
