/*
 * Serializable request carrying the settings to save: a difficulty preference number and two
 * string ids, one for the AI virtual human and one for the conversation background. Every field is
 * optional at the type level and is stored as given.
 */
package com.prironex.android.model.settingsave;

import java.io.Serializable;

//保存设置
public class SaveSettingsRequest implements Serializable {
    /**
     * A boxed Integer, so an unset preference stays null instead of defaulting to zero as an int
     * field would; senders and readers must allow for null.
     */
    private Integer difficultyPreference;                                   //难度偏好
    private String aiVirtualHumanId;                                   //AI虚拟人ID
    private String conversationBgId;                                   //会话背景ID

    public Integer getDifficultyPreference() {
        return difficultyPreference;
    }

    public void setDifficultyPreference(Integer difficultyPreference) {
        this.difficultyPreference = difficultyPreference;
    }

    public String getAiVirtualHumanId() {
        return aiVirtualHumanId;
    }

    public void setAiVirtualHumanId(String aiVirtualHumanId) {
        this.aiVirtualHumanId = aiVirtualHumanId;
    }

    public String getConversationBgId() {
        return conversationBgId;
    }

    public void setConversationBgId(String conversationBgId) {
        this.conversationBgId = conversationBgId;
    }
}
