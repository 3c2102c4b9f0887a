/*
 * Serializable response pairing a ListResponse with a list of SceneSimulationTopic entries. Both
 * start null and are stored and returned by plain accessors.
 */
package com.prironex.android.model.simulation;

import com.prironex.android.model.bean.ListResponse;

import java.io.Serializable;
import java.util.List;

public class ListSceneSimulationsResponse implements Serializable {

    private ListResponse listResponse;
    private List<SceneSimulationTopic> topics;

    public List<SceneSimulationTopic> getTopics() {
        return topics;
    }

    public void setTopics(List<SceneSimulationTopic> topics) {
        this.topics = topics;
    }

    public ListResponse getListResponse() {
        return listResponse;
    }

    public void setListResponse(ListResponse listResponse) {
        this.listResponse = listResponse;
    }
}
