/*
 * Holds the Serializable request and response shapes for marking one piece of learning content in
 * a plan as completed.
 */
package com.prironex.android.model.learningplan

import com.prironex.android.model.statistics.ListTracking
import java.io.Serializable

object MarkAsCompletedLearningPlanEnvelope {
    /**
     * contentId, contentType, fromPlaza and planId are required; sessionId and prevListId may be
     * left null.
     */
    data class Request(
        val contentId: String,
        val contentType: LearningContentType,
        val fromPlaza: Boolean,
        val planId: String,
        val sessionId: String? = null,
        val prevListId: String? = null
    ) : Serializable

    data class Response(
        val listTracking: ListTracking? = null
    ) : Serializable
}
