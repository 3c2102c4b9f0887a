/*
 * Pairs a learning status with an integer progress value for one study plan.
 */
package com.prironex.android.model.StudyPlan

import com.prironex.android.model.lesson.LearningStatusEnum
import java.io.Serializable

data class StudyPlanLearningProgress(
    val learningStatus: LearningStatusEnum,
    val currentProgress: Int
): Serializable
