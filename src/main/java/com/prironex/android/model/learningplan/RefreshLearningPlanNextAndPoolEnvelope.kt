/*
 * Pairs a request and response that refresh a plan's next cards and pool.
 */
package com.prironex.android.model.learningplan

import com.prironex.android.model.statistics.ListTracking

import java.io.Serializable

object RefreshLearningPlanNextAndPoolEnvelope {
    data class Request(
        val planId: String,
        val sessionId: String? = null,
        val prevListId: String? = null,
    ) : Serializable

    /**
     * next defaults to an empty list, so a reply without cards yields no items rather than null.
     */
    data class Response(
        val next: List<LearningContentCard> = emptyList(),
        val listTracking: ListTracking? = null,
    ) : Serializable
}
