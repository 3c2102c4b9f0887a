/*
 * Describes one conversation as carried by CreateConversationV2Response,
 * GetMockTestConversationResponse and ListUserScenarioLatestConversationsResponse: ids, the latest
 * messages, settings, scenario, creation time, report progress, task progress, mode and virtual
 * human. Most fields are private behind accessor pairs, but taskProgressInfo and mode are public
 * fields with no accessors and are read or set directly. No method derives one field from another,
 * so each value is whatever was last stored.
 */
package com.prironex.android.model.conversationV2;

import com.prironex.android.model.bean.ConversationMode;
import com.prironex.android.model.conversationBg.AIVirtualHuman;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.settingsave.SettingsV2;

import java.io.Serializable;
import java.util.List;

public class ConversationV2 implements Serializable {

    private String id;
    private String userId;
    private List<Message> lastedMessages;
    private SettingsV2 settingsNew;
    /**
     * Holds a scenario as a string; scenarioEnum lists its values by name, but nothing here checks
     * it against them.
     */
    private String scenario;
    /**
     * Creation time kept as an unparsed string.
     */
    private String createdAt;
    private PracticeReportProcessInfo practiceReportProcessInfo;
    public ConversationTaskProgressInfo taskProgressInfo;
    public ConversationMode mode;
    private AIVirtualHuman aiVirtualHuman;

    public AIVirtualHuman getAiVirtualHuman() {
        return aiVirtualHuman;
    }

    public void setAiVirtualHuman(AIVirtualHuman aiVirtualHuman) {
        this.aiVirtualHuman = aiVirtualHuman;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<Message> getLastedMessages() {
        return lastedMessages;
    }

    public void setLastedMessages(List<Message> lastedMessages) {
        this.lastedMessages = lastedMessages;
    }

    /**
     * Named for settings but reads and writes the settingsNew field.
     */
    public SettingsV2 getSettings() {
        return settingsNew;
    }

    public void setSettings(SettingsV2 settings) {
        this.settingsNew = settings;
    }

    public String getScenario() {
        return scenario;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }
    public String getCreatedAt() {
        return createdAt;
    }
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public PracticeReportProcessInfo getPracticeReportProcessInfo() {
        return practiceReportProcessInfo;
    }

    public void setPracticeReportProcessInfo(PracticeReportProcessInfo practiceReportProcessInfo) {
        this.practiceReportProcessInfo = practiceReportProcessInfo;
    }
}
