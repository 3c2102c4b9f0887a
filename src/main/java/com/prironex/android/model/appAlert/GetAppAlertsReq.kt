/*
 * Serializable request for app alerts of chosen types, optionally tied to one page.
 */
package com.prironex.android.model.appAlert

import com.prironex.android.enumtype.PageNameEnum
import java.io.Serializable

/**
 * Defaults to all four non-UNSPECIFIED alert types, with showInPage null.
 */
data class GetAppAlertsReq (
    private var appAlertTypes: List<AppAlertType> = listOf(AppAlertType.PROMOTION, AppAlertType.ANNOUNCEMENT, AppAlertType.FEATURE, AppAlertType.OPEN_NOTIFICATION_GUIDE),
    var showInPage: PageNameEnum? = null
): Serializable
