/*
 * Serializable response wrapping one SettingsV2, null until set and returned by reference.
 */
package com.prironex.android.model.settingsave;

import java.io.Serializable;

//获取设置响应
public class GetSettingsResponse implements Serializable {
    private SettingsV2 settings;
    public SettingsV2 getSettings() {
        return settings;
    }
    public void setSettings(SettingsV2 settings) {
        this.settings = settings;
    }
}
