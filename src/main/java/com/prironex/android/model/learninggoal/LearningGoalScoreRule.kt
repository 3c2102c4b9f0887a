/*
 * Validates, snaps and steps target scores under one rule; nearest and stepped build on contains,
 * and stepped returns either a passing score or its unchanged input.
 */
package com.prironex.android.model.learninggoal

/**
 * Rule for selectable target scores: within [minimumScore, 1000], either at least [minimumRaise]
 * or, when [allowsAtOrBelowLatest] is set, at or below [latestScore].
 */
data class LearningGoalScoreRule(
    val minimumRaise: Int,
    val latestScore: Int? = null,
    val allowsAtOrBelowLatest: Boolean = false,
    val minimumScore: Int,
) {
    fun contains(score: Int): Boolean {
        if (score < minimumScore || score > 1000) return false
        return (allowsAtOrBelowLatest && latestScore != null && score <= latestScore) ||
            score >= minimumRaise
    }

    fun nearest(score: Int): Int {
        val lower = minOf(1000, maxOf(minimumScore, 1))
        val clamped = minOf(1000, maxOf(lower, score))
        if (contains(clamped)) return clamped
        val raiseCandidate = minOf(1000, maxOf(minimumRaise, lower))
        val latest = latestScore
        // Without a usable latest-score branch, or once the clamped score already reaches
        // minimumRaise, only the raise side can apply.
        if (latest == null || !allowsAtOrBelowLatest || clamped >= minimumRaise) return raiseCandidate
        val latestCandidate = minOf(1000, maxOf(latest, lower))
        // Picks the closer side, ties going to latest: with latest 500 and raise 600, input 560
        // gives 600 (40 < 60) and 520 gives 500.
        if (contains(latestCandidate) &&
            (raiseCandidate - clamped) >= (clamped - latestCandidate)
        ) return latestCandidate
        return raiseCandidate
    }

    fun stepped(from: Int, delta: Int): Int {
        if (delta == 0) return from
        var candidate = from + delta
        if (delta > 0) {
            // Walks one point at a time past rejected scores, so from 550 with raise 600 a +1 step
            // lands on 600.
            while (candidate <= 1000 && !contains(candidate)) candidate += 1
        } else {
            while (candidate >= minimumScore && !contains(candidate)) candidate -= 1
        }
        // When the walk leaves the range without a match, the move is refused.
        return if (contains(candidate)) candidate else from
    }
}
