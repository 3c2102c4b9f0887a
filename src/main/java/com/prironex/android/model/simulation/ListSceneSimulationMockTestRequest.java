/*
 * Serializable request combining a mock test filter with a ListRequest, the same ListRequest type
 * that ListSceneSimulationsRequest uses. Both fields start null and are set independently, and
 * nothing here checks either one.
 */
package com.prironex.android.model.simulation;

import com.prironex.android.model.ListRequest;

import java.io.Serializable;

public class ListSceneSimulationMockTestRequest implements Serializable {
    private ListSceneSimulationMockTestRequest_Filter filter;
    private ListRequest listRequest;

    public ListSceneSimulationMockTestRequest_Filter getFilter() {
        return filter;
    }

    public void setFilter(ListSceneSimulationMockTestRequest_Filter filter) {
        this.filter = filter;
    }

    public ListRequest getListRequest() {
        return listRequest;
    }

    public void setListRequest(ListRequest listRequest) {
        this.listRequest = listRequest;
    }
}
