/*
 * Plays one short audio clip at a time through a single ExoPlayer. The clip is either a local WAV
 * URI or a remote URL read through a disk cache, and state changes and progress are reported to an
 * OnTTSPlayStateListener. preparePlayer detaches the previous Player.Listener, applies speed and
 * scene volume, loads the source, then calls prepare and play. The new listener starts a 100 ms
 * main-thread progress loop on READY, and stops it and signals finish on IDLE or ENDED. The
 * isPlaying flag and currentOnTTSPlayStateListener are shared by that listener, the progress
 * runnable and pause, stop and release, and onRelease ends the player's use.
 */
package com.prironex.android.utils.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource

import com.prironex.android.listener.OnTTSPlayStateListener
import com.prironex.android.network.ApiError
import com.prironex.android.utils.L
import com.prironex.android.utils.SPManager
import com.prironex.android.utils.ToastUtils
import com.tencent.bugly.crashreport.CrashReport

import java.io.IOException

class ExoPlayerManager(private val context: Context) {

    /**
     * Created once in init and used for the life of this manager; after onRelease the player
     * cannot be used again.
     */
    private var player: ExoPlayer
    private var progressUpdateHandler: Handler? = null
    private var progressUpdateRunnable: Runnable? = null
    /**
     * Delay in milliseconds between progress callbacks, giving about ten updates per second while
     * playing.
     */
    private val progressUpdateInterval = 100L
    /**
     * Set true on STATE_READY and false on IDLE, ENDED or onPause; it gates the progress loop and
     * is what isPlaying() returns, separate from player.isPlaying.
     */
    private var isPlaying = false
    /**
     * Read by the progress runnable on each tick; cleared by onStop, onRelease and on completion
     * when removeListenerWhenCompletion is true, which silences further progress callbacks.
     */
    private var currentOnTTSPlayStateListener: OnTTSPlayStateListener? = null
    /**
     * Kept so the next preparePlayer call can detach the previous clip's listener before adding a
     * new one.
     */
    private var currentPlayerListener: Player.Listener? = null
    /**
     * Created at most once per manager, on the first state change with a known audio session id,
     * and released in onRelease.
     */
    private var loudnessEnhancer: LoudnessManager? = null
    companion object {
        const val TAG = "ExoPlayerManager"
    }

    init {
        // 创建渲染器工厂
        val renderersFactory = DefaultRenderersFactory(context)
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)

