/*
 * Four app types, with APP_TYPE_UNSPECIFIED first at ordinal zero.
 */
package com.prironex.android.model.refresh;

public enum appTypeEnum {
    APP_TYPE_UNSPECIFIED,
    APP_TYPE_IOS,
    APP_TYPE_ANDROID,
    APP_TYPE_MINI_PROGRAM
}
