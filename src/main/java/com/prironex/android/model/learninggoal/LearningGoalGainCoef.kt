/*
 * Pairs two doubles, a and b, both defaulting to zero.
 */
package com.prironex.android.model.learninggoal

data class LearningGoalGainCoef(
    val a: Double = 0.0,
    val b: Double = 0.0
)
