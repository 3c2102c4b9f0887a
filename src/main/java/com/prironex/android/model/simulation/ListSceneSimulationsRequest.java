/*
 * Serializable request pairing a scene simulation filter with a ListRequest. It is built like
 * ListSceneSimulationMockTestRequest, but with its own filter type. Both fields start null and are
 * set separately.
 */
package com.prironex.android.model.simulation;

import com.prironex.android.model.ListRequest;

import java.io.Serializable;

public class ListSceneSimulationsRequest implements Serializable {
    private ListSceneSimulationsRequest_Filter filter;
    private ListRequest listRequest;

    public ListSceneSimulationsRequest_Filter getFilter() {
        return filter;
    }

    public void setFilter(ListSceneSimulationsRequest_Filter filter) {
        this.filter = filter;
    }

    public ListRequest getListRequest() {
        return listRequest;
    }

    public void setListRequest(ListRequest listRequest) {
        this.listRequest = listRequest;
    }
}
