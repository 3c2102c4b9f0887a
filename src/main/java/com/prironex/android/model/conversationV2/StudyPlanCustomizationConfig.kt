/*
 * Pairs a course count with a CourseDifficulty and is returned as the config after an update.
 */
package com.prironex.android.model.conversationV2

import com.prironex.android.model.lesson.customization.CourseDifficulty

import java.io.Serializable

data class StudyPlanCustomizationConfig(
    val courseCount: Int,
    val difficulty: CourseDifficulty
) : Serializable
