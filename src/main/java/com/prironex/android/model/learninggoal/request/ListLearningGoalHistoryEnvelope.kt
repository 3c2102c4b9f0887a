/*
 * Holds a response listing LearningGoalHistoryItem entries; when no list is given it falls back to
 * an empty list, never null.
 */
package com.prironex.android.model.learninggoal.request

import com.prironex.android.model.learninggoal.LearningGoalHistoryItem

object ListLearningGoalHistoryEnvelope {
    data class Response(
        val items: List<LearningGoalHistoryItem> = emptyList(),
    )
}
