/*
 * Lists the app-store and distribution channels as constants, with an unspecified default declared
 * first, separating mainland and overseas iOS stores and naming several individual Android stores.
 */
package com.prironex.android.model.enumBean;

public enum  MarketType {

    MARKET_TYPE_UNSPECIFIED,  // 未定义或默认的市场类型
    MARKET_TYPE_IOS_APP_STORE,  // 特指中国大陆地区的iOS应用商店
    MARKET_TYPE_IOS_APP_STORE_OVERSEAS,  // 代表海外的iOS应用商店
    MARKET_TYPE_ANDROID_GENERAL,  // 一般性的Android渠道，未特指具体渠道
    MARKET_TYPE_ANDROID_GOOGLE_PLAY,  // 谷歌的Android应用商店
    MARKET_TYPE_ANDROID_TENCENT_STORE,  // 腾讯应用商店
    MARKET_TYPE_ANDROID_XIAOMI_STORE,  // 小米应用商店
    MARKET_TYPE_ANDROID_HUAWEI_STORE,  // 华为应用市场
    MARKET_TYPE_ANDROID_OPPO_STORE,  // OPPO应用商店
    MARKET_TYPE_ANDROID_VIVO_STORE   // Vivo应用商店


}
