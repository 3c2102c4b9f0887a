package com.prironex.android.model.conversationV2;

import java.io.Serializable;

/**
 * Asks the AI to change the topic of a conversation.
 */
public class ChangeTopicRequest implements Serializable {
    private String conversationId;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
