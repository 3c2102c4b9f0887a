/*
 * Pairs a numeric score with a level label, defaulting to zero and empty.
 */
package com.prironex.android.model.learninggoal

data class LearningGoalScorePoint(val score: Int = 0, val level: String = "")
