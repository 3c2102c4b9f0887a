/*
 * Pairs the request and response shapes for listing a learning plan's pool, both usable with Java
 * serialization.
 */
package com.prironex.android.model.learningplan

import com.prironex.android.model.ListRequest
import com.prironex.android.model.bean.ListResponse
import com.prironex.android.model.statistics.ListTracking
import java.io.Serializable

/**
 * Nested request/response types for listing the learning plan pool.
 */
object ListLearningPlanPoolEnvelope {
    /**
     * Besides listRequest, planId is the only required value; the filter and the session and list
     * ids are null when omitted.
     */
    data class Request(
        val listRequest: ListRequest,
        val filter: LearningContentFilter? = null,
        val planId: String,
        val sessionId: String? = null,
        val prevListId: String? = null,
        val searchSessionId: String? = null,
    ) : Serializable

    /**
     * When omitted, items is an empty list, unfilteredTotal is 0 and listTracking is null.
     */
    data class Response(
        val listResponse: ListResponse,
        val items: List<LearningContentCard> = emptyList(),
        val unfilteredTotal: Int = 0,
        val listTracking: ListTracking? = null,
    ) : Serializable
}
