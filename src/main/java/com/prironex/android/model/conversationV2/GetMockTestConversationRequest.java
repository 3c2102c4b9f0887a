/*
 * Names a mock test conversation by test id, using the same four ids CreateConversationV2Request
 * carries: IELTS, scene simulation, KET and PET. The ids are separate strings with no checks, so
 * none, one or several can be set, and unset ones stay null.
 */
package com.prironex.android.model.conversationV2;

import java.io.Serializable;

public class GetMockTestConversationRequest implements Serializable {
    private String ieltsMockTestId;
    private String sceneSimulationMockTestId;
    private String ketMockTestId;
    private String petMockTestId;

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
