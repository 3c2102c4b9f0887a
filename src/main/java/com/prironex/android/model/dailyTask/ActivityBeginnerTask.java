/*
 * One beginner-task entry that pairs a daily-task record with the reward granted for it.
 * CompleteBeginnerTaskResponse returns the same reward type, and ActivityBeginnerTaskInfo holds
 * lists of these entries.
 */
package com.prironex.android.model.dailyTask;

import java.io.Serializable;

public class ActivityBeginnerTask implements Serializable {

    /**
     * task : {}
     * reward : {"foreverScoreAmount":"","vipHours":"","coupon":{}}
     */

    private ActivityDailyTask task;
    private ActivityBeginnerTask_ActivityBeginnerTaskReward reward;

    public ActivityDailyTask getTask() {
        return task;
    }

    public void setTask(ActivityDailyTask task) {
        this.task = task;
    }

    public ActivityBeginnerTask_ActivityBeginnerTaskReward getReward() {
        return reward;
    }

    public void setReward(ActivityBeginnerTask_ActivityBeginnerTaskReward reward) {
        this.reward = reward;
    }

}
