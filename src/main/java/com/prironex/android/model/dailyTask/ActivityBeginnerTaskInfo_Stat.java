/*
 * Four independent progress values with accessors. No field is computed from another.
 */
package com.prironex.android.model.dailyTask;

import java.io.Serializable;

/**
 * Progress of the beginner tasks.
 */
public class ActivityBeginnerTaskInfo_Stat implements Serializable {
    private int completedTaskCount;
    /**
     * Nothing ties the counts together: completed true with completedTaskCount 3 of totalTaskCount
     * 5 is accepted as set, so callers must not assume consistency.
     */
    private int canCompleteTaskCount;
    private int totalTaskCount;
    private boolean completed;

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

    public int getTotalTaskCount() {
        return totalTaskCount;
    }

    public void setTotalTaskCount(int totalTaskCount) {
        this.totalTaskCount = totalTaskCount;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
