/*
 * Pairs a request and response for pinning a content item to today in a learning plan, and the
 * reply holds only optional list tracking.
 */
package com.prironex.android.model.learningplan

import com.prironex.android.model.statistics.AttributionContext
import com.prironex.android.model.statistics.ListTracking

import java.io.Serializable

object PinLearningPlanToTodayEnvelope {
    /**
     * Only this request carries an optional attribution context, while sessionId and prevListId
     * default to null.
     */
    data class Request(
        val contentId: String,
        val contentType: LearningContentType,
        val planId: String,
        val sessionId: String? = null,
        val prevListId: String? = null,
        val attribution: AttributionContext? = null,
    ) : Serializable

    data class Response(
        val listTracking: ListTracking? = null,
    ) : Serializable
}
