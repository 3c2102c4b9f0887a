/*
 * Share destinations: two chat targets and saving the image.
 */
package com.prironex.android.dialog.share

enum class ShareType {

    SHARE_TO_WECHAT_FRIENDS, SHARE_TO_WECHAT_TIME_LINE,

    SAVE_IMAGE
}
