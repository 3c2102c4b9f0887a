/*
 * Serializable response holding two lists, the interest options and the difficulty options; each
 * list is stored and returned as given, with no copy or null check.
 */
package com.prironex.android.model.lesson.customization;

import java.io.Serializable;
import java.util.List;

public class GetCoursePlanCustomizationPreferenceResponse implements Serializable {
    private List<planInterest> interests;
    private List<CourseDifficulty> difficulty;

    public List<planInterest> getInterests() {
        return interests;
    }

    public void setInterests(List<planInterest> interests) {
        this.interests = interests;
    }

    public List<CourseDifficulty> getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(List<CourseDifficulty> difficulty) {
        this.difficulty = difficulty;
    }



}
