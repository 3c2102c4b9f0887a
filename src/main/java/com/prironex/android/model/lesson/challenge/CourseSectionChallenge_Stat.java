/*
 * Holds two counters for a section's challenges in a serializable bean.
 */
package com.prironex.android.model.lesson.challenge;

import java.io.Serializable;

/**
 * Progress of a section's challenges.
 */
public class CourseSectionChallenge_Stat implements Serializable {
    /**
     * Both counts default to 0, and no method compares them. Any completion check, such as 2
     * completed against a minimum of 3, is done by callers.
     */
    private int minChallengeCountToComplete;
    private int completedCount;

    public int getMinChallengeCountToComplete() {
        return minChallengeCountToComplete;
    }

    public void setMinChallengeCountToComplete(int minChallengeCountToComplete) {
        this.minChallengeCountToComplete = minChallengeCountToComplete;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }
}
