/*
 * Holds one subtopic's id, name and image URL, its mock tests in the scenes field, and a checked
 * flag. The strings and the list start null; checked starts false and changes only through
 * setChecked.
 */
package com.prironex.android.model.simulation;

import java.io.Serializable;
import java.util.List;

/**
 * A subtopic of scene simulation.
 */
public class SceneSimulationSubtopic implements Serializable {
    private String id;
    private String subtopic;
    private String imgUrl;
    private List<SceneSimulationMockTest> scenes;
    /**
     * Each subtopic holds its own flag; nothing here clears it on other subtopics when this one is
     * set.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubtopic() {
        return subtopic;
    }

    public void setSubtopic(String subtopic) {
        this.subtopic = subtopic;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<SceneSimulationMockTest> getScenes() {
        return scenes;
    }

    public void setScenes(List<SceneSimulationMockTest> scenes) {
        this.scenes = scenes;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
