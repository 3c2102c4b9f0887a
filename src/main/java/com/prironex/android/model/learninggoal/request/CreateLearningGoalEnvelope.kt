/*
 * Pairs a request of target score and planned day count with a response holding one LearningGoal.
 * The request fields have no defaults, so both must always be supplied, while the response goal
 * falls back to a default-constructed LearningGoal.
 */
package com.prironex.android.model.learninggoal.request

import com.prironex.android.model.learninggoal.LearningGoal

object CreateLearningGoalEnvelope {
    data class Request(
        val targetScore: Int,
        val plannedDays: Int,
    )

    data class Response(
        val goal: LearningGoal = LearningGoal(),
    )
}
