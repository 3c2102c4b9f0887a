/*
 * Records one named ability's level and score at the start and now, with an integer delta.
 */
package com.prironex.android.model.learninggoal

data class LearningGoalAbilityDelta(
    val name: String = "",
    val startLevel: String = "",
    val currentLevel: String = "",
    val delta: Int = 0,
    val startScore: Float = 0f,
    val currentScore: Float = 0f,
)
