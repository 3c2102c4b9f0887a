/*
 * Lists app platform types; the unspecified value is declared first, so its ordinal is zero.
 */
package com.prironex.android.model.banner;

public enum appTypeEnum {
    /**
     * 未明确指定类型。
     */
    APP_TYPE_UNSPECIFIED,
    /**
     * iOS App。
     */
    APP_TYPE_IOS ,
    /**
     * 安卓App。
     */
    APP_TYPE_ANDROID,
    /**
     * 小程序。
     */
    APP_TYPE_MINI_PROGRAM,

}
