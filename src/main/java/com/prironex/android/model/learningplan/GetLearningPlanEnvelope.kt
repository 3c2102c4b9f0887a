/*
 * Groups the Serializable request and response shapes for fetching a learning plan under one
 * object.
 */
package com.prironex.android.model.learningplan

import com.prironex.android.model.statistics.ListTracking

import java.io.Serializable

object GetLearningPlanEnvelope {
    data class Request(
        val isFirstOpenToday: Boolean,
        val planId: String? = null,
        val sessionId: String? = null,
        val prevListId: String? = null
    ) : Serializable

    /**
     * The card lists and poolCount default to empty and zero, but planId has no default and must
     * always be supplied.
     */
    data class Response(
        val today: List<LearningContentCard> = emptyList(),
        val next: List<LearningContentCard> = emptyList(),
        val poolCount: Int = 0,
        val planId: String,
        val listTracking: ListTracking? = null
    ) : Serializable
}
