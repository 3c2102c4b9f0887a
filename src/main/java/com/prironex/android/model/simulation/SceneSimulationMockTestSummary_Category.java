/*
 * Serializable category entry holding a name and a sceneSimulationMockTestCategory value, both
 * plain strings with no validation.
 */
package com.prironex.android.model.simulation;

import java.io.Serializable;

public class SceneSimulationMockTestSummary_Category  implements Serializable {
    private String name;

    /**
     * Kept as a String rather than an enum, so any received value is stored as is, including null.
     */
    private String sceneSimulationMockTestCategory;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSceneSimulationMockTestCategory() {
        return sceneSimulationMockTestCategory;
    }

    public void setSceneSimulationMockTestCategory(String sceneSimulationMockTestCategory) {
        this.sceneSimulationMockTestCategory = sceneSimulationMockTestCategory;
    }
}
