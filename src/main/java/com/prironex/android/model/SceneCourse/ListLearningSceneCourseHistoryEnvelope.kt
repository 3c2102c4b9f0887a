/*
 * Request and reply for listing scene-course learning history; each wraps a shared list type, and
 * the reply adds a list of course summaries.
 */
package com.prironex.android.model.SceneCourse

import com.prironex.android.model.ListRequest
import com.prironex.android.model.bean.ListResponse
import java.io.Serializable

object ListLearningSceneCourseHistoryEnvelope {
    data class Request(
        val listRequest: ListRequest
    ) : Serializable

    data class Response(
        val listResponse: ListResponse,
        val sceneCourses:List<SceneCourseSummary>
    ):Serializable
}
