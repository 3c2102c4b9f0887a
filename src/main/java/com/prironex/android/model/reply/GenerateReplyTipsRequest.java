/*
 * Serializable request pairing a conversation id with the id of its last message; both are null
 * until set and the class does not check that they belong together.
 */
package com.prironex.android.model.reply;

import java.io.Serializable;

/**
 * Reply tips for the last message of a conversation.
 */
public class GenerateReplyTipsRequest implements Serializable {
    private String conversationId;
    private String lastMessageId;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }
}
