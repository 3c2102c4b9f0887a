/*
 * Top-level alert categories; GetAppAlertsReq requests every constant except UNSPECIFIED by
 * default.
 */
package com.prironex.android.model.appAlert

enum class AppAlertType {
    UNSPECIFIED,
    PROMOTION,
    ANNOUNCEMENT,
    FEATURE,
    OPEN_NOTIFICATION_GUIDE,
}
