/*
 * Holds one month string; no format check happens here, so whatever is set is passed through
 * unchanged.
 */
package com.prironex.android.model.dailyTask;

import java.io.Serializable;

/**
 * Check-in calendar of one month, yyyyMM.
 */
public class CheckActivityCalendarInfoRequest implements Serializable {
    private String month;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
