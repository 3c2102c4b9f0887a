/*
 * Plays a stream of 16-bit PCM chunks through a streaming AudioTrack on a dedicated playback
 * thread. Callers run start() first and then feed chunks to enqueueAudioData. That method aligns
 * each chunk to whole frames and puts it on a blocking queue. The playback thread takes chunks,
 * builds the AudioTrack and loudness effect when the first chunk arrives, and writes each chunk in
 * blocking mode. Playback ends once the stream is flagged complete, every enqueued chunk has been
 * written and the queue is empty. The player reports state and progress through Delegate, mostly
 * via the main looper; stopPlayer releases the track on a separate thread.
 */
package com.prironex.android.utils.player

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.media.PlaybackParams
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.LinkedBlockingQueue

/**
 * A channels value of 1 selects mono output and any other value selects stereo. The constructor
 * speed is applied when the track is built.
 */
class PCMStreamAudioPlayer(
    private val sampleRate: Int,
    private val channels: Int,
    private val scene: LoudnessManager.Scene,
    private val delegate: Delegate? = null,// 添加回调接口
    private val speed: Float = 1.0f, // 默认1.0
){
    companion object {
        const val TAG = "PCMStreamAudioPlayer"
    }

    /**
     * The queue is unbounded, so put never blocks producers. take blocks the playback thread until
     * a chunk arrives or the thread is interrupted.
     */
    private val audioQueue = LinkedBlockingQueue<ByteArray>()
    private var audioTrack: AudioTrack? = null
    @Volatile private var isRunning: Boolean = false
    private lateinit var audioFormat: AudioFormat
    private var audioChannelConfig: Int = 0
    private var minBufferSizeInBytes: Int = 0

    /**
     * bufferNum counts the non-empty chunks that were enqueued, and consumedBufferNum counts the
     * chunks that were written. Playback can only end when these two counts are equal.
     */
    @Volatile private var bufferNum: Int = 0
    @Volatile private var consumedBufferNum: Int = 0
    @Volatile var canComplete: Boolean = false
    /**
     * Holds the bytes of an incomplete frame left over from the previous chunk. They are prepended
     * to the next chunk.
     */
    private var tailData: ByteArray = ByteArray(0)
    /**
     * Set once the end has been detected, so that markEnded does not run the end check again.
     */
    @Volatile private var isTriggerEnded: Boolean = false;

    private var loudnessEnhancer: LoudnessManager? = null

    // 播放状态枚举
    enum class PlayerState {
        IDLE,      // 空闲状态
        LOADING,   // 加载中
        PLAYING,   // 播放中
        ENDED,     // 播放结束
        STOPPED,   // 已停止
        ERROR      // 错误状态
    }

    // 回调接口
    interface Delegate {
        // 播放错误回调
        fun onPlayError(e: Throwable) {}

        // 播放进度回调
        // duration 总播放时间(毫秒)
        // currentPosition 当前播放位置(毫秒)
        fun onPlaybackProgress(duration: Long, currentPosition: Long) {}

        // 播放状态回调
        fun onPlayerStateChanged(state: PlayerState) {}
    }

    /**
     * Runs on the main looper after the track and effect have been released.
     */
    interface StopCallback {
        fun onStopped()
    }

    // 状态管理
    private var _playerState: PlayerState = PlayerState.IDLE
    val playerState: PlayerState get() = _playerState

    // 播放进度跟踪
    private var startTime: Long = 0
    private var totalDuration: Long = 0
    private var totalBytesProcessed: Long = 0
    private var totalBytesExpected: Long = 0
    private val mainHandler = Handler(Looper.getMainLooper())
    private var progressUpdateHandler: Handler? = null
    private var progressUpdateRunnable: Runnable? = null
    private val progressUpdateInterval = 100L // 每100ms更新一次进度

    // 播放线程
    private var playbackThread: Thread? = null

    // 状态更新方法
    private fun updatePlayerState(newState: PlayerState) {
        // Only a real change notifies the delegate, so repeated states are not reported twice.
        if (_playerState != newState) {
            _playerState = newState
            delegate?.onPlayerStateChanged(newState)
        }
    }

    /**
     * Resets the counters, progress and tail. It does not clear audioQueue, so chunks enqueued
     * before start() are still played.
     */
    fun start() {
        bufferNum = 0
        consumedBufferNum = 0
        tailData = ByteArray(0)
        canComplete = false
        isTriggerEnded = false

        startTime = 0
        totalDuration = 0
        totalBytesProcessed = 0
        totalBytesExpected = 0

        progressUpdateHandler = Handler(Looper.getMainLooper())

        updatePlayerState(PlayerState.LOADING)

        audioChannelConfig = if (channels == 1) { // 根据声道数选择配置
            AudioFormat.CHANNEL_OUT_MONO
        } else {
            AudioFormat.CHANNEL_OUT_STEREO
        }

        // 获取最小缓冲区大小
        minBufferSizeInBytes = AudioTrack.getMinBufferSize(
            sampleRate,
            audioChannelConfig,
            AudioFormat.ENCODING_PCM_16BIT
        )

        // 确保最小缓冲区大小有效
        if (minBufferSizeInBytes == AudioTrack.ERROR || minBufferSizeInBytes == AudioTrack.ERROR_BAD_VALUE) {
            // getMinBufferSize returns a negative error code for unsupported parameters. Throwing
            // here happens before isRunning is set or the thread is created.
            throw IllegalStateException("Invalid buffer size")
        }

        isRunning = true

        playbackThread = Thread {
            Log.d(TAG, "Playback thread started.")
            // PLAYING and startTime are set as soon as the thread starts, before any audio is
            // written. Reported positions therefore include the wait for the first chunk.
            mainHandler.post {
                updatePlayerState(PlayerState.PLAYING)
                // 记录开始播放时间
                startTime = System.currentTimeMillis()

                // 启动播放进度跟踪
                startProgressUpdates()
            }

            while (isRunning) {
                var data: ByteArray? = null
                try {
                    // When stopPlayer interrupts the thread, this call throws InterruptedException
                    // and the loop exits.
                    data = audioQueue.take()
                    // The track is created lazily on the first chunk, so it is built and started
                    // on this thread.
                    if (audioTrack == null) {
                        initializeAudioTrack()
                        
                        // 在Thread中初始化loudness enhancer，但是不在这里多次尝试
                        val audioSessionId = audioTrack?.audioSessionId
                        // If the effect fails, the error is logged and reported, and playback
                        // continues without it.
                        audioSessionId?.let {
                            try {
                                applyLoudnessEnhancer(it)
                                Log.d(TAG, "Successfully applied loudness enhancer in playback thread")
                            } catch (e: Exception) {
                                Log.e(TAG, "Failed to apply loudness enhancer in playback thread: ${e.message}")
                                CrashReport.postCatchedException(e)
                            }
                        }
                    }
                    // WRITE_BLOCKING returns only once the whole chunk has been copied into the
                    // track's buffer. This paces the loop to the playback rate.
                    audioTrack?.write(data, 0, data.size, AudioTrack.WRITE_BLOCKING)
                    val isEnded = playEndedIfNeeded()
                    if (isEnded) {
                        break
                    }
                } catch (e: InterruptedException) {
                    break
                } catch (e: Throwable) {
                    Log.e(TAG, "Playback thread error $e.")
                    CrashReport.postCatchedException(e)
                    mainHandler.post {
                        updatePlayerState(PlayerState.ERROR)
                        delegate?.onPlayError(e)
                    }
                    break
                }
            }
            Log.d(TAG, "Playback thread ended.")
        }
        playbackThread?.start()
    }

    private fun initializeAudioTrack() {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA) // 明确设置使用场景
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()

        // 设置音频格式
        val format = AudioFormat.Builder()
            .setSampleRate(sampleRate)
            .setChannelMask(audioChannelConfig)
            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
            .build()


        // The track buffer is four times the minimum size.
        audioTrack = AudioTrack.Builder()
            .setAudioAttributes(audioAttributes)
            .setAudioFormat(format)
            .setTransferMode(AudioTrack.MODE_STREAM) // 流模式
            .setBufferSizeInBytes(minBufferSizeInBytes * 4)
            .build()

        // 设置播放速度
        setSpeed(speed)

        // 开始播放
        audioTrack?.play()
    }

    private fun applyLoudnessEnhancer(audioSessionId: Int) {
        loudnessEnhancer = LoudnessManager(audioSessionId).apply {
            setScene(scene)
            setEnabled(true)
        }
    }

    // 设置播放速度
    fun setSpeed(speed: Float) {
        // Pitch is held at 1.0, so changing the speed does not change the pitch. Before the track
        // exists, this call only has effect through the constructor speed applied during
        // initialization.
        val playbackParams = PlaybackParams().apply {
            this.speed = speed // 设置播放速度
            this.pitch = 1.0f // 设置音调
        }
        audioTrack?.playbackParams = playbackParams
    }

    // sr 是外部传入, enqueueAudioData 代表需要先对数据进行处理, 复杂数据不要加本方法中, 而是在业务链路中统一处理
    fun enqueueAudioData(samples: ByteArray, sr: Int, isLast: Boolean): ByteArray {
        // 采样率必须与播放器一致
        if (sr != sampleRate) {
            // A mismatch throws before anything changes, so nothing is enqueued and tailData stays
            // as it was.
            throw IllegalArgumentException("Sample rate mismatch")
        }

        var newAudioData = samples

        // 1.处理上次缓存的 tail
        if (tailData.size != 0) {
            newAudioData = tailData + newAudioData
        }

        // 2.按帧对齐: 不足一帧的尾部数据, 最后一包补0, 否则缓存到下一包
        val channelCount: Int = channels

        // A frame is 2 bytes for mono and 4 bytes for stereo.
        val byteSize = channelCount * 2  // 16比特=2字节

        // Example in stereo: a 1-byte tail plus a 10-byte chunk gives 11 bytes, and 11 % 4 = 3.
        // For a chunk that is not the last, 3 bytes are kept as the tail and 8 are queued. For the
        // last chunk, 1 zero byte is added to make 12.
        val tailSize = newAudioData.size % byteSize

        // 尾部处理
        if (tailSize != 0) {
            if (isLast) {
                // 最后一帧没字节填0
                val zeroData = ByteArray(byteSize - tailSize)
                for (i in zeroData.indices) {
                    zeroData[i] = 0
                }
                newAudioData += zeroData
                tailData = ByteArray(0)
            } else {
                // 缓存尾部数据
                tailData = newAudioData.copyOfRange(newAudioData.size - tailSize, newAudioData.size)
                newAudioData = newAudioData.copyOfRange(0, newAudioData.size - tailSize)
            }
        } else {
            // 完美对齐, 清空tailData
            tailData = ByteArray(0)
        }

        // 3.入队
        if (newAudioData.isNotEmpty()) {  // 确保是有效数据
            // Only non-empty chunks are counted, which keeps bufferNum in step with queue entries.
            // A later chunk sent with isLast false resets canComplete to false.
            bufferNum++  // 增加数量
            this.canComplete = isLast // 可以完成?
            totalBytesProcessed += newAudioData.size.toLong()
            audioQueue.put(newAudioData)  // 入队
        }

        // Returns the aligned bytes that were queued. This can be empty when all the bytes were
        // held back as the tail.
        return newAudioData
    }

    // 标记流已结束
    fun markEnded() {
        canComplete = true

        // 更新总时长
        if (totalBytesProcessed > 0) {
            // Duration in milliseconds is bytes × 1000 / (sampleRate × channels × 2). For example,
            // 96000 bytes at 48000 Hz mono gives 96000000 / 96000 = 1000 ms.
            totalDuration = (totalBytesProcessed * 1000L) / (sampleRate * channels * 2)
        }

        // 主动检查一次播放是否结束
        if (!isTriggerEnded) {
            // If every chunk has already been written, the end is triggered here on the caller's
            // thread. Otherwise the playback thread detects it after its next write.
            checkIfEnded()
        }
    }

    /**
     * Hands back any pending partial frame and clears it, so that partial frame will not be
     * prepended to a later chunk.
     */
    fun getRemainingTailData(): ByteArray {
        synchronized(this) {
            val result = tailData.copyOf()
            tailData = ByteArray(0)
            return result
        }
    }

    private fun playEndedIfNeeded(): Boolean {
        // Only the playback thread increments this, once for each chunk it has written.
        consumedBufferNum++
        return checkIfEnded()
    }

    private fun checkIfEnded(): Boolean {
        // 检查是否播放结束（标记结束 + 所有数据已处理 + 队列为空）
        if (canComplete && (bufferNum == consumedBufferNum) && audioQueue.isEmpty()) {
            isTriggerEnded = true
            stopProgressUpdates()
            isRunning = false
            // For a streaming track, stop lets the data already written finish playing. ENDED is
            // posted 200 ms later.
            audioTrack?.stop()
            mainHandler.postDelayed({
                updatePlayerState(PlayerState.ENDED)
            }, 200)
            // Returning true makes the playback loop exit.
            return true
        }
        return false
    }

    fun stopPlayer(callback: StopCallback? = null) {
        // 1. 立即停止播放循环
        isRunning = false

        // 2. 先中断播放线程
        playbackThread?.interrupt()

        // 3. 停止进度更新
        stopProgressUpdates()

        // The fields are detached before the reset, and the detached objects are released off the
        // caller's thread.
        val track = audioTrack
        audioTrack = null
        val enhancer = loudnessEnhancer
        loudnessEnhancer = null

        // 6. 重置状态
        audioQueue.clear()
        canComplete = false
        isTriggerEnded = false
        bufferNum = 0
        consumedBufferNum = 0
        tailData = ByteArray(0)

        // 在新线程中处理资源释放
        Thread {
            // flush discards data that has not yet played, then stop and release free the track.
            try {
                try {
                    // 4. 停止并释放音频轨道
                    track?.pause()
                    track?.flush()
                    track?.stop()
                    track?.release()

                    // 5. 释放音频效果
                    enhancer?.release()
                } catch (e: Exception) {
                    Log.e(TAG, "Error stopping player: ${e.message}")
                    CrashReport.postCatchedException(e)
                }
            } finally {
                // 在主线程中发送最终状态
                mainHandler.post {
                    // This is posted from finally, so STOPPED and the callback are delivered even
                    // when release throws.
                    updatePlayerState(PlayerState.STOPPED)
                    callback?.onStopped()
                }
            }
        }.start()
    }

    //音频播放进度
    //每 progressUpdateInterval 毫秒更新一次播放进度
    private fun startProgressUpdates() {
        // Cancels any earlier loop first, so only one progress loop runs at a time.
        stopProgressUpdates() // 确保不会有多个更新循环在运行

        progressUpdateRunnable = object : Runnable {
            override fun run() {
                // The runnable stops rescheduling itself once playback is no longer running or no
                // longer PLAYING.
                if (!isRunning || _playerState != PlayerState.PLAYING) {
                    return
                }

                val currentTime = System.currentTimeMillis()
                val elapsedTime = currentTime - startTime
                // Until markEnded sets totalDuration, the reported duration equals the elapsed
                // time.
                val duration = if (totalDuration > 0) totalDuration else elapsedTime
                delegate?.onPlaybackProgress(duration, elapsedTime)
                progressUpdateHandler?.postDelayed(this, progressUpdateInterval)
            }
        }

        progressUpdateHandler?.post(progressUpdateRunnable!!)
    }

    private fun stopProgressUpdates() {
        progressUpdateRunnable?.let {
            progressUpdateHandler?.removeCallbacks(it)
        }
        progressUpdateRunnable = null
    }

    val isPlaying: Boolean get() = _playerState == PlayerState.PLAYING

    fun getCurrentPosition(): Long {
        // The position is wall-clock time since PLAYING was set, not the track's playback head, so
        // it does not account for speed.
        if (startTime <= 0 || _playerState != PlayerState.PLAYING) {
            return 0
        }
        return System.currentTimeMillis() - startTime
    }

    /**
     * Stays zero until markEnded has computed the duration.
     */
    fun getDuration(): Long = totalDuration
}
