/*
 * Carries the plan id, interests, difficulty and chosen package ids that confirm a plan, in a
 * serializable request bean with no checks.
 */
package com.prironex.android.model.lesson.customization;

import java.io.Serializable;
import java.util.List;

/**
 * Confirms a previewed course plan.
 */
public class CustomizeCoursePlanConfirmRequest implements Serializable {
    private String coursePlanId;
    private List<String> interests;
    /**
     * An int, so an unset difficulty is 0 and reads the same as an explicit 0.
     */
    private int difficulty;
    /**
     * Stored and returned as the caller's list reference; it is null when unset, not empty.
     */
    private List<String> coursePackageIds;

    public String getCoursePlanId() {
        return coursePlanId;
    }

    public void setCoursePlanId(String coursePlanId) {
        this.coursePlanId = coursePlanId;
    }

    public List<String> getInterests() {
        return interests;
    }

    public void setInterests(List<String> interests) {
        this.interests = interests;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public List<String> getCoursePackageIds() {
        return coursePackageIds;
    }

    public void setCoursePackageIds(List<String> coursePackageIds) {
        this.coursePackageIds = coursePackageIds;
    }
}
