/*
 * Pairs a request and response for skipping a content item for now in a learning plan.
 */
package com.prironex.android.model.learningplan

import com.prironex.android.model.statistics.ListTracking

import java.io.Serializable

object SkipLearningPlanNowEnvelope {
    /**
     * Has the same fields as the pin request minus attribution, and contentId is required.
     */
    data class Request(
        val contentId: String,
        val contentType: LearningContentType,
        val planId: String,
        val sessionId: String? = null,
        val prevListId: String? = null,
    ) : Serializable

    data class Response(
        val listTracking: ListTracking? = null,
    ) : Serializable
}
