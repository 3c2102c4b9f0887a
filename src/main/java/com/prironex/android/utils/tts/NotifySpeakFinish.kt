package com.prironex.android.utils.tts

import com.prironex.android.listener.OnTTSStateListener

/**
 * 通知监听器朗读完成。
 * Sends speakFinish alone. speakEnded comes only from handlePlayFinish.
 */
internal fun notifySpeakFinish(listener: OnTTSStateListener) {
    // Runs on the caller's thread; nothing is dispatched here.
    listener.speakFinish()
}
