/*
 * Request for listing IELTS mock tests, combining a filter specific to this list, the shared list
 * request, and a seasons value.
 */
package com.prironex.android.model.ielts;

import com.prironex.android.model.ListRequest;

import java.io.Serializable;

public class ListIeltsMockTestRequest implements Serializable {

    private ListIeltsMockTestRequest_Filter	filter;
    private ListRequest listRequest;
    /**
     * Plain string; this class enforces no format or allowed set of values for it.
     */
    private String seasons;


    public ListIeltsMockTestRequest_Filter getFilter() {
        return filter;
    }

    public void setFilter(ListIeltsMockTestRequest_Filter filter) {
        this.filter = filter;
    }

    public ListRequest getListRequest() {
        return listRequest;
    }

    public void setListRequest(ListRequest listRequest) {
        this.listRequest = listRequest;
    }

    public String getSeasons() {
        return seasons;
    }

    public void setSeasons(String seasons) {
        this.seasons = seasons;
    }
}
