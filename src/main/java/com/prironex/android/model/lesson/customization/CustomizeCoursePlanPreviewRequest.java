/*
 * Carries a plan id, interests as Strings and an int difficulty in a serializable request bean.
 * The confirm request has these same three fields plus the chosen package ids.
 */
package com.prironex.android.model.lesson.customization;

import java.io.Serializable;
import java.util.List;

/**
 * Previews a course plan from interests and a difficulty.
 */
public class CustomizeCoursePlanPreviewRequest implements Serializable {
    private String coursePlanId;
    private List<String> interests;
    /**
     * Defaults to 0 when it is never set.
     */
    private int difficulty;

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
}
