/*
 * Totals of signed-in and checked-in days, returned with the calendar map in
 * CheckActivityCalendarInfoResponse. Both are ints that default to 0 when unset.
 */
package com.prironex.android.model.dailyTask;

import java.io.Serializable;

public class ActivityCalendarStat implements Serializable{

    private int totalSignedInDays;
    private int totalCheckedInDays;

    public int getTotalSignedInDays() {
        return totalSignedInDays;
    }

    public void setTotalSignedInDays(int totalSignedInDays) {
        this.totalSignedInDays = totalSignedInDays;
    }

    public int getTotalCheckedInDays() {
        return totalCheckedInDays;
    }

    public void setTotalCheckedInDays(int totalCheckedInDays) {
        this.totalCheckedInDays = totalCheckedInDays;
    }
}
