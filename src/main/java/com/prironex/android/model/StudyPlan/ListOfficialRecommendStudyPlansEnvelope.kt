/*
 * Request and response shapes for fetching official recommended study plans, both Serializable.
 */
package com.prironex.android.model.StudyPlan

import com.prironex.android.model.ListRequest
import com.prironex.android.model.bean.ListResponse
import java.io.Serializable

object ListOfficialRecommendStudyPlansEnvelope {
    data class Request(
        val listRequest: ListRequest
    ): Serializable
    /**
     * Paging metadata travels alongside the returned plans in one object.
     */
    data class Response(
        val listResponse: ListResponse,
        val studyPlans: List<StudyPlan>
    ): Serializable
}
