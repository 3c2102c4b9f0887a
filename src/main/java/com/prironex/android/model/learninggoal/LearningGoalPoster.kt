/*
 * Immutable poster data for a learning-goal change: headline texts, score delta, elapsed days,
 * start, end and target score points, plus ability deltas and details, all defaulting to empty or
 * zero.
 */
package com.prironex.android.model.learninggoal

data class LearningGoalPoster(
    val headline: String = "",
    val title: String = "",
    val subtitle: String = "",
    val scoreDelta: Int = 0,
    val elapsedDays: Int = 0,
    val start: LearningGoalScorePoint = LearningGoalScorePoint(),
    val end: LearningGoalScorePoint = LearningGoalScorePoint(),
    val target: LearningGoalScorePoint = LearningGoalScorePoint(),
    val abilities: List<LearningGoalAbilityDelta> = emptyList(),
    val details: List<LearningGoalChangeDetail> = emptyList()
)
