/*
 * Forms the top of a three-level tree: a topic holds SceneSimulationSubtopic entries, and each of
 * those holds SceneSimulationMockTest entries in its scenes list. The subtopic list starts null
 * and is returned as the stored reference.
 */
package com.prironex.android.model.simulation;

import java.io.Serializable;
import java.util.List;

/**
 * A topic of scene simulation with its subtopics.
 */
public class SceneSimulationTopic implements Serializable {
    private String id;
    private String topic;
    private List<SceneSimulationSubtopic> subtopics;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public List<SceneSimulationSubtopic> getSubtopics() {
        return subtopics;
    }

    public void setSubtopics(List<SceneSimulationSubtopic> subtopics) {
        this.subtopics = subtopics;
    }
}
