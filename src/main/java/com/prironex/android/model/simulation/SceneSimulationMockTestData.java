/*
 * Groups SceneSimulationMockTest objects under a topic string. SceneSimulationSubtopic also holds
 * lists of this type, in its scenes field. Both fields start null.
 */
package com.prironex.android.model.simulation;

import java.io.Serializable;
import java.util.List;

/**
 * Mock tests grouped under a topic.
 */
public class SceneSimulationMockTestData implements Serializable {
    private String topic;
    private List<SceneSimulationMockTest> sceneSimulationMockTests;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public List<SceneSimulationMockTest> getSceneSimulationMockTests() {
        return sceneSimulationMockTests;
    }

    public void setSceneSimulationMockTests(List<SceneSimulationMockTest> sceneSimulationMockTests) {
        this.sceneSimulationMockTests = sceneSimulationMockTests;
    }
}
