/*
 * Serializable message holder pairing a ListRequest with the conversation id string it belongs to;
 * both fields are plain, with no checks on null or empty values.
 */
package com.prironex.android.model;

import java.io.Serializable;

/*
    消息体
 */
public class MessagesBean implements Serializable {
    private ListRequest listRequest;
    private String conversationId;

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
