/*
 * Request holder with four independent optional ids and no validation. Nothing here requires
 * exactly one to be set, so any id left unset is sent as null and the caller decides which
 * combination is filled.
 */
package com.prironex.android.model.conversationBg;

import java.io.Serializable;

/**
 * Asks for the background of a conversation or scenario.
 */
public class GetConversationBgRequest implements Serializable {
    /**
     * Each id is read and written only through its own accessor pair, and setting one never clears
     * another.
     */
    private String conversationId;
    private String scenario;
    private String ieltsMockTestId;
    private String sceneSimulationMockTestId;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getScenario() {
        return scenario;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    public String getIeltsMockTestId() {
        return ieltsMockTestId;
    }

    public void setIeltsMockTestId(String ieltsMockTestId) {
        this.ieltsMockTestId = ieltsMockTestId;
    }

    public String getSceneSimulationMockTestId() {
        return sceneSimulationMockTestId;
    }

    public void setSceneSimulationMockTestId(String sceneSimulationMockTestId) {
        this.sceneSimulationMockTestId = sceneSimulationMockTestId;
    }
}
