/*
 * Callback that receives the share context, type and data after a successful share.
 */
package com.prironex.android.dialog.share

interface ShareCompletionListener {
    fun onShareSuccess(context: ShareContext, type: ShareType, data: ShareData)
}
