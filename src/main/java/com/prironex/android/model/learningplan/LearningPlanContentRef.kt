package com.prironex.android.model.learningplan

import java.io.Serializable

/**
 * 学习计划内容引用
 */
data class LearningPlanContentRef(
    val sceneCourseId: String? = null,
    val studyPlanId: String? = null
) : Serializable
