/*
 * One activity check entry: an activity type string and a flag saying whether that activity has
 * been involved in.
 */
package com.prironex.android.model.result;

import java.io.Serializable;

public class checkResult implements Serializable {
    private String activityType;
    /**
     * A primitive boolean, so it reads false when never set and has no null state.
     */
    private boolean haveBeenInvolvedIn;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public boolean isHaveBeenInvolvedIn() {
        return haveBeenInvolvedIn;
    }

    public void setHaveBeenInvolvedIn(boolean haveBeenInvolvedIn) {
        this.haveBeenInvolvedIn = haveBeenInvolvedIn;
    }
}
