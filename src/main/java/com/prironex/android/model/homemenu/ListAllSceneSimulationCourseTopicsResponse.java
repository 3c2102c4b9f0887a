/*
 * Wraps the full topic list; topics is null until set and returned without copying.
 */
package com.prironex.android.model.homemenu;

import java.io.Serializable;
import java.util.List;

/**
 * All topics of the scene lesson menu.
 */
public class ListAllSceneSimulationCourseTopicsResponse implements Serializable {
    private List<Topic> topics;

    public List<Topic> getTopics() {
        return topics;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }
}
