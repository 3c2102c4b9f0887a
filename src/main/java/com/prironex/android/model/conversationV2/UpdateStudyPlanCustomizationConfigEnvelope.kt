/*
 * Request and response types for updating a conversation's customization config.
 */
package com.prironex.android.model.conversationV2

import java.io.Serializable

object UpdateStudyPlanCustomizationConfigEnvelope {
    /**
     * Difficulty is sent as a plain Int, while the Response returns it as a CourseDifficulty.
     */
    data class Request(
        val conversationId: String,
        val courseCount: Int,
        val difficulty: Int
    ) : Serializable

    data class Response(
        val config: StudyPlanCustomizationConfig
    ) : Serializable
}
