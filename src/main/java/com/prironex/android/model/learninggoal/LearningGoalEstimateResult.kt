/*
 * Carries one estimate's outcome, where daysToTarget may be null.
 */
package com.prironex.android.model.learninggoal

data class LearningGoalEstimateResult(
    val scoreAfterDays: Double,
    val daysToTarget: Double?,
    val reachRate: Double,
    val unreachable: Boolean
)
