/*
 * Combines the responses of three task queries into one object: two beginner-task responses held
 * as ai and limit, plus one daily-task response. The one-argument constructor sets only ai and
 * leaves daily and limit null, so callers must null-check them. The class is not Serializable,
 * unlike the other models here, and its fields are package-private.
 */
package com.prironex.android.model;

import com.prironex.android.model.dailyTask.GetBeginnerTasksActivityInfoResponse;
import com.prironex.android.model.dailyTask.GetDailyTasksActivityInfoResponse;

/**
 * 联合对象
 */
public class combineInfo {
    GetBeginnerTasksActivityInfoResponse ai;
    GetDailyTasksActivityInfoResponse daily;
    GetBeginnerTasksActivityInfoResponse limit;

    /**
     * Parameters come in the order limit, ai, daily, which differs from the field order, so
     * callers must pass the two beginner responses in that order or they end up swapped.
     */
    public combineInfo(GetBeginnerTasksActivityInfoResponse limit, GetBeginnerTasksActivityInfoResponse ai, GetDailyTasksActivityInfoResponse daily) {

        this.daily = daily;
        this.ai = ai;
        this.limit = limit;
    }

    public combineInfo(GetBeginnerTasksActivityInfoResponse ai) {
        this.ai = ai;
    }

    public GetDailyTasksActivityInfoResponse getDaily() {
        return daily;
    }

    public void setDaily(GetDailyTasksActivityInfoResponse daily) {
        this.daily = daily;
    }

    public GetBeginnerTasksActivityInfoResponse getAi() {
        return ai;
    }

    public void setAi(GetBeginnerTasksActivityInfoResponse ai) {
        this.ai = ai;
    }

    public GetBeginnerTasksActivityInfoResponse getLimit() {
        return limit;
    }

    public void setLimit(GetBeginnerTasksActivityInfoResponse limit) {
        this.limit = limit;
    }


}
