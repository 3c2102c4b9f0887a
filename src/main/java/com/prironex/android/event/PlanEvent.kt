/*
 * Holds a single mutable flag, isCreatePlan, with generated equals and copy.
 */
package com.prironex.android.event

data class PlanEvent(
    var isCreatePlan: Boolean
)
