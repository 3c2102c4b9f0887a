package com.prironex.android.model.SceneCourse

import java.io.Serializable

object GetSceneCourseDetailsEnvelope {
    data class Request(
        val courseId:String
    ): Serializable

    /**
     * SceneCourseDetail must also be Serializable for this Response to serialize.
     */
    data class Response(
        val courseDetail: SceneCourseDetail
    ): Serializable
}
