/*
 * Serializable pair of int counters for a course: users learning it and users who completed it.
 * Both default to zero, and nothing ties one value to the other.
 */
package com.prironex.android.model.lesson;

import java.io.Serializable;

public class CourseStat implements Serializable{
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
