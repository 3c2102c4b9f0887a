/*
 * Names a level with an integer score range, defaulting to empty and zero.
 */
package com.prironex.android.model.learninggoal

data class LearningGoalLevelBand(
    val level: String = "",
    val minScore: Int = 0,
    val maxScore: Int = 0
)
