/*
 * Serializable response carrying a list of SceneSimulationMockTest entries, shaped like
 * ListSceneSimulationMockTestResponse; the list is null until set.
 */
package com.prironex.android.model.simulation;

import java.io.Serializable;
import java.util.List;

public class BatchGetSceneSimulationMockTestResponse implements Serializable {
    private List<SceneSimulationMockTest> mockTests;

    public List<SceneSimulationMockTest> getMockTests() {
        return mockTests;
    }

    public void setMockTests(List<SceneSimulationMockTest> mockTests) {
        this.mockTests = mockTests;
    }
}
