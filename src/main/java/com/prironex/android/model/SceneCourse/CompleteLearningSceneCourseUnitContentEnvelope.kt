/*
 * Groups a request that names a learning record by id with a response carrying that record's
 * detail.
 */
package com.prironex.android.model.SceneCourse

import java.io.Serializable

object CompleteLearningSceneCourseUnitContentEnvelope {
    data class Request(
        val recordId: String
    ) : Serializable

    data class Response(
        val record: SceneCourseUnitContentLearningRecordDetail
    ) : Serializable
}
