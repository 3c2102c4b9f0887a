/*
 * Callback that delivers a refreshed CoursePlan to the implementer.
 */
package com.prironex.android.listener;

import com.prironex.android.model.lesson.customization.CoursePlan;

public interface PlanRefresh {
    void onPlanRefresh(CoursePlan coursePlan);
}
