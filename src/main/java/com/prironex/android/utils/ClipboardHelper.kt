package com.prironex.android.utils

import android.content.ClipboardManager
import android.content.Context

/**
 * Reads the clipboard, e.g. for an invite code the user copied before opening the app.
 */
object ClipboardHelper {

    /**
     * The first clip's text, trimmed; "" when the clipboard is empty or holds no text.
     */
    fun monitorClipboard(context: Context): String {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return ""
        val clip = clipboard.primaryClip ?: return ""
        if (clip.itemCount == 0) return ""
        return clip.getItemAt(0).coerceToText(context)?.toString()?.trim() ?: ""
    }
}
