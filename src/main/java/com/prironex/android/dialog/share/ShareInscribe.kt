/*
 * Holds one piece of text in English and Chinese forms.
 */
package com.prironex.android.dialog.share

data class ShareInscribe(
    val en: String,
    val zh: String
)
