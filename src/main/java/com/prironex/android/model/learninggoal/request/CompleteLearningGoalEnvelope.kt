/*
 * Holds one response shape carrying a LearningGoalPoster, which falls back to a
 * default-constructed poster when none is given.
 */
package com.prironex.android.model.learninggoal.request

import com.prironex.android.model.learninggoal.LearningGoalPoster

object CompleteLearningGoalEnvelope {
    data class Response(
        val poster: LearningGoalPoster = LearningGoalPoster(),
    )
}
