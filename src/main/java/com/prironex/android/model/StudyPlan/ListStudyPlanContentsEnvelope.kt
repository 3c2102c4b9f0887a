/*
 * Request and response shapes for listing one study plan's contents, with paging wrappers and an
 * optional learning-status filter.
 */
package com.prironex.android.model.StudyPlan

import com.prironex.android.model.ListRequest
import com.prironex.android.model.bean.ListResponse
import com.prironex.android.model.lesson.LearningStatusEnum
import java.io.Serializable

object ListStudyPlanContentsEnvelope {
    /**
     * learningStatus defaults to null; as a var it can be set after the filter is built.
     */
    data class Filter(
        var learningStatus: LearningStatusEnum? = null
    ): Serializable

    data class Request(
        val listRequest: ListRequest,
        val studyPlanId: String,
        val filter: Filter
    ): Serializable
    data class Response(
        val listResponse: ListResponse,
        val contents: List<StudyPlanContent>
    ): Serializable
}
