/*
 * Serializable snapshot of daily check-in activity state: three day counters held as primitive
 * ints and a list of per-day rewards. Every accessor stores or returns its field directly, with no
 * derivation between the counters. The counters read 0 and the list reads null until their setters
 * run.
 */
package com.prironex.android.model.sign;

import java.io.Serializable;
import java.util.List;

public class ActivityDailyCheckInInfo implements Serializable {
    private int cumulativeCheckInDays;
    private int continuousCheckInDays;
    private int currentCheckInDay;
    /**
     * Each entry pairs a day number with a foreverScoreAmount; the list is null until set, so
     * callers iterating it need a null check.
     */
    private List<ActivityDailyCheckInReward> rewards;

    public List<ActivityDailyCheckInReward> getRewards() {
        return rewards;
    }

    public void setRewards(List<ActivityDailyCheckInReward> rewards) {
        this.rewards = rewards;
    }

    public int getCumulativeCheckInDays() {
        return cumulativeCheckInDays;
    }

    public void setCumulativeCheckInDays(int cumulativeCheckInDays) {
        this.cumulativeCheckInDays = cumulativeCheckInDays;
    }

    public int getContinuousCheckInDays() {
        return continuousCheckInDays;
    }

    public void setContinuousCheckInDays(int continuousCheckInDays) {
        this.continuousCheckInDays = continuousCheckInDays;
    }

    public int getCurrentCheckInDay() {
        return currentCheckInDay;
    }

    public void setCurrentCheckInDay(int currentCheckInDay) {
        this.currentCheckInDay = currentCheckInDay;
    }
}
