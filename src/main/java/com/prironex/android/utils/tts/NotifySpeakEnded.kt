/*
 * Forwards speakEnded to the listener with no other side effects.
 */
package com.prironex.android.utils.tts

import com.prironex.android.listener.OnTTSStateListener

/**
 * 通知监听器朗读已结束。
 */
internal fun notifySpeakEnded(listener: OnTTSStateListener) {
    listener.speakEnded()
}
