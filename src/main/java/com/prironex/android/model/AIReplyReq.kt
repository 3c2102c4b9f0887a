/*
 * Mutable request holder pairing a conversationId with a guidanceType string.
 */
package com.prironex.android.model

data class AIReplyReq(
    var conversationId: String,
    var guidanceType: String
)
