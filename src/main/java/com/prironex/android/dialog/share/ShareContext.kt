/*
 * Supplies the Android Context and a page name for share operations.
 */
package com.prironex.android.dialog.share

import android.content.Context

interface ShareContext {
    val context: Context

    val pageName: String
}
