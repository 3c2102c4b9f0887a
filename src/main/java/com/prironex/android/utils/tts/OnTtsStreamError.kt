package com.prironex.android.utils.tts

import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.utils.L

import kotlinx.coroutines.launch

/**
 * 流式播放出错时清理 wav 写入器与播放器，并在 UI 协程中通知失败。
 */
internal fun AudioService.onTtsStreamError(
    streamingWriter: StreamingWavWriter?,
    listener: OnTTSStateListener,
    e: Throwable
) {
    L.e("AudioService", "tts stream error: $e")

    // An unfinished writer is cleaned, and a finished file is kept. Cleanup errors are logged, not
    // rethrown. The caller drops its reference to the writer afterwards.
    streamingWriter?.let { writer ->
        try {
            if (!writer.isFinished) {
                // 如果在catch中发现writer还没有完成，说明发生错误，需要清理资源
                L.w("AudioService", "StreamingWavWriter not finished in catch block, cleaning up")
                writer.clean()
            } else {
                // 如果已经完成，记录一下文件信息
                L.d("AudioService", "StreamingWavWriter finished in catch block, file size: ${writer.file.length()}")
            }
        } catch (cleanupException: Exception) {
            L.e("AudioService", "Error during StreamingWavWriter cleanup in catch: ${cleanupException.message}")
        }
    }

    // The failure is reported only while a player exists. With no player, the listener gets no
    // callback from here.
    pcmStreamAudioPlayer?.let { player ->
        player.stopPlayer()
        pcmStreamAudioPlayer = null
        ttsStreamingJob = null

        // Launched, so handleTtsStreamFailure runs after this function has returned.
        uiScope.launch {
            handleTtsStreamFailure(listener, e)
        }
    }

    // The stream's onCompletion runs first: it has already dropped the player and told the
    // listener (handleTtsStreamCancel). A stream that failed before its first chunk never reached
    // PLAYING, which clears the pending flag, so it is cleared here, or isPlaying stays true.
    uiScope.launch { isPendingPlaying = false }
}
