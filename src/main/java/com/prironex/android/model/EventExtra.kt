/*
 * Groups optional scene course and study plan identifiers for an event.
 */
package com.prironex.android.model

data class EventExtra(
    var sceneCourseId: String? = null,
    var studyPlanId: String? = null
)
