package com.prironex.android.dialog

import android.content.Context
import com.prironex.android.utils.NotificationManager

/**
 * Prompt to turn on push notifications. It appears only while the permission is off; confirming
 * opens this app's notification settings.
 */
object OpenNotificationAlertDialog {

    @JvmStatic
    fun showIfNeeded(context: Context) {
        if (NotificationManager.hasPermission) {
            return
        }
        NotificationManager.requestPermission(context)
    }
}
