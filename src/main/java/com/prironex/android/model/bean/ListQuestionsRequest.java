/*
 * Pairs paging input with a question filter into one Serializable request.
 */
package com.prironex.android.model.bean;

import com.prironex.android.model.ListRequest;

import java.io.Serializable;

public class ListQuestionsRequest implements Serializable {
    private ListRequest listRequest;
    /**
     * Uses ListQuestionsRequest_Filter from this same package, not the model package's
     * conversation filter used by ChatRecordBean.
     */
    private ListQuestionsRequest_Filter filter;

    public ListQuestionsRequest_Filter getFilter() {
        return filter;
    }

    public void setFilter(ListQuestionsRequest_Filter filter) {
        this.filter = filter;
    }

    public ListRequest getListRequest() {
        return listRequest;
    }

    public void setListRequest(ListRequest listRequest) {
        this.listRequest = listRequest;
    }
}
