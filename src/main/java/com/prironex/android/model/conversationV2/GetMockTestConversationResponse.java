/*
 * Wraps one ConversationV2 for a mock test lookup; it has the same shape as
 * CreateConversationV2Response.
 */
package com.prironex.android.model.conversationV2;

import java.io.Serializable;

public class GetMockTestConversationResponse implements Serializable {
    private ConversationV2 conversation;

    public ConversationV2 getConversation() {
        return conversation;
    }

    public void setConversation(ConversationV2 conversation) {
        this.conversation = conversation;
    }
}
