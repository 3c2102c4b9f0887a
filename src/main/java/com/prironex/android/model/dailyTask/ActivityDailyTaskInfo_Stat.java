/*
 * Counters for the daily-task activity: total, completed and completable task counts, check-in day
 * counts, and a completed-task threshold named for check-in. All are plain ints that default to 0.
 * Nothing here checks how they relate; for example, completedTaskCount is not kept at or below
 * totalTaskCount.
 */
package com.prironex.android.model.dailyTask;

import java.io.Serializable;

public class ActivityDailyTaskInfo_Stat implements Serializable{

    private int totalTaskCount;
    private int completedTaskCount;
    private int canCompleteTaskCount;
    private int monthTotalCheckedInDays;
    private int minCanCheckInCompletedTaskCount;

    /**
     * The only public field and the only counter with no getter or setter, so callers read and
     * write it directly.
     */
    public int cumulativeCheckedInDays;


    public int getTotalTaskCount() {
        return totalTaskCount;
    }

    public void setTotalTaskCount(int totalTaskCount) {
        this.totalTaskCount = totalTaskCount;
    }

    public int getCompletedTaskCount() {
        return completedTaskCount;
    }

    public void setCompletedTaskCount(int completedTaskCount) {
        this.completedTaskCount = completedTaskCount;
    }

    public int getCanCompleteTaskCount() {
        return canCompleteTaskCount;
    }

    public void setCanCompleteTaskCount(int canCompleteTaskCount) {
        this.canCompleteTaskCount = canCompleteTaskCount;
    }

    public int getMonthTotalCheckedInDays() {
        return monthTotalCheckedInDays;
    }

    public void setMonthTotalCheckedInDays(int monthTotalCheckedInDays) {
        this.monthTotalCheckedInDays = monthTotalCheckedInDays;
    }

    public int getMinCanCheckInCompletedTaskCount() {
        return minCanCheckInCompletedTaskCount;
    }

    public void setMinCanCheckInCompletedTaskCount(int minCanCheckInCompletedTaskCount) {
        this.minCanCheckInCompletedTaskCount = minCanCheckInCompletedTaskCount;
    }
}
