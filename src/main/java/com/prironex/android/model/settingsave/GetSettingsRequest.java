package com.prironex.android.model.settingsave;

import java.io.Serializable;

//获取设置信息
public class GetSettingsRequest implements Serializable {
}
