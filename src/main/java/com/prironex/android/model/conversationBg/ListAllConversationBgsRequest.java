/*
 * Asks for one page of conversation backgrounds; its only field is the paging input, whose example
 * below starts at page 0.
 */
package com.prironex.android.model.conversationBg;

import com.prironex.android.model.ListRequest;

import java.io.Serializable;

public class ListAllConversationBgsRequest implements Serializable {


    /**
     * listRequest : {"page":0,"pageSize":10}
     */

    private ListRequest listRequest;

    public ListRequest getListRequest() {
        return listRequest;
    }

    public void setListRequest(ListRequest listRequest) {
        this.listRequest = listRequest;
    }

}
