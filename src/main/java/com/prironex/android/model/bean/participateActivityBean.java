/*
 * Carries one activity type string naming the activity to join; it is null until setActivityType
 * is called.
 */
package com.prironex.android.model.bean;

import java.io.Serializable;

/**
 * Joins one activity, e.g. ACTIVITY_TYPE_CHECK_IN_EVERY_DAY.
 */
public class participateActivityBean implements Serializable {
    private String activityType;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}
