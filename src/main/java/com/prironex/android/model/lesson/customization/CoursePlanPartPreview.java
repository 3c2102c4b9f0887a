/*
 * Holds a previewed plan part in a serializable bean with no logic: interests as Strings, a
 * difficulty, a day range and preview package entries.
 */
package com.prironex.android.model.lesson.customization;

import java.io.Serializable;
import java.util.List;

/**
 * The preview of a plan part.
 */
public class CoursePlanPartPreview implements Serializable {
    /**
     * These are plain Strings, unlike the planInterest objects in CoursePlanPart. Both lists pass
     * through the getters and setters by reference.
     */
    private List<String> interests;
    private CourseDifficulty difficulty;
    /**
     * Uses the same CoursePlanPartPreview_DayRange type as CoursePlanPart, so both carry a from
     * day and a to day.
     */
    private CoursePlanPartPreview_DayRange dayRange;
    private List<CoursePlanPartPreview_CoursePlanPartPreviewCoursePackage> coursePackages;

    public List<String> getInterests() {
        return interests;
    }

    public void setInterests(List<String> interests) {
        this.interests = interests;
    }

    public CourseDifficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(CourseDifficulty difficulty) {
        this.difficulty = difficulty;
    }

    public CoursePlanPartPreview_DayRange getDayRange() {
        return dayRange;
    }

    public void setDayRange(CoursePlanPartPreview_DayRange dayRange) {
        this.dayRange = dayRange;
    }

    public List<CoursePlanPartPreview_CoursePlanPartPreviewCoursePackage> getCoursePackages() {
        return coursePackages;
    }

    public void setCoursePackages(List<CoursePlanPartPreview_CoursePlanPartPreviewCoursePackage> coursePackages) {
        this.coursePackages = coursePackages;
    }
}
