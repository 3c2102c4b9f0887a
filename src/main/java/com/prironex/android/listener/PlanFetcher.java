/*
 * Single callback asking the implementer to fetch the plan.
 */
package com.prironex.android.listener;

public interface PlanFetcher {
    void fetchPlan();
}
