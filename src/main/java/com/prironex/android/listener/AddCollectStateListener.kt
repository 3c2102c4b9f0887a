/*
 * Single callback that receives the new collected state as a Boolean.
 */
package com.prironex.android.listener

interface AddCollectStateListener {
    /**添加收藏|取消收藏回调*/
    fun onCollectChangeListener(isCollected:Boolean)
}
