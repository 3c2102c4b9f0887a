/*
 * Groups the request and response shapes for starting to learn a scene course unit's content.
 */
package com.prironex.android.model.SceneCourse

import java.io.Serializable

object StartLearningSceneCourseUnitContentEnvelope {
    /**
     * learningContentType is var, so it can be reassigned after construction; studyPlanId defaults
     * to null.
     */
    data class Request(
        val courseId: String,
        val unitId: String,
        val learningType: SceneCourseUnitContentLearningType,
        var learningContentType: SceneCourseUnitLearningContentType,
        val studyPlanId: String? = null
    ) : Serializable

    /**
     * Wraps the learning record detail returned once learning starts.
     */
    data class Response(
        val record: SceneCourseUnitContentLearningRecordDetail
    ) : Serializable
}
