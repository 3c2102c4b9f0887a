/*
 * Serializable request that carries a course id, a course section id, a learning status string and
 * an int progress value. All four fields are set independently, and none of them is checked here.
 */
package com.prironex.android.model.lesson;

import java.io.Serializable;

public class SyncCourseSectionLearningProgressRequest implements Serializable{
    private String courseId;
    private String courseSectionId;
    /**
     * learningStatus is a plain String rather than LearningStatusEnum, so any text, including
     * null, is accepted as given.
     */
    private String learningStatus;
    /**
     * Defaults to 0 and has no range check, so a negative value or a value above 100 is kept
     * unchanged.
     */
    private int currentProgress;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }



    public String getCourseSectionId() {
        return courseSectionId;
    }

    public void setCourseSectionId(String courseSectionId) {
        this.courseSectionId = courseSectionId;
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
