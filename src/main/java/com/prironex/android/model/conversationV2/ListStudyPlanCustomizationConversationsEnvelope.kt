/*
 * Groups the paged request and response for listing study-plan customization conversations under
 * one object.
 */
package com.prironex.android.model.conversationV2

import com.prironex.android.model.ListRequest
import com.prironex.android.model.bean.ListResponse

import java.io.Serializable

object ListStudyPlanCustomizationConversationsEnvelope {
    /**
     * currentConversationId is optional and defaults to null.
     */
    data class Request(
        val listRequest: ListRequest,
        val currentConversationId: String? = null
    ) : Serializable

    /**
     * conversations defaults to an empty list.
     */
    data class Response(
        val listResponse: ListResponse,
        val conversations: List<StudyPlanCustomizationConversationSummary> = emptyList()
    ) : Serializable
}
