/*
 * Snapshot of the beginner-task activity: the task list, an aggregate stat object and an expiry
 * time. GetBeginnerTasksActivityInfoResponse wraps it, and its toString calls this one.
 */
package com.prironex.android.model.dailyTask;

import java.io.Serializable;
import java.util.List;

public class ActivityBeginnerTaskInfo implements Serializable {

    private List<ActivityBeginnerTask> tasks;
    private ActivityBeginnerTaskInfo_Stat stat;
    /**
     * Stored as an int that defaults to 0, so a reading of 0 can't be told apart from a value that
     * was never set.
     */
    private int expirationTimestamp = 0; // 活动过期时间

    public List<ActivityBeginnerTask> getTasks() {
        return tasks;
    }

    public void setTasks(List<ActivityBeginnerTask> tasks) {
        this.tasks = tasks;
    }

    public ActivityBeginnerTaskInfo_Stat getStat() {
        return stat;
    }

    public void setStat(ActivityBeginnerTaskInfo_Stat stat) {
        this.stat = stat;
    }

    public int getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public void setExpirationTimestamp(int expirationTimestamp) {
        this.expirationTimestamp = expirationTimestamp;
    }

    /**
     * The tasks list and stat print through their own toString. ActivityBeginnerTask doesn't
     * override toString, so each task prints in Object's default class@hash form.
     */
    @Override
    public String toString() {
        return "ActivityBeginnerTaskInfo{" +
                "tasks=" + tasks +
                ", stat=" + stat +
                ", expirationTimestamp=" + expirationTimestamp +
                '}';
    }
}