        // 初始化 ExoPlayer 实例
        player = ExoPlayer.Builder(context, renderersFactory)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioFocusHelper.audioAttributes.contentType)
                    .setUsage(AudioFocusHelper.audioAttributes.usage)
                    .build(),
                true
            ).build()

        // 添加自定义监听器
        player.addAnalyticsListener(object : AnalyticsListener {
            override fun onLoadError(
                eventTime: AnalyticsListener.EventTime,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData,
                error: IOException,
                wasCanceled: Boolean
            ) {
                // Only cache errors trigger cleanup, dropping the entry under the failing load's
                // key so a later play refetches it; when the data spec has no key nothing is
                // removed.
                if (error is Cache.CacheException) {
                    val keyToRemove = loadEventInfo.dataSpec.key
                    keyToRemove?.let {
                        CacheManager.getInstance(context).removeCacheForKey(it)
                        L.d(TAG, "缓存失败，已自动删除文件: $it")
                    }
                }
            }
        })

        // Bound to the main looper, so progress callbacks run on the UI thread.
        progressUpdateHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Reads go through the shared cache first and fall back to the default upstream source;
     * FLAG_IGNORE_CACHE_ON_ERROR makes a failing cache read switch to upstream instead of failing
     * the load. With a null cacheKey the cache key comes from the URI.
     */
    private fun getExoCacheSetting(uri: Uri, cacheKey: String?): MediaSource {
        val cache = CacheManager.getInstance(context).getSimpleCache()

        // 设置 DataSource.Factory
        val dataSourceFactory = DefaultDataSource.Factory(context)
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(dataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

        // 创建 MediaItem 并设置自定义缓存键
        val mediaItem = MediaItem.Builder()
            .setUri(uri)
            .setCustomCacheKey(cacheKey)
            .build()

        return ProgressiveMediaSource.Factory(cacheDataSourceFactory)
            .createMediaSource(mediaItem)
    }

    /**
     * 设置播放速度
     * @param speed 播放速度，正常速度为 1.0f
     */
    fun setSpeed(speed: Float) {
        // Pitch stays at its default; PlaybackParameters rejects a speed that is not positive.
        val playbackParameters = PlaybackParameters(speed)
        player.playbackParameters = playbackParameters
    }

    // 准备播放器并开始播放
    fun preparePlayer(
        source: AudioPlayerSource,
        cacheKey: String? = null,
        disableSpeed: Boolean = false,
        removeListenerWhenCompletion: Boolean = true,
        scene: LoudnessManager.Scene,
        onTTSPlayStateListener: OnTTSPlayStateListener
    ) {
        // 保存当前监听器引用
        currentOnTTSPlayStateListener = onTTSPlayStateListener
        try {
            // Without this, the previous clip's listener would stay attached and keep reporting
            // the new clip's events to its own callback.
            currentPlayerListener?.let { player.removeListener(it) }
            currentPlayerListener = null
            // With disableSpeed the speed is forced to 1.0; otherwise the stored preference
            // applies, so a stored 1.5 plays at 1.5x.
            val speed = if (disableSpeed) 1.0f else SPManager.playSpeed.toFloat()
            setSpeed(speed)

            // AUDIO_EFFECT plays at volume 0.5, every other scene at 1.0.
            player.volume = scene.getVolume()

            when (source) {
                is AudioPlayerSource.Local -> {
                    // Local sources are labelled as WAV audio whatever the URI looks like.
                    val mediaItem = MediaItem.Builder()
                        .setUri(source.localUri)
                        .setMimeType(MimeTypes.AUDIO_WAV)
                        .build()
                    player.setMediaItem(mediaItem)
                }

                is AudioPlayerSource.Remote -> {
                    // 每次播放都创建一个CacheDataSource.Factory并设置好缓存对象
                    val mediaSource = getExoCacheSetting(Uri.parse(source.remoteUrl), null)
                    // Remote URLs go through the cache with a null custom key, so the entry is
                    // keyed by the URL itself.
                    player.setMediaSource(mediaSource)
                }
            }

            // lateinit lets the listener refer to itself so it can remove itself from the player
            // on completion.
            lateinit var listener: Player.Listener

            listener = object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    // The session id is known only once audio output is set up, so the enhancer is
                    // created here; if creation fails the field stays null and the next state
                    // change retries.
                    if (player.audioSessionId != C.AUDIO_SESSION_ID_UNSET) {
                        if (loudnessEnhancer == null) {
                            applyLoudnessEnhancer(player.audioSessionId)
                        }

                        // The scene gain is reapplied on every non-ended change, e.g. MINIMAX_TTS
                        // sets 1200 mB and enables the effect, while AUDIO_EFFECT sets 0 and
                        // disables it.
                        if (playbackState != Player.STATE_ENDED) {
                            loudnessEnhancer?.setScene(scene)
                        }
                    }

                    when (playbackState) {
                        // Reached after stop() or a playback error; treated like completion, so
                        // progress stops and finish is reported.
                        Player.STATE_IDLE -> {
                            L.i(TAG, "STATE_IDLE")
                            isPlaying = false
                            stopProgressUpdates()
                            onTTSPlayStateListener.onPlayFinish()

                            // When false, the listener stays attached until the next preparePlayer
                            // call removes it.
                            if (removeListenerWhenCompletion) {
                                player.removeListener(listener)
                                currentOnTTSPlayStateListener = null
                            }

                        }

                        Player.STATE_BUFFERING -> {
                            L.i(TAG, "STATE_BUFFERING")
                        }

                        // READY also follows mid-playback buffering, so onStartPlay can fire more
                        // than once per clip; startProgressUpdates cancels any running loop first.
                        Player.STATE_READY -> {
                            L.i(TAG, "STATE_READY")
                            isPlaying = true
                            onTTSPlayStateListener.onStartPlay()
                            startProgressUpdates()
                        }

                        // Natural end of the clip, handled the same way as IDLE.
                        Player.STATE_ENDED -> {
                            L.i(TAG, "STATE_ENDED")
                            isPlaying = false
                            stopProgressUpdates()
                            onTTSPlayStateListener.onPlayFinish()

                            if (removeListenerWhenCompletion) {
                                player.removeListener(listener)
                                currentOnTTSPlayStateListener = null
                            }
                        }
                    }
                }
            }
            player.addListener(listener)
            currentPlayerListener = listener
            // Listener and source are in place before prepare, so the READY transition reaches the
            // new listener; play only sets playWhenReady, and sound starts once READY is reached.
            player.prepare()
            player.play()
        } catch (e: Exception) {
            onTTSPlayStateListener.onPlayError(e)
            ToastUtils.showShort(context, ApiError.handleError(e).msg)
            CrashReport.postCatchedException(e)
        }
    }


    /**
     * If construction fails the field stays null and the exception is only reported, so playback
     * continues without gain.
     */
    private fun applyLoudnessEnhancer(audioSessionId: Int) {
        try {
            val manager = LoudnessManager(audioSessionId)
            manager.setEnabled(true)
            loudnessEnhancer = manager
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
        }
    }

    // 检查播放器是否正在播放
    fun isPlaying(): Boolean {
        // Stays true during buffering after the first READY, because only READY, IDLE, ENDED and
        // onPause change it.
        return isPlaying
    }

    // 暂停播放
    fun onPause() {
        // Source and listener stay in place; clearing the flag also stops a tick that was already
        // queued from rescheduling.
        isPlaying = false
        stopProgressUpdates()
        player.pause()
    }

    // 停止播放
    fun onStop() {
        stopProgressUpdates()
        // Clearing the reference stops progress callbacks, but the IDLE that stop() causes still
        // calls onPlayFinish on the listener captured by preparePlayer.
        currentOnTTSPlayStateListener = null
        player.stop()
    }

    // 释放播放器资源
    fun onRelease() {
        stopProgressUpdates()
        currentOnTTSPlayStateListener = null
        // After this neither the player nor the enhancer can be reused, so the manager should be
        // discarded.
        player.release()
        loudnessEnhancer?.release()
    }

    // 进度更新逻辑
    private fun startProgressUpdates() {
        // Guarantees at most one loop even though READY can be reached repeatedly.
        stopProgressUpdates() // 确保之前的任务被取消
        progressUpdateRunnable = object : Runnable {
            override fun run() {
                // 确保播放器仍在播放且状态为 READY
                if (isPlaying && player.playbackState == Player.STATE_READY) {
                    // Rescheduling happens only inside this check, so the loop ends once isPlaying
                    // is false or the state leaves READY.
                    val duration = player.duration
                    val currentPosition = player.currentPosition
                    // Duration is C.TIME_UNSET, a negative value, until known; such ticks skip the
                    // callback but keep polling.
                    if (duration >= 0) {
                        // 直接从保存的引用获取监听器
                        currentOnTTSPlayStateListener?.onPlaybackProgress(
                            duration = duration,
                            currentPosition = currentPosition
                        )
                    }
                    // 只有在条件满足时才重新调度
                    progressUpdateHandler?.postDelayed(this, progressUpdateInterval)
                }
            }
        }
        // The first tick runs on a later main-loop pass, not synchronously.
        progressUpdateHandler?.post(progressUpdateRunnable!!)
    }

    private fun stopProgressUpdates() {
        progressUpdateRunnable?.let {
            progressUpdateHandler?.removeCallbacks(it)
        }
        // Nulling the reference means a later stop has nothing to cancel.
        progressUpdateRunnable = null
    }

    // 获取当前播放位置（毫秒）
    fun getCurrentPosition(): Long {
        // Outside READY the position reads as 0; a paused clip keeps READY and so reports its real
        // position.
        return if (player.playbackState == Player.STATE_READY) {
            player.currentPosition
        } else {
            0L
        }
    }

    // 获取总时长（毫秒）
    fun getDuration(): Long {
        // An unknown duration or any state other than READY yields 0, so callers never see a
        // negative value.
        return if (player.playbackState == Player.STATE_READY && player.duration >= 0) {
            player.duration
        } else {
            0L
        }
    }
}
