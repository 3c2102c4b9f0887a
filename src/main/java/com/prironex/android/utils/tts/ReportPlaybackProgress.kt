/*
 * Passes total duration and current position straight through to the listener's progress callback.
 */
package com.prironex.android.utils.tts

import com.prironex.android.listener.OnTTSStateListener

internal fun reportPlaybackProgress(listener: OnTTSStateListener, duration: Long, currentPosition: Long) {
    listener.onPlaybackProgress(duration, currentPosition)
}
