/*
 * Holds the score amount a quiz question grants, as an int that stays zero until
 * setForeverScoreAmount is called.
 */
package com.prironex.android.model.lesson.courseSection;

import java.io.Serializable;

public class CourseQuizQuestionReward implements Serializable {
    private int foreverScoreAmount;

    public int getForeverScoreAmount() {
        return foreverScoreAmount;
    }

    public void setForeverScoreAmount(int foreverScoreAmount) {
        this.foreverScoreAmount = foreverScoreAmount;
    }
}
