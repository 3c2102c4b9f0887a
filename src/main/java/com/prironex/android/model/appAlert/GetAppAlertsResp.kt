/*
 * Serializable response holding the returned alerts; the list itself may be null.
 */
package com.prironex.android.model.appAlert

import java.io.Serializable

data class GetAppAlertsResp(
    var alert: List<AppAlert>?
): Serializable
