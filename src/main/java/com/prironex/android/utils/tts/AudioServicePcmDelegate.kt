/*
 * Bridges PCM player callbacks into AudioService state. Each state change is first passed to
 * onStateChange. PLAYING then clears isPendingPlaying, and ENDED releases the streaming job and
 * the player. Errors and progress are relayed to the service's current TTS listener. Listener
 * calls and the pending-flag update are posted through service.uiScope, while the ENDED cleanup
 * runs directly inside the callback.
 */
package com.prironex.android.utils.tts

import com.prironex.android.utils.L
import com.prironex.android.utils.player.PCMStreamAudioPlayer
import kotlinx.coroutines.launch

internal class AudioServicePcmDelegate(
    private val onStateChange: (PCMStreamAudioPlayer.PlayerState) -> Unit,
    private val service: AudioService
) : PCMStreamAudioPlayer.Delegate {
    override fun onPlayerStateChanged(state: PCMStreamAudioPlayer.PlayerState) {
        L.d("AudioService", "PCMStreamAudioPlayer 播放状态变化: $state")
        onStateChange(state)
        when (state) {
            PCMStreamAudioPlayer.PlayerState.PLAYING -> {
                L.d("AudioService", "PCMStreamAudioPlayer 播放开始")
                service.uiScope.launch {
                    service.isPendingPlaying = false
                }
            }
            PCMStreamAudioPlayer.PlayerState.ENDED -> {
                L.d("AudioService", "PCMStreamAudioPlayer 播放结束")
                service.ttsStreamingJob = null
                // Stopping and then nulling the reference means a repeated ENDED finds null, so
                // the safe call skips stopPlayer.
                service.pcmStreamAudioPlayer?.stopPlayer()
                service.pcmStreamAudioPlayer = null
            }
            PCMStreamAudioPlayer.PlayerState.STOPPED -> {
                L.d("AudioService", "PCMStreamAudioPlayer 播放停止")
            }
            else -> {}
        }
    }

    override fun onPlayError(e: Throwable) {
        super.onPlayError(e)
        service.uiScope.launch {
            // The listener gets speakFinish and is then dropped, so later posted progress reports
            // find no listener.
            service.onTTSStateListener?.speakFinish()
            service.onTTSStateListener = null
        }
    }

    override fun onPlaybackProgress(duration: Long, currentPosition: Long) {
        service.uiScope.launch {
            service.onTTSStateListener?.onPlaybackProgress(duration, currentPosition)
        }
    }
}
