/*
 * Holds one part of a course plan in a serializable bean with no logic: its learning status, day
 * range, course packages, interests and difficulty.
 */
package com.prironex.android.model.lesson.customization;

import java.io.Serializable;
import java.util.List;

/**
 * A part of a course plan; learningStatus is a LearningStatusEnum name.
 */
public class CoursePlanPart implements Serializable {
    /**
     * Stored as a String, so getting the LearningStatusEnum value needs valueOf, which throws on
     * an unknown or null name.
     */
    private String learningStatus;
    private CoursePlanPartPreview_DayRange dayRange;
    private List<CoursePlanPartCoursePackage> coursePackages;
    /**
     * This part holds planInterest objects, while CoursePlanPartPreview holds interests as plain
     * Strings. Code that moves interests between the two must convert each element itself.
     */
    private List<planInterest> interests;
    private CourseDifficulty difficulty;

    public String getLearningStatus() {
        return learningStatus;
    }

    public void setLearningStatus(String learningStatus) {
        this.learningStatus = learningStatus;
    }

    public CoursePlanPartPreview_DayRange getDayRange() {
        return dayRange;
    }

    public void setDayRange(CoursePlanPartPreview_DayRange dayRange) {
        this.dayRange = dayRange;
    }

    public List<CoursePlanPartCoursePackage> getCoursePackages() {
        return coursePackages;
    }

    public void setCoursePackages(List<CoursePlanPartCoursePackage> coursePackages) {
        this.coursePackages = coursePackages;
    }

    public List<planInterest> getInterests() {
        return interests;
    }

    public void setInterests(List<planInterest> interests) {
        this.interests = interests;
    }

    public CourseDifficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(CourseDifficulty difficulty) {
        this.difficulty = difficulty;
    }
}
