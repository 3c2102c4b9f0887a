/*
 * Pairs one page of messages with its paging info. Both start null, and the getters hand out the
 * stored objects, not copies.
 */
package com.prironex.android.model.conversationV2;

import com.prironex.android.model.bean.ListResponse;
import com.prironex.android.model.message.Message;
import java.io.Serializable;
import java.util.List;

/**
 * One page of a conversation's messages, newest first.
 */
public class ListConversationMessageResponse implements Serializable {
    /**
     * Nothing here sorts, so the documented order holds only as the list was filled.
     */
    private List<Message> messages;
    private ListResponse listResponse;

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    public ListResponse getListResponse() {
        return listResponse;
    }

    public void setListResponse(ListResponse listResponse) {
        this.listResponse = listResponse;
    }
}
