/*
 * Serializable per-day counters: the new word and review word counts sit behind accessors, while
 * dailyLearningTime is a public field without any.
 */
package com.prironex.android.model.user;

import java.io.Serializable;

public class dailyStat implements Serializable {
    private int dailyNewWordCount;
    /**
     * Public and without accessors, so callers read and assign it directly; it holds 0 until
     * assigned.
     */
    public int dailyLearningTime;
    private int dailyReviewWordCount;

    public int getDailyNewWordCount() {
        return this.dailyNewWordCount;
    }

    public void setDailyNewWordCount(int dailyNewWordCount) {
        this.dailyNewWordCount = dailyNewWordCount;
    }

    public int getDailyReviewWordCount() {
        return this.dailyReviewWordCount;
    }

    public void setDailyReviewWordCount(int dailyReviewWordCount) {
        this.dailyReviewWordCount = dailyReviewWordCount;
    }
}
