/*
 * Adapts player callbacks into calls on the external OnTTSStateListener, launching each
 * notification on service.uiScope rather than running it inline. Start and error both clear
 * service.isPendingPlaying. On error it may drop a cached local file and publish IDLE to
 * AIHumanView. It then either plays the local recording (network failure) or reports the error and
 * stops the service. It finally detaches service.onTTSStateListener. The listener is captured in
 * the constructor, so notifications already launched still reach it after that field is nulled.
 */
package com.prironex.android.utils.tts

import android.content.Context

import androidx.media3.exoplayer.ExoPlaybackException

import com.prironex.android.listener.OnTTSPlayStateListener
import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.network.ApiError
import com.prironex.android.utils.AudioRecorder
import com.prironex.android.utils.L
import com.prironex.android.utils.player.AIHumanState
import com.prironex.android.utils.player.AIHumanView
import com.prironex.android.utils.player.AudioPlayerSource
import com.prironex.android.utils.player.CacheManager

import kotlinx.coroutines.launch

/**
 * 将 [AudioService.play] 中的 ExoPlayer 状态回调转发到外部 [OnTTSStateListener]。
 */
class AudioServicePlayListener(
    private val source: AudioPlayerSource,
    private val cacheKey: String?,
    private val service: AudioService,
    private val isFromUser: Boolean,
    private val appContext: Context?,
    private val listener: OnTTSStateListener,
    private val syncStateToAIHumanView: Boolean
) : OnTTSPlayStateListener {
    override fun onPlayError(e: Throwable) {
        L.d("AudioService", "ExoPlayer 播放异常")

        // 本地源读取出错时删除相关缓存
        if (e is ExoPlaybackException) {
            // A source-type failure on a local source means the cached file could not be read, so
            // its entry under cacheKey is removed; appContext must be non-null here or the !!
            // throws.
            if (e.type == ExoPlaybackException.TYPE_SOURCE && source.isLocal) {
                cacheKey?.let { key ->
                    CacheManager.getInstance(appContext!!).removeCacheForKey(key)
                }
            }
        }

        // 清除等待播放标志
        service.isPendingPlaying = false

        // Runs asynchronously, so the rest of this method completes before the listener hears of
        // the error.
        service.uiScope.launch {
            notifyPlaybackError(listener, e)
        }
        // Only plays not started by the user push the avatar back to IDLE.
        if (!isFromUser) {
            AIHumanView.statePublisher.tryEmit(AIHumanState.IDLE)
        }
        // 检测错误原因，如果网络异常，则播放本地的录音
        val errorResult = ApiError.handleError(e)

        // A code of -1 from ApiError.handleError is taken as a network failure: the recording at
        // source.path is played instead, and speakFinish is sent only when that playback calls
        // back.
        if (errorResult.code == -1) {//网络请求异常，播放本地的录音
            AudioRecorder.getInstance().playRecord(source.path) {
                service.uiScope.launch {
                    notifySpeakFinish(listener)
                }
            }
        } else {
            // For any other error the listener is told at once, and the service is stopped
            // synchronously, before that notification runs.
            service.uiScope.launch {
                notifySpeakFinishAfterError(listener)
            }
            service.stop()
        }

        // 清除listener
        service.onTTSStateListener = null
    }

    /**
     * Finish handling is delegated to handlePlayFinish on the UI scope.
     */
    override fun onPlayFinish() {
        L.d("AudioService", "ExoPlayer 播放完成")
        service.uiScope.launch {
            handlePlayFinish(listener, isFromUser, syncStateToAIHumanView, service)
        }
    }

    /**
     * Clearing the pending flag synchronously lets callers see the play has begun before the UI
     * notification runs.
     */
    override fun onStartPlay() {
        L.d("AudioService", "ExoPlayer 播放开始")

        // 清除等待播放标志
        service.isPendingPlaying = false

        service.uiScope.launch {
            handlePlayStart(listener, isFromUser, syncStateToAIHumanView, service)
        }
    }

    /**
     * Every progress tick launches its own UI coroutine.
     */
    override fun onPlaybackProgress(duration: Long, currentPosition: Long) {
        service.uiScope.launch {
            reportPlaybackProgress(listener, duration, currentPosition)
        }
    }
}
