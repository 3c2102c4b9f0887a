/*
 * Wraps one scene simulation mock test as a section's practice content; the field is null until
 * setSceneSimulation stores one.
 */
package com.prironex.android.model.lesson.courseSection;

import com.prironex.android.model.simulation.SceneSimulationMockTest;

import java.io.Serializable;

public class CourseSectionContentPractice implements Serializable {
    private SceneSimulationMockTest sceneSimulation;

    public SceneSimulationMockTest getSceneSimulation() {
        return sceneSimulation;
    }

    public void setSceneSimulation(SceneSimulationMockTest sceneSimulation) {
        this.sceneSimulation = sceneSimulation;
    }
}
