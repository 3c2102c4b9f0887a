/*
 * Ends speech after an error with speakFinish alone, without speakEnded.
 */
package com.prironex.android.utils.tts

import com.prironex.android.listener.OnTTSStateListener

internal fun notifySpeakFinishAfterError(listener: OnTTSStateListener) {
    listener.speakFinish()
}
