/*
 * Callback for a change to the report's private flag. Being a fun interface, it accepts a lambda.
 */
package com.prironex.android.dialog.share

fun interface ShareReportListener {
    fun onPrivateChanged(isPrivate: Boolean)
}
