/*
 * Adapts a plain Kotlin lambda to the player's stop callback and runs it when the player reports
 * it has stopped.
 */
package com.prironex.android.utils.tts

import com.prironex.android.utils.player.PCMStreamAudioPlayer

class AudioServiceStopCallback(private val onOperationComplete: () -> Unit) :
    PCMStreamAudioPlayer.StopCallback {
    override fun onStopped() {
        onOperationComplete()
    }
}
