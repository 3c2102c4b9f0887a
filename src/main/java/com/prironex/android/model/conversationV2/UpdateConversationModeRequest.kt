/*
 * Serializable request pairing a conversation ID with the ConversationMode it should switch to.
 */
package com.prironex.android.model.conversationV2

import com.prironex.android.model.bean.ConversationMode
import java.io.Serializable

data class UpdateConversationModeRequest(
    val conversationId: String,
    val mode: ConversationMode
): Serializable
