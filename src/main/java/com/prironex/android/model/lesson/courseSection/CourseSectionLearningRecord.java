/*
 * Tracks the learning record for one section: an id, a status string and an int progress value
 * that starts at zero. The status is free text with no enum check, and progress has no range limit
 * in this class.
 */
package com.prironex.android.model.lesson.courseSection;

import java.io.Serializable;

public class CourseSectionLearningRecord implements Serializable {
    private String id;
    private String learningStatus;
    private int currentProgress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLearningStatus() {
        return learningStatus;
    }

    public void setLearningStatus(String learningStatus) {
        this.learningStatus = learningStatus;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }
}
