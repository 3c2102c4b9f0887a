/*
 * Serializable title-and-score pair with a float score and two constructors.
 */
package com.prironex.android.model.report;

import java.io.Serializable;

/**
 * A named score.
 */
public class PracticeReportScoreInfo implements Serializable {
    private String title;
    private float score;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    /**
     * Leaves title null and score 0, for code that fills the object through its setters.
     */
    public PracticeReportScoreInfo() {
    }

    /**
     * Sets both fields at once, e.g. new PracticeReportScoreInfo("Fluency", 85f).
     */
    public PracticeReportScoreInfo(String title, float score) {
        this.title = title;
        this.score = score;
    }
}
