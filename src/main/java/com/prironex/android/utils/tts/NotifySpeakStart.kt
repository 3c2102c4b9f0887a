/*
 * Forwards speakStart to the listener with no other side effects.
 */
package com.prironex.android.utils.tts

import com.prironex.android.listener.OnTTSStateListener

/**
 * 通知监听器开始朗读。
 */
internal fun notifySpeakStart(listener: OnTTSStateListener) {
    listener.speakStart()
}
