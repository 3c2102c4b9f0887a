/*
 * Queues an animated card resize for the next frame, only while showing.
 */
@file:JvmName("FilterPopoverViewKt")

package com.prironex.android.view

/** 正在展示时，在下一帧按内容重算卡片高度 */
fun FilterPopoverView.syncContentHeightIfShowing() {
    if (!isShowing) return
    post { updateContentSizeIfNeeded(animated = true) }
}
