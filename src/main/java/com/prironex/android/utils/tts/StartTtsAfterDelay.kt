/*
 * Suspends for 100 ms, clears the pending job reference, and then starts playTTSStream with the
 * provider's loudness scene.
 */
package com.prironex.android.utils.tts

import android.content.Context

import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.model.tts.TTSReq
import com.prironex.android.utils.L

import kotlinx.coroutines.delay

/**
 * 等待 100ms 后开始播放 TTS 流。
 */
internal suspend fun AudioService.startTtsAfterDelay(
    context: Context,
    ttsReq: TTSReq,
    cacheKey: String,
    syncStateToAIHumanView: Boolean,
    disableSpeed: Boolean,
    usedProvider: String,
    listener: OnTTSStateListener
) {
    L.d("AudioService", "wait 100ms to start playing tts stream")
    // delay is cancellable. If the job is cancelled during the wait, it throws here, and the
    // reference is not cleared and the stream never starts.
    delay(100L)
    L.d("AudioService", "now start playing tts stream")

    // The wait is over, so the job no longer counts as pending once playback starts.
    pendingTTSStreamingJob = null

    // The provider's loudness scene is looked up once the wait is over.
    playTTSStream(
        context,
        ttsReq,
        cacheKey,
        syncStateToAIHumanView,
        disableSpeed,
        getLoudnessScene(usedProvider),
        listener
    )
}
