/*
 * Handles a stream response that carries an audio URL rather than audio data. It plays that URL
 * through AudioService.play as a remote source, passing every other argument through unchanged.
 */
package com.prironex.android.utils.tts

import android.content.Context

import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.model.tts.TTSStreamResponse
import com.prironex.android.utils.player.AudioPlayerSource
import com.prironex.android.utils.player.LoudnessManager

/**
 * 服务端直接返回音频 URL 时，以远程源调用 [AudioService.play] 播放。
 */
internal fun AudioService.playRemoteTtsStream(
    context: Context,
    result: TTSStreamResponse,
    cacheKey: String,
    disableSpeed: Boolean,
    syncStateToAIHumanView: Boolean,
    scene: LoudnessManager.Scene,
    listener: OnTTSStateListener
) {
    // result must be TTSStreamResponse.VoiceAudioUrl; any other subtype throws ClassCastException
    // at this cast.
    this.play(
        context,
        AudioPlayerSource.Remote((result as TTSStreamResponse.VoiceAudioUrl).voiceAudioUrl),
        cacheKey,
        disableSpeed,
        syncStateToAIHumanView,
        scene,
        listener
    )
}
