/*
 * An immutable labelled point on the score scale, tagged with a role: START, CURRENT, TARGET or
 * PRACTICED.
 */
package com.prironex.android.activity.proficiency.learninggoal

import com.prironex.android.model.learninggoal.LearningGoalStore

data class ScoreDistributionMarker(
    val score: Int,
    val title: String,
    val detail: String,
    val role: Role
) {
    enum class Role {
        START,
        CURRENT,
        TARGET,
        PRACTICED
    }

    companion object {
        /**
         * Builds a label around LearningGoalStore.percent(score), or returns an empty string when
         * it is null.
         */
        fun detailFor(score: Int): String = LearningGoalStore.percent(score)?.let { "超过${it}%" }.orEmpty()
    }
}
