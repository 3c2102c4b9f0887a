/*
 * Lists the two presentation modes a ShareDialog can be built with.
 */
package com.prironex.android.dialog.share

enum class ShareDialogType {
    LINK,
    IMAGE
}
