/*
 * Serializable record of a difficulty preference behind accessors, plus two public fields that
 * callers read and write directly.
 */
package com.prironex.android.model.user;

import com.prironex.android.model.lesson.customization.CourseDifficulty;
import com.prironex.android.model.proficiency.UserLanguageProficiency;

import java.io.Serializable;

public class EnglishLevel implements Serializable {
    private CourseDifficulty difficultyPreference;
    public UserLanguageProficiency englishProficiency = null;
    /**
     * A boxed Boolean that starts at false, so it reads false rather than null until reassigned,
     * although it can still be set to null.
     */
    public Boolean hasProficiencyAssessmentBefore = false;

    public CourseDifficulty getDifficultyPreference() {
        return difficultyPreference;
    }

    public void setDifficultyPreference(CourseDifficulty difficultyPreference) {
        this.difficultyPreference = difficultyPreference;
    }

}
