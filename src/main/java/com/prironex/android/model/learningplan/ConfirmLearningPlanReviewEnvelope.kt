/*
 * Pairs a review-confirmation request, which lists course ids for one plan, with a response
 * holding only optional list tracking.
 */
package com.prironex.android.model.learningplan

import com.prironex.android.model.statistics.ListTracking

import java.io.Serializable

object ConfirmLearningPlanReviewEnvelope {
    data class Request(
        val courseIds: List<String>,
        val planId: String,
        val sessionId: String? = null,
        val prevListId: String? = null,
    ) : Serializable

    data class Response(
        val listTracking: ListTracking? = null,
    ) : Serializable
}
