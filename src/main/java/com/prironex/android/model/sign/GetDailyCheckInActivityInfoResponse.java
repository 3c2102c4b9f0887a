/*
 * Serializable wrapper around one ActivityDailyCheckInInfo, which stays null until setInfo stores
 * it.
 */
package com.prironex.android.model.sign;

import java.io.Serializable;

public class GetDailyCheckInActivityInfoResponse implements Serializable {
    private ActivityDailyCheckInInfo info;

    public ActivityDailyCheckInInfo getInfo() {
        return info;
    }

    public void setInfo(ActivityDailyCheckInInfo info) {
        this.info = info;
    }
}
