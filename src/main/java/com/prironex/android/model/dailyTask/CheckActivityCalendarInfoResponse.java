/*
 * Calendar check result: per-day entries keyed by string, plus running totals in
 * ActivityCalendarStat.
 */
package com.prironex.android.model.dailyTask;

import java.io.Serializable;
import java.util.HashMap;

public class CheckActivityCalendarInfoResponse implements Serializable {

    /**
     * infos : {"date":{"date":"","isSignedIn":"","isCheckedIn":""}}
     * stat : {"totalSignedInDays":"","totalCheckedInDays":""}
     */

    private HashMap<String, ActivityCalendarInfo> infos;
    private ActivityCalendarStat stat;

    /**
     * Returns the stored map itself, so changes the caller makes show up in this response. Returns
     * null if the map was never set.
     */
    public HashMap<String, ActivityCalendarInfo> getInfos() {
        return infos;
    }

    public void setInfos(HashMap<String, ActivityCalendarInfo> infos) {
        this.infos = infos;
    }

    public ActivityCalendarStat getStat() {
        return stat;
    }

    public void setStat(ActivityCalendarStat stat) {
        this.stat = stat;
    }
}
