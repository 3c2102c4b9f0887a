/*
 * Wraps the daily-task activity state in a single info field and doesn't implement Serializable.
 */
package com.prironex.android.model.dailyTask;

public class GetDailyTasksActivityInfoResponse {
    private ActivityDailyTaskInfo info;

    public ActivityDailyTaskInfo getInfo() {
        return info;
    }

    public void setInfo(ActivityDailyTaskInfo info) {
        this.info = info;
    }
}
