/*
 * Groups paging input with a conversation filter so both travel as one Serializable object; either
 * field stays null until its setter runs.
 */
package com.prironex.android.model.bean;

import com.prironex.android.model.ListConversationsRequest_Filter;
import com.prironex.android.model.ListRequest;

import java.io.Serializable;

public class ChatRecordBean implements Serializable {
    private ListRequest listRequest;
    /**
     * Typed as ListConversationsRequest_Filter from the model package, unlike
     * ListQuestionsRequest, which uses its own filter type.
     */
    private ListConversationsRequest_Filter filter;

    public ListRequest getListRequest() {
        return listRequest;
    }

    public void setListRequest(ListRequest listRequest) {
        this.listRequest = listRequest;
    }

    public ListConversationsRequest_Filter getFilter() {
        return filter;
    }

    public void setFilter(ListConversationsRequest_Filter filter) {
        this.filter = filter;
    }
}
