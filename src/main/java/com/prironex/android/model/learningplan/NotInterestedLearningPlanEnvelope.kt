/*
 * Pairs a request and response for marking learning content as not interested, and the response
 * carries only optional list tracking.
 */
package com.prironex.android.model.learningplan

import com.prironex.android.model.statistics.ListTracking

import java.io.Serializable

object NotInterestedLearningPlanEnvelope {
    /**
     * Both contentId and studyPlanId are optional here, so only contentType, fromPlaza and planId
     * must be given.
     */
    data class Request(
        val contentId: String? = null,
        val studyPlanId: String? = null,
        val contentType: LearningContentType,
        val fromPlaza: Boolean,
        val planId: String,
        val sessionId: String? = null,
        val prevListId: String? = null,
    ) : Serializable

    data class Response(
        val listTracking: ListTracking? = null,
    ) : Serializable
}
