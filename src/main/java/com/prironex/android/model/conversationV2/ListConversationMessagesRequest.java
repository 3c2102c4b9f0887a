/*
 * Asks for one page of a conversation's messages: the conversation id picks the conversation and
 * listRequest holds paging, as in the example of page 2 with 10 per page below.
 */
package com.prironex.android.model.conversationV2;

import com.prironex.android.model.ListRequest;

import java.io.Serializable;

public class ListConversationMessagesRequest implements Serializable {
    /**
     * conversationId : 679dfb711e98dd40e3feaea0
     * listRequest : {"page":2,"pageSize":10}
     */

    private String conversationId;
    private ListRequest listRequest;

    public ListRequest getListRequest() {
        return listRequest;
    }

    public void setListRequest(ListRequest listRequest) {
        this.listRequest = listRequest;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
