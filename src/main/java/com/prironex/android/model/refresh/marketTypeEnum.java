/*
 * Ten market types: unspecified first at ordinal zero, then two iOS store entries, a general
 * Android entry, and six named Android stores.
 */
package com.prironex.android.model.refresh;

public enum marketTypeEnum {
    MARKET_TYPE_UNSPECIFIED,
    MARKET_TYPE_IOS_APP_STORE,
    MARKET_TYPE_IOS_APP_STORE_OVERSEAS,
    MARKET_TYPE_ANDROID_GENERAL,
    // Android 相关
    MARKET_TYPE_ANDROID_GOOGLE_PLAY,
    MARKET_TYPE_ANDROID_TENCENT_STORE,
    MARKET_TYPE_ANDROID_XIAOMI_STORE,
    MARKET_TYPE_ANDROID_HUAWEI_STORE,
    MARKET_TYPE_ANDROID_OPPO_STORE,
    MARKET_TYPE_ANDROID_VIVO_STORE,
}
