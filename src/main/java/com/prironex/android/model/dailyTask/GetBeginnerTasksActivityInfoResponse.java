/*
 * Wraps the beginner-task activity snapshot, and toString delegates to ActivityBeginnerTaskInfo.
 * Unlike the types it wraps, this class doesn't implement Serializable.
 */
package com.prironex.android.model.dailyTask;

public class GetBeginnerTasksActivityInfoResponse {
    private ActivityBeginnerTaskInfo info;

    public ActivityBeginnerTaskInfo getInfo() {
        return info;
    }

    public void setInfo(ActivityBeginnerTaskInfo info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "GetBeginnerTasksActivityInfoResponse{" +
                "info=" + info +
                '}';
    }
}
