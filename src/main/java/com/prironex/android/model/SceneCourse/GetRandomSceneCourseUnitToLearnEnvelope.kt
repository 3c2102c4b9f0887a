/*
 * Groups the serializable request and response shapes for picking a random scene course unit to
 * learn.
 */
package com.prironex.android.model.SceneCourse

import com.prironex.android.model.StudyPlan.StudyPlan

import java.io.Serializable

object GetRandomSceneCourseUnitToLearnEnvelope {

    /**
     * includeFlattenUnitDetails is false when the caller leaves it out.
     */
    data class Request(
        val includeFlattenUnitDetails: Boolean = false
    ): Serializable

    data class Response(
        var courseDetail: SceneCourseDetail,
        var roleName: String,
        var unitId: String,
        var studyPlan: StudyPlan? = null
    ): Serializable
}
