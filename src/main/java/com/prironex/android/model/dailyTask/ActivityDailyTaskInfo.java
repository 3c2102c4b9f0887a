/*
 * Daily-task activity state returned by GetDailyTasksActivityInfoResponse: the task list,
 * aggregate counters in ActivityDailyTaskInfo_Stat, and two check-in flags. The flags are stored
 * as given, and nothing here derives canCheckIn from the counters.
 */
package com.prironex.android.model.dailyTask;

import java.io.Serializable;
import java.util.List;

public class ActivityDailyTaskInfo implements Serializable {

    private List<ActivityDailyTask> tasks;
    private ActivityDailyTaskInfo_Stat stat;
    private boolean canCheckIn;
    /**
     * The getter isCheckedIn pairs with the setter setCheckedIn, so the bean property is
     * checkedIn.
     */
    private boolean isCheckedIn;

    public List<ActivityDailyTask> getTasks() {
        return tasks;
    }

    public void setTasks(List<ActivityDailyTask> tasks) {
        this.tasks = tasks;
    }

    public ActivityDailyTaskInfo_Stat getStat() {
        return stat;
    }

    public void setStat(ActivityDailyTaskInfo_Stat stat) {
        this.stat = stat;
    }

    public boolean isCanCheckIn() {
        return canCheckIn;
    }

    public void setCanCheckIn(boolean canCheckIn) {
        this.canCheckIn = canCheckIn;
    }

    public boolean isCheckedIn() {
        return isCheckedIn;
    }

    public void setCheckedIn(boolean checkedIn) {
        isCheckedIn = checkedIn;
    }

}
