/*
 * Summarises one customized scene course for display with its text, cover image, difficulty level
 * and course status, all required and serializable through Java serialization.
 */
package com.prironex.android.model.conversationV2

import com.prironex.android.model.lesson.CourseStatusEnum
import com.prironex.android.model.lesson.customization.CourseDifficulty

import java.io.Serializable

data class CustomizedSceneCourseOutline(
    val id: String,
    val title: String,
    val introduction: String,
    val coverImgUrl: String,
    val difficulty: CourseDifficulty,
    val status: CourseStatusEnum
) : Serializable
