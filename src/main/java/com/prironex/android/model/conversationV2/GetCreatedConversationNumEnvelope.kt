/*
 * Groups a request keyed by a scenarioEnum value with a response carrying a conversation count.
 */
package com.prironex.android.model.conversationV2

import java.io.Serializable

object GetCreatedConversationNumEnvelope {
    data class Request(
        var scenario: scenarioEnum
    ) : Serializable

    data class Response(
        var conversationNum: Int
    ) : Serializable
}
