/*
 * Pairs a serializable request and response for listing unit content history: the request names a
 * course, unit and learning type, and the response carries record summaries.
 */
package com.prironex.android.model.SceneCourse

import java.io.Serializable

/**
 * ListLearningSceneCourseUnitContentHistory 的请求和响应。
 */
object ListLearningSceneCourseUnitContentHistoryEnvelope {

    /**
     * studyPlanId defaults to null, so callers may omit it.
     */
    data class Request(
        val courseId: String,
        val unitId: String,
        val learningType: SceneCourseUnitContentLearningType,
        val studyPlanId: String? = null
    ) : Serializable

    data class Response(
        val histories: List<SceneCourseUnitContentLearningRecordSummary>
    ) : Serializable
}
