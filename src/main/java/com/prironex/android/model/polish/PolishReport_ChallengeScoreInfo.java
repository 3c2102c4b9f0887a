package com.prironex.android.model.polish;

import java.io.Serializable;

/**
 * Score of one challenge answer with the reason for it.
 */
public class PolishReport_ChallengeScoreInfo implements Serializable {
    private double score;
    private String reason;

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
