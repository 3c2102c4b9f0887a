/*
 * Serializable response holding only a list of SceneSimulationMockTest entries. Unlike
 * ListSceneSimulationsResponse, it has no ListResponse field.
 */
package com.prironex.android.model.simulation;

import java.io.Serializable;
import java.util.List;

public class ListSceneSimulationMockTestResponse implements Serializable {
    private List<SceneSimulationMockTest> mockTests;

    public List<SceneSimulationMockTest> getMockTests() {
        return mockTests;
    }

    public void setMockTests(List<SceneSimulationMockTest> mockTests) {
        this.mockTests = mockTests;
    }

}
