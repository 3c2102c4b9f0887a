/*
 * Result of completing a beginner task. It carries only the reward granted, the same type that is
 * embedded in each ActivityBeginnerTask.
 */
package com.prironex.android.model.dailyTask;

import java.io.Serializable;

public class CompleteBeginnerTaskResponse implements Serializable {
    private ActivityBeginnerTask_ActivityBeginnerTaskReward reward;

    public ActivityBeginnerTask_ActivityBeginnerTaskReward getReward() {
        return reward;
    }

    public void setReward(ActivityBeginnerTask_ActivityBeginnerTaskReward reward) {
        this.reward = reward;
    }
}
