/*
 * Holds a single field, conversationId, which names the conversation to clear; it is null until
 * setConversationId is called.
 */
package com.prironex.android.model;

import java.io.Serializable;

/**
 * Clears every message of one conversation.
 */
public class ClearConversationMessagesRequest implements Serializable {
    private String conversationId;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
