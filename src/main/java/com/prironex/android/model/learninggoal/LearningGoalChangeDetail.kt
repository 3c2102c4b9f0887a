/*
 * Pairs a change type string with its description for one learning goal change.
 */
package com.prironex.android.model.learninggoal

data class LearningGoalChangeDetail(
    val changeType: String = "",
    val description: String = "",
)
