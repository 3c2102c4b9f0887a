/*
 * Request and response shapes for listing study plans by tag, with paging info on both sides.
 */
package com.prironex.android.model.StudyPlan

import com.prironex.android.model.ListRequest
import com.prironex.android.model.bean.ListResponse
import java.io.Serializable

object ListStudyPlansEnvelope {
    /**
     * tagId and tagType are var, so a built request can be pointed at another tag.
     */
    data class Request(
        val listRequest: ListRequest,
        var tagId: String,
        var tagType: StudyPlanTag.TagType
    ): Serializable
    data class Response(
        val listResponse: ListResponse,
        val studyPlans: List<StudyPlan>
    ): Serializable
}
