/*
 * Holds the list of mock test ids to fetch in one request; the list is stored and returned as the
 * same reference, and it starts null.
 */
package com.prironex.android.model.simulation;

import java.io.Serializable;
import java.util.List;

/**
 * Scene simulation mock tests by id.
 */
public class BatchGetSceneSimulationMockTestRequest implements Serializable {
    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
