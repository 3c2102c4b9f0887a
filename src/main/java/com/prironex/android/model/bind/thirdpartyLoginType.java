/*
 * Lists the third-party login types; the strings in AddBindRequest and RemoveBindRequest carry
 * these constant names as text.
 */
package com.prironex.android.model.bind;

public enum thirdpartyLoginType {
    /**
     * 未指定类型。
     */
    THIRDPARTY_LOGIN_TYPE_UNSPECIFIED,
    /**
     * 手机号。
     */
    THIRDPARTY_LOGIN_TYPE_PHONE,
    /**
     * 微信小程序。
     */
    THIRDPARTY_LOGIN_TYPE_WECHAT_MINI_PROGRAM,
    /**
     * 微信App。
     */
    THIRDPARTY_LOGIN_TYPE_WECHAT_APP,
    /**
     * Apple。
     */
    THIRDPARTY_LOGIN_TYPE_APPLE
}
