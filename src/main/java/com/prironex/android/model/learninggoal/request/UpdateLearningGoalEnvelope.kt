/*
 * Pairs a request of target score and end date with a response holding one LearningGoal. The end
 * date is a plain String that nothing here checks for format, and the response goal falls back to
 * a default-constructed LearningGoal.
 */
package com.prironex.android.model.learninggoal.request

import com.prironex.android.model.learninggoal.LearningGoal

object UpdateLearningGoalEnvelope {
    data class Request(
        val targetScore: Int,
        val endDate: String,
    )

    data class Response(
        val goal: LearningGoal = LearningGoal(),
    )
}
