/*
 * Implements ShareContext by holding a fixed page name and Context.
 */
package com.prironex.android.dialog.share

import android.content.Context

class ShareContextWrapper(override val pageName: String, override val context: Context) : ShareContext {
}
