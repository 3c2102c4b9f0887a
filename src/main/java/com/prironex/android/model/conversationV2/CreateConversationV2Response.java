/*
 * Wraps the ConversationV2 for a create request; the field is null until setConversation runs.
 */
package com.prironex.android.model.conversationV2;

import java.io.Serializable;

public class CreateConversationV2Response implements Serializable {
    private ConversationV2 conversation;

    public ConversationV2 getConversation() {
        return conversation;
    }

    public void setConversation(ConversationV2 conversation) {
        this.conversation = conversation;
    }
}
