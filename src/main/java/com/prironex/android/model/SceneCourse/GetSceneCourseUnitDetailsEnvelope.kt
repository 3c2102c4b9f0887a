/*
 * Request and reply for one unit's details: a unit id goes in, and its unit detail comes back.
 */
package com.prironex.android.model.SceneCourse

import java.io.Serializable

object GetSceneCourseUnitDetailsEnvelope {
    /**
     * @param unitId 单元id
     */
    data class Request (
        val unitId: String
    ): Serializable

    data class Response (
        val unitDetail: SceneCourseUnitDetail
    ):Serializable
}
