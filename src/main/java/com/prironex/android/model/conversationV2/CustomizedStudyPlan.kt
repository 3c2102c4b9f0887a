/*
 * Summarises a customized study plan, which is Serializable. Unlike the course outline, its
 * difficulty is a plain Int rather than CourseDifficulty.
 */
package com.prironex.android.model.conversationV2

import com.prironex.android.model.StudyPlan.StudyPlanType
import com.prironex.android.model.lesson.CourseStatusEnum
import com.prironex.android.model.user.UserSummary

import java.io.Serializable

/**
 * Creator, category names and job tags default to null, so callers may omit them.
 */
data class CustomizedStudyPlan(
    val id: String,
    val name: String,
    val description: String,
    val coverImgUrl: String,
    val creator: UserSummary? = null,
    val type: StudyPlanType,
    val difficulty: Int,
    val status: CourseStatusEnum,
    val categoryName: String? = null,
    val subCategoryName: String? = null,
    val industryJobTags: List<String>? = null
) : Serializable
