/*
 * Describes one past learning goal: its start, end and target score points, its dates, elapsed
 * days and score change.
 */
package com.prironex.android.model.learninggoal

data class LearningGoalHistoryItem(
    val id: String = "",
    val status: String = "",
    val start: LearningGoalScorePoint = LearningGoalScorePoint(),
    val end: LearningGoalScorePoint = LearningGoalScorePoint(),
    val target: LearningGoalScorePoint = LearningGoalScorePoint(),
    val startDate: String = "",
    val endedDate: String = "",
    val elapsedDays: Int = 0,
    val scoreDelta: Int = 0
) {
    /**
     * True only when status is exactly the case-sensitive string COMPLETED.
     */
    val isCompleted: Boolean
        get() = status == "COMPLETED"
}
