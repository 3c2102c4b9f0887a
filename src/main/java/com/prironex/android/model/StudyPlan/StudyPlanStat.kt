/*
 * Counts a study plan's contents, learners, collections and comments.
 */
package com.prironex.android.model.StudyPlan

import java.io.Serializable

data class StudyPlanStat(
    val contentCount: Int,
    val learningCount: Int,
    val collectCount: Int,
    val commentCount: Int
): Serializable
