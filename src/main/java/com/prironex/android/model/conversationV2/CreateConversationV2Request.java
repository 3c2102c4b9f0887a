/*
 * Asks to start a conversation in a scenario, along with ids for an IELTS, scene simulation, KET
 * or PET mock test and a conversation mode. Each id is an independent string, so nothing here
 * stops several being set at once or ensures one matches the scenario.
 */
package com.prironex.android.model.conversationV2;

import com.prironex.android.model.bean.ConversationMode;

import java.io.Serializable;

public class CreateConversationV2Request implements Serializable {
    private String scenario;
    private String ieltsMockTestId;
    private String sceneSimulationMockTestId;
    private String ketMockTestId;
    private String petMockTestId;
    /**
     * Public and without accessors, unlike the other fields, so callers set it directly; it stays
     * null if never assigned.
     */
    public ConversationMode mode;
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

    public String getKetMockTestId() {
        return ketMockTestId;
    }

    public void setKetMockTestId(String ketMockTestId) {
        this.ketMockTestId = ketMockTestId;
    }

    public String getPetMockTestId() {
        return petMockTestId;
    }

    public void setPetMockTestId(String petMockTestId) {
        this.petMockTestId = petMockTestId;
    }
}
