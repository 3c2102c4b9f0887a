/*
 * Holds a list of ConversationV2 objects; the getter returns the stored list itself, so changes to
 * it show in this object.
 */
package com.prironex.android.model.conversationV2;

import java.io.Serializable;
import java.util.List;

public class ListUserScenarioLatestConversationsResponse implements Serializable {

    private List<ConversationV2> conversations;

    public List<ConversationV2> getConversations() {
        return conversations;
    }

    public void setConversations(List<ConversationV2> conversations) {
        this.conversations = conversations;
    }
}
