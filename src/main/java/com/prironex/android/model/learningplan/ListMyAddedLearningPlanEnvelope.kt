/*
 * Holds the request and response shapes for listing learning plans the user has added. It has the
 * same fields as ListLearningRecordsEnvelope, plus a required sort order.
 */
package com.prironex.android.model.learningplan

import com.prironex.android.model.ListRequest
import com.prironex.android.model.bean.ListResponse
import com.prironex.android.model.statistics.ListTracking
import java.io.Serializable

object ListMyAddedLearningPlanEnvelope {
    /**
     * The constant names give the ordering by added time or learned time. The UNSPECIFIED entry
     * comes first, so its ordinal is zero.
     */
    enum class Sort {
        MY_ADDED_SORT_UNSPECIFIED,
        MY_ADDED_SORT_ADDED_AT_ASC,
        MY_ADDED_SORT_ADDED_AT_DESC,
        MY_ADDED_SORT_LAST_LEARNED_DESC,
        MY_ADDED_SORT_FIRST_LEARNED_ASC
    }

    /**
     * Only listRequest and sort have no default; every caller must choose a Sort explicitly.
     */
    data class Request(
        val listRequest: ListRequest,
        val filter: LearningContentFilter? = null,
        val sort: Sort,
        val sessionId: String? = null,
        val prevListId: String? = null,
        val searchSessionId: String? = null
    ) : Serializable

    /**
     * Its fields and defaults match ListLearningRecordsEnvelope.Response.
     */
    data class Response(
        val listResponse: ListResponse,
        val items: List<LearningContentCard> = emptyList(),
        val unfilteredTotal: Int = 0,
        val listTracking: ListTracking? = null
    ) : Serializable
}
