/*
 * Holds the request and response shapes for listing learning records, both Serializable. Only
 * listRequest is required; the filter and the three id fields default to null when left out.
 */
package com.prironex.android.model.learningplan

import com.prironex.android.model.ListRequest
import com.prironex.android.model.bean.ListResponse
import com.prironex.android.model.statistics.ListTracking
import java.io.Serializable

object ListLearningRecordsEnvelope {
    data class Request(
        val listRequest: ListRequest,
        val filter: LearningContentFilter? = null,
        val sessionId: String? = null,
        val prevListId: String? = null,
        val searchSessionId: String? = null
    ) : Serializable

    /**
     * Built from listResponse alone, a response has no items, an unfilteredTotal of zero and no
     * listTracking.
     */
    data class Response(
        val listResponse: ListResponse,
        val items: List<LearningContentCard> = emptyList(),
        val unfilteredTotal: Int = 0,
        val listTracking: ListTracking? = null
    ) : Serializable
}
