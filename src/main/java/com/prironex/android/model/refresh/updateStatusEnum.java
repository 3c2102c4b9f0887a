/*
 * Two update states: unavailable at ordinal zero, then available.
 */
package com.prironex.android.model.refresh;

public enum updateStatusEnum {
    APP_UPDATE_STATUS_UNAVAILABLE,    //不可用
    APP_UPDATE_STATUS_AVAILABLE
}
