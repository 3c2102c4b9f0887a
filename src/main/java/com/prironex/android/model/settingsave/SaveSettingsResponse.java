/*
 * Serializable response returning the saved SettingsV2 together with a list of created messages;
 * both stay null until set, and the getters return the stored references.
 */
package com.prironex.android.model.settingsave;

import com.prironex.android.model.message.Message;

import java.io.Serializable;
import java.util.List;

public class SaveSettingsResponse implements Serializable {
    private SettingsV2 settings;
    private List<Message> createdMessages;

    public SettingsV2 getSettings() {
        return settings;
    }
    public void setSettings(SettingsV2 settings) {
        this.settings = settings;
    }

    public List<Message> getCreatedMessages() {
        return createdMessages;
    }
    public void setCreatedMessages(List<Message> createdMessages) {
        this.createdMessages = createdMessages;
    }
}
