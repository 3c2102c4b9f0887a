/*
 * Names one message by ID within a conversation for a withdraw request.
 */
package com.prironex.android.model.conversationV2

data class WithdrawMessageRequest(
    val conversationId: String,
    val messageId: String
)
