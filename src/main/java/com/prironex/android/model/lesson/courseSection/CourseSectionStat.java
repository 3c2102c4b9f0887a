/*
 * Keeps two int counters for a section: how many users are learning it and how many have completed
 * it. Both start at zero, and nothing here keeps completions at or below the learner count.
 */
package com.prironex.android.model.lesson.courseSection;

import java.io.Serializable;

public class CourseSectionStat implements Serializable {
    private int userLearningCount;
    private int userLearningCompletionCount;

    public int getUserLearningCount() {
        return userLearningCount;
    }

    public void setUserLearningCount(int userLearningCount) {
        this.userLearningCount = userLearningCount;
    }

    public int getUserLearningCompletionCount() {
        return userLearningCompletionCount;
    }

    public void setUserLearningCompletionCount(int userLearningCompletionCount) {
        this.userLearningCompletionCount = userLearningCompletionCount;
    }
}
