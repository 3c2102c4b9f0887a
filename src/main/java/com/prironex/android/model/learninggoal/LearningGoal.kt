/*
 * Holds one learning goal's start, target and current score points, its date span, day counts and
 * progress figures as an immutable value.
 */
package com.prironex.android.model.learninggoal

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class LearningGoal(
    val id: String = "",
    val start: LearningGoalScorePoint = LearningGoalScorePoint(),
    val target: LearningGoalScorePoint = LearningGoalScorePoint(),
    val current: LearningGoalScorePoint = LearningGoalScorePoint(),
    val startDate: String = "",
    val endDate: String = "",
    val plannedDays: Int = 0,
    val elapsedDays: Int = 0,
    val remainingDays: Int = 0,
    val overdue: Boolean = false,
    val progressPercent: Int = 0,
    val dailyNeed: Double = 0.0,
    val canComplete: Boolean = false,
    val scoreDelta: Int = 0,
)
