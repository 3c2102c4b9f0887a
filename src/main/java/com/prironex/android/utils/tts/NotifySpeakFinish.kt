package com.prironex.android.utils.tts

import com.prironex.android.listener.OnTTSStateListener

/**
 * Sends speakFinish alone. speakEnded comes only from handlePlayFinish.
 */
internal fun notifySpeakFinish(listener: OnTTSStateListener) {
    listener.speakFinish()
}
