/*
 * Identifies, by content id, content type and plan id, an addition to cancel.
 */
package com.prironex.android.model.learningplan

import java.io.Serializable

object CancelAddLearningPlanEnvelope {
    data class Request(
        val contentId: String,
        val contentType: LearningContentType,
        val planId: String,
    ) : Serializable
}
