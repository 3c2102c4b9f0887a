/*
 * Holds one free-chat session's start time, optional end time, message count and optional
 * conversation as a Serializable value.
 */
package com.prironex.android.model.learningplan

import com.prironex.android.model.conversationV2.ConversationV2

import java.io.Serializable

data class FreeChatRecord(
    val sessionId: String,
    val timeStart: Int,
    val timeEnd: Int? = null,
    val messageCount: Int,
    val conversation: ConversationV2? = null
) : Serializable
