/*
 * Four update kinds, from unspecified through guidance and normal to forced.
 */
package com.prironex.android.model.refresh;

public enum updateTypeEnum {
    APP_UPDATE_TYPE_UNSPECIFIED,
    APP_UPDATE_TYPE_GUIDANCE,
    APP_UPDATE_TYPE_NORMAL,
    APP_UPDATE_TYPE_FORCE,        //强制升级
}
