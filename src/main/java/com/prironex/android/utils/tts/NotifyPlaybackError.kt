/*
 * Forwards a playback failure to the given listener unchanged.
 */
package com.prironex.android.utils.tts

import com.prironex.android.listener.OnTTSStateListener

internal fun notifyPlaybackError(listener: OnTTSStateListener, e: Throwable) {
    listener.onPlaybackError(e)
}
