/*
 * Holds the id of the task to complete; it is null until set.
 */
package com.prironex.android.model.dailyTask;

import java.io.Serializable;

/**
 * Completes one task.
 */
public class CompleteDailyTaskRequest implements Serializable {
    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
