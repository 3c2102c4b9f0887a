/*
 * Serializable reward entry for one check-in day, holding the day number and a foreverScoreAmount
 * as ints that read 0 until set.
 */
package com.prironex.android.model.sign;

import java.io.Serializable;

public class ActivityDailyCheckInReward implements Serializable {
    private int day;
    private int foreverScoreAmount;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getForeverScoreAmount() {
        return foreverScoreAmount;
    }

    public void setForeverScoreAmount(int foreverScoreAmount) {
        this.foreverScoreAmount = foreverScoreAmount;
    }
}
