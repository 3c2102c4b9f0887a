package com.prironex.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * Asks whether the user takes part in these activities.
 */
public class checkActivityBean implements Serializable {
    private List<String> activityTypes;

    public List<String> getActivityTypes() {
        return activityTypes;
    }

    public void setActivityTypes(List<String> activityTypes) {
        this.activityTypes = activityTypes;
    }
}
