/*
 * Plays speech, voice recordings and effects through one shared instance that holds an ExoPlayer
 * wrapper for files and URLs and a PCM player for streamed speech. A speech request runs a full
 * stop first and then tries the speech cache. On a miss it either streams PCM chunks from a
 * server-sent-event endpoint into the PCM player while writing a WAV file for the cache, or
 * fetches a file URL and hands it to ExoPlayer. The flags isStopping, isPendingPlaying and
 * isFetchingTTSFile, together with the current stream job, decide whether a request waits and
 * whether stop() has work to do.
 */
package com.prironex.android.utils.tts

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.prironex.android.MyApplication
import com.prironex.android.enumtype.PronunciationEnumType
import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.model.DataCenter
import com.prironex.android.model.tts.TTSReq
import com.prironex.android.model.tts.TTSResp
import com.prironex.android.model.tts.TTSStreamResponse
import com.prironex.android.model.vocabulary.Word
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.RxHelper
import com.prironex.android.mvp.SimpleOb
import com.prironex.android.network.RetrofitManager
import com.prironex.android.network.TTSApi
import com.prironex.android.network.ttsStreamFlow
import com.prironex.android.utils.AudioRecorder
import com.prironex.android.utils.GsonUtil
import com.prironex.android.utils.L
import com.prironex.android.utils.LocalDataUtil
import com.prironex.android.utils.SPManager
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.player.AIHumanState
import com.prironex.android.utils.player.AIHumanView
import com.prironex.android.utils.player.AudioFocusHelper
import com.prironex.android.utils.player.AudioPlayerSource
import com.prironex.android.utils.player.ExoPlayerManager
import com.prironex.android.utils.player.LoudnessManager
import com.prironex.android.utils.player.PCMStreamAudioPlayer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class AudioService : RxHelper {
  companion object {
    const val TAG = "AudioService";
    /**
     * Client for the one-shot speech request that returns an audio file URL, built from the
     * manager's retrofitToken instance.
     */
    private val retrofit = RetrofitManager.getInstance().retrofitToken.create(
        TTSApi::class.java
    )
    /**
     * Client for the streaming endpoint; only ttsStreamFlow is called on it, producing the chunk
     * flow consumed in playTTSStream.
     */
    private val retrofitSSE = RetrofitManager.getInstance().retrofitSSE.create(TTSApi::class.java)
    /**
     * One background thread backs every ttsStreamScope created here, including the ones made by
     * recreateScopeIfNeeded, so the flow handlers of successive streams never run in parallel with
     * each other.
     */
    private val singleThreadDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    // Kotlin callers read AudioService.instance; Java callers use getInstance().
    @get:JvmName("sharedInstance")
    val instance: AudioService
    private val audioFocusHelper: AudioFocusHelper // 使用 AudioFocusHelper

    /**
     * instance is assigned before the focus helper is built; the onLoss lambda only reads it when
     * focus is actually lost, by which time both fields are set.
     */
    init {
      instance = AudioService()
      // AudioFocusHelper 的 onLossCallback 和 onGainCallback 需要谨慎实现
      // 防止与播放器内部逻辑冲突或导致意外的停止/播放。
      audioFocusHelper = AudioFocusHelper(MyApplication.getInstance(), onLoss = {
        // 当音频焦点丢失时，确保在主线程停止播放
        // stop() 方法内部会处理协程
        Handler(Looper.getMainLooper()).post {
          // stop() returns at once when isPlaying is false, so a focus loss while idle does
          // nothing.
          instance.stop()
        }
      }, onGain = {
        // 音频焦点获得后，通常不需要在这里主动播放，
        // 播放应由用户操作或特定逻辑触发。
      })
    }

    @JvmStatic
    fun getInstance() = instance;

    fun getAudioFocusHelper() = audioFocusHelper;
  }

  /**
   * Created lazily by play() and then reused for every later file or URL playback; being private,
   * it is never reset to null.
   */
  private var exoPlayerManager: ExoPlayerManager? = null
  /**
   * Holds only the current stream's player: playTTSStream clears it before each stream, the first
   * non-empty chunk creates it, and stop() or a failed or cancelled stream clears it again.
   */
  internal var pcmStreamAudioPlayer: PCMStreamAudioPlayer? = null

  // 核心播放状态
  private var isStopping = false // 标记是否正在停止播放
  /**
   * Set while the file URL request is in flight, so isPlaying stays true and stop() is not skipped
   * before any audio exists.
   */
  private var isFetchingTTSFile = false // 标记是否正在获取TTS音频文件
  /**
   * Set once a speech request passes its stop phase and again in play(); stop() clears it. While
   * it is true, isPlaying reports true.
   */
  internal var isPendingPlaying = false // 标记是否已请求播放，但还未开始实际播放

  // 异步方法调用管理
  private var isScopeCancelled = false // 标记ttsStreamScope是否被取消
  /**
   * Holds only the latest playTTS call made while a stop was running; an earlier cached call is
   * overwritten.
   */
  internal var pendingPlayOperation: (() -> Unit)? = null // 待执行的播放操作
  /**
   * Set when stop(callback) is called during another stop; it re-runs that stop, and a second such
   * call replaces the first.
   */
  internal var stoppingHandler: (() -> Unit)? = null // 停止操作完成后的回调
  /**
   * Listener of the latest speech request; a stream clears it on completion only if it is still
   * that stream's listener and no newer stream job exists.
   */
  internal var onTTSStateListener: OnTTSStateListener? = null // TTS状态监听器
  /**
   * Main-thread scope; every listener notification from the stream path, and completeStop, are
   * launched here.
   */
  internal var uiScope = MainScope() + CoroutineName(TAG) // UI事件发射用的协程作用域

  // TTS流式播放相关
  internal var ttsStreamingJob: Job? = null
  /**
   * Replaced with a fresh scope by recreateScopeIfNeeded after release() cancels it. SupervisorJob
   * keeps one failed stream job from cancelling the scope and its siblings.
   */
  private var ttsStreamScope = CoroutineScope(SupervisorJob() + singleThreadDispatcher) + CoroutineName(TAG) // TTS流式播放协程作用域
  /**
   * Job that launches startTtsAfterDelay for the streaming path; a new request cancels the
   * previous one, and stop() cancels and clears it.
   */
  internal var pendingTTSStreamingJob: Job? = null

  /**
   * Holds the in-flight file URL request; stop() clears it, which disposes the request so its
   * success callback does not run.
   */
  private var compositeDisposable = CompositeDisposable() // RxJava 订阅管理

  /**
   * Counts the pending and fetching phases as playing, not just audible output, so stop() still
   * cancels a request whose audio has not started yet.
   */
  val isPlaying: Boolean
    get() {
      // 检查是否有任何播放活动正在进行或即将开始
      if (isPendingPlaying) return true
      if (isFetchingTTSFile) return true
      // 检查ExoPlayer和PCMStreamAudioPlayer的实际播放状态
      if (exoPlayerManager?.isPlaying() == true) return true
      if (pcmStreamAudioPlayer?.isPlaying == true) return true
      return false
    }

  // PCM播放器初始化逻辑提取为私有方法
  private fun initializePCMStreamAudioPlayerIfNeeded(
    sampleRate: Int,
    channels: Int,
    scene: LoudnessManager.Scene,
    speed: Float,
    onStateChange: (PCMStreamAudioPlayer.PlayerState) -> Unit,
  ) {
    // Created only once per stream, from the first non-empty chunk's rate and channel count; later
    // chunks reuse it. Audio focus is requested and the player started only at creation.
    if (pcmStreamAudioPlayer == null) {
      pcmStreamAudioPlayer = PCMStreamAudioPlayer(
          sampleRate = sampleRate,
          channels = channels,
          scene = scene,
          delegate = AudioServicePcmDelegate(onStateChange, this@AudioService),
          speed = speed,
      )

      audioFocusHelper.request() // 请求音频焦点
      pcmStreamAudioPlayer?.start() // 启动PCM播放器
    }
  }


  /**
   * 播放文本转语音 (TTS)
   * 这是一个顶层方法，负责管理整个TTS播放生命周期。
   * 播放开始前会先停止所有正在进行的播放动作，确保不会播放多个音频。
   * 播放状态通过 `OnTTSStateListener` 回调通知外部。
   */
  fun playTTS(context: Context, content: String, listener: OnTTSStateListener) {
    // Resolves to the seven-argument overload: the AI human's voice and provider, view sync on,
    // streaming allowed and speed scaling on.
    playTTS(context, content, null, null, true, true, listener)
  }

  fun playTTS(
    context: Context, content: String, disableSpeed: Boolean, listener: OnTTSStateListener,
  ) {
    // Goes to the full overload with view sync and streaming on, plus the caller's disableSpeed.
    playTTS(context, content, null, null, true, disableSpeed, true, listener)
  }

  fun playTTS(
    context: Context,
    content: String,
    voice: String?,
    provider: String?,
    syncStateToAIHumanView: Boolean,
    stream: Boolean,
    listener: OnTTSStateListener,
  ) {
    // disableSpeed is fixed to false here, so speed scaling stays on.
    playTTS(
      context,
      content,
      voice,
      provider,
      syncStateToAIHumanView,
      false,
      stream,
      listener = listener
    )
  }

  fun playTTS(
    context: Context,
    content: String,
    voice: String? = null,
    provider: String? = null,
    syncStateToAIHumanView: Boolean = true,
    disableSpeed: Boolean = false,
    stream: Boolean = true,
    listener: OnTTSStateListener,
  ) {
    // With voice output switched off, the request is dropped and the listener receives no callback
    // at all.
    if (!DataCenter.getInstance().isOpenVoice) return
    // 如果正在停止播放，缓存此调用，等停止完成后执行
    if (isStopping) {
      // Deferred rather than run now, because a new stop would only be queued in stoppingHandler
      // while isStopping is true.
      pendingPlayOperation = {
        playTTS(
          context,
          content,
          voice,
          provider,
          syncStateToAIHumanView,
          disableSpeed,
          stream,
          listener = listener
        )
      }
      return
    }

    // 立即停止所有正在进行的播放，然后在完成后执行新的播放
    stop {
      // This block is passed to stop as its callback and handed to completeStop once every stop
      // step has counted in.
      isPendingPlaying = true // 标记正在准备播放

      // 确保流式作用域活动
      recreateScopeIfNeeded()

      // An explicit voice and provider win; null ones fall back to the AI human's.
      val aiVirtualHuman = DataCenter.getInstance().aiVirtualHuman
      val voiceToUse = voice ?: aiVirtualHuman.voice
      val providerToUse = provider ?: aiVirtualHuman.provider

      // 确保 voice 和 provider 不为空
      if (voiceToUse == null || providerToUse == null) {
        // Without both values, the listener is told at once that speech finished, so a caller
        // waiting for the end is not left hanging.
        isPendingPlaying = false
        listener.speakFinish()
        return@stop
      }

      onTTSStateListener = listener
      val ttsReq = TTSReq(voiceToUse, content).apply { this.provider = providerToUse }

      // 尝试从缓存获取 URI
      val cacheKey = TTSCacheManager.cacheKey(ttsReq)
      // A cached file for the same request beats both the stream and the URL fetch; the cache key
      // is passed on to the player.
      val cachedFileUri = TTSCacheManager.getTTSCacheFileUri(ttsReq)
      L.d(TAG, "cacheKey: $cacheKey, got cached file uri: $cachedFileUri")
      if (cachedFileUri != null) {
        // 如果有缓存，使用 URI 播放
        play(
            context,
            AudioPlayerSource.sourceFromUri(cachedFileUri),
            cacheKey,
            disableSpeed,
            syncStateToAIHumanView,
            getLoudnessScene(providerToUse),
            listener = listener
        )
      } else {
        // Streaming needs both the caller's consent and the user setting; otherwise the one-shot
        // URL fetch runs. Cancelling the previous launcher first keeps at most one start pending.
        if (stream && SPManager.ttsUseStreaming) {
          pendingTTSStreamingJob?.cancel()
          pendingTTSStreamingJob = ttsStreamScope.launch {
            startTtsAfterDelay(
              context,
              ttsReq,
              cacheKey,
              syncStateToAIHumanView,
              disableSpeed,
              providerToUse,
              listener = listener
            )
          }
        } else {
          // 如果没有缓存，则发起网络请求获取TTS文件URL，然后播放
          fetchTTSFile(
            ttsReq,
          ) { voiceAudioUrl ->
            play(
                context,
                AudioPlayerSource.Remote(voiceAudioUrl),
                cacheKey,
                disableSpeed,
                syncStateToAIHumanView,
                getLoudnessScene(providerToUse),
                listener = listener
            )
          }
        }
      }
    }
  }

  /**
   * 流式播放 TTS 音频。
   */
  internal fun playTTSStream(
    context: Context,
    ttsReq: TTSReq,
    cacheKey: String,
    syncStateToAIHumanView: Boolean = true,
    disableSpeed: Boolean,
    scene: LoudnessManager.Scene,
    listener: OnTTSStateListener?,
  ) {
    // 局部变量用于临时WAV文件写入，解耦于PCMStreamAudioPlayer
    var streamingWavWriter: StreamingWavWriter? = null
    // Fixed at the start of the stream; with disableSpeed the PCM player runs at 1.0 whatever the
    // setting, so a stored speed of 1.5 becomes 1.0.
    val playSpeed =
      if (disableSpeed) 1.0f else SPManager.playSpeed.toFloat() // 默认如果禁用速度，则为1.0f
    // Only one stream is collected at a time; the old job is cancelled before the new flow is
    // launched.
    ttsStreamingJob?.cancel() // 取消之前的流式播放任务
    L.d(TAG, "tts stream begin")
    // Cleared so the first chunk of this stream builds a new player with this stream's rate,
    // channels, scene and speed.
    pcmStreamAudioPlayer = null // 确保每次流式播放都创建新的PCM播放器实例

    // launchIn returns the collecting job, stored here so stop() and the next stream can cancel it
    // and onCompletion can check it is still the current one.
    ttsStreamingJob = retrofitSSE.ttsStreamFlow(ttsReq)
        .buffer(Channel.BUFFERED) // 缓冲流数据，避免阻塞上游
        .onEach { ttsStreamResponse ->
          when (ttsStreamResponse) {
            is TTSStreamResponse.VoiceAudioUrl -> {
              // A URL event is handed to playRemoteTtsStream on the main scope; with a null
              // listener it is ignored.
              L.d(TAG, "tts stream voiceAudioUrl received, will auto end the stream: $ttsStreamResponse")
              uiScope.launch {
                if (listener != null) playRemoteTtsStream(
                    context,
                    ttsStreamResponse,
                    cacheKey,
                    disableSpeed,
                    syncStateToAIHumanView,
                    scene,
                    listener
                )
              }
            }

            is TTSStreamResponse.AudioStream -> {
              L.d(TAG, "tts stream audioBuffer: $ttsStreamResponse")
              // 处理音频数据
              if (ttsStreamResponse.audioBuffer.isNotEmpty()) {
                // Empty chunks skip player and file setup but still reach the end-flag check
                // below.
                val sampleRate = ttsStreamResponse.sampleRate
                val channels = ttsStreamResponse.channels

                // 初始化或配置PCM播放器
                initializePCMStreamAudioPlayerIfNeeded(
                    sampleRate,
                    channels,
                    scene,
                    playSpeed,
                    onStateChange = { state ->
                      when (state) {
                        // PLAYING marks the AI human as speaking and reports the start, ENDED
                        // reports the end of audio, and STOPPED sets the view idle and reports the
                        // finish; other states are ignored.
                        PCMStreamAudioPlayer.PlayerState.PLAYING -> {
                          if (syncStateToAIHumanView) AIHumanView.statePublisher.tryEmit(
                              AIHumanState.SPEAKING
                          )
                          uiScope.launch { listener?.let { notifySpeakStart(it) } }
                        }

                        PCMStreamAudioPlayer.PlayerState.ENDED -> uiScope.launch {
                          listener?.let { notifySpeakEnded(
                              it
                          ) }
                        }

                        PCMStreamAudioPlayer.PlayerState.STOPPED -> {
                          if (syncStateToAIHumanView) AIHumanView.statePublisher.tryEmit(
                              AIHumanState.IDLE
                          )
                          uiScope.launch { listener?.let { notifySpeakFinish(it) } }
                        }

                        else -> {}
                      }
                    })

                val audioData = ttsStreamResponse.getAudioBufferBytes() // 直接使用 ByteArray

                // 送入PCM播放器播放
                val completePcmChunk =
                  pcmStreamAudioPlayer?.enqueueAudioData(
                      audioData, ttsStreamResponse.sampleRate, ttsStreamResponse.end
                  )

                // 首次收到音频数据时创建临时WAV文件写入器
                if (streamingWavWriter == null) {
                  // The WAV writer is created lazily with the first chunk's format and receives
                  // only the bytes that enqueueAudioData hands back.
                  streamingWavWriter = StreamingWavWriter(
                      context, ttsStreamResponse.sampleRate, ttsStreamResponse.channels
                  )
                }

                // 将从 PCMStreamAudioPlayer 返回的数据传递给 StreamingWavWriter
                if (completePcmChunk != null && completePcmChunk.isNotEmpty()) {
                  streamingWavWriter?.writePcm(completePcmChunk)
                }
              }

              // 处理流结束标志
              if (ttsStreamResponse.end) {
                // Even if this last chunk was empty, the player is told that no more data will
                // come.
                L.d(TAG, "Audio stream end flag received, mark player can complete")
                // 通知 PCMStreamAudioPlayer 标记结束信号
                pcmStreamAudioPlayer?.markEnded()

                // 处理PCMStreamAudioPlayer中剩余的tailData，确保所有音频数据都保存到缓存文件
                val remainingTailData = pcmStreamAudioPlayer?.getRemainingTailData()
                // Leftover bytes that did not form a complete chunk are still written, padded with
                // zero bytes up to a whole frame.
                if (remainingTailData != null && remainingTailData.isNotEmpty()) {
                  L.w(
                      TAG,
                      "Unexpected: remaining tailData in PCMStreamAudioPlayer at stream end: ${remainingTailData.size} bytes, will pad and write"
                  )

                  // 对于PCM数据，不丢弃任何数据，而是通过填充静音字节来确保完整写入
                  // 这样确保最后的PCM样本数据不会丢失
                  val bytesPerFrame = ttsStreamResponse.channels * 2 // 16位 = 2字节
                  // Example: stereo gives 4 bytes per frame, so a 6-byte tail leaves remainder 2,
                  // 2 zero bytes are added and 8 bytes are written. Mono with a 3-byte tail gets 1
                  // byte of padding.
                  val remainder = remainingTailData.size % bytesPerFrame

                  if (remainder != 0) {
                    val paddingNeeded = bytesPerFrame - remainder
                    val paddedData = ByteArray(paddingNeeded) { 0.toByte() } // 静音填充
                    val completeData = remainingTailData + paddedData
                    streamingWavWriter?.writePcm(completeData)
                  } else {
                    // 数据已经完整，直接写入
                    streamingWavWriter?.writePcm(remainingTailData)
                  }
                }

                // The writer is finished first so the WAV file is complete before the cache gets
                // it; the temporary file is deleted only after the asynchronous save reports back,
                // on success or failure.
                streamingWavWriter?.let { writer ->
                  try {
                    writer.finish()
                    L.d(
                        TAG,
                        "StreamingWavWriter finished successfully, file size: ${writer.file.length()}"
                    )

                    TTSCacheManager.saveTTSCache(
                        ttsReq,
                        writer.file
                    ) { error ->
                      if (error == null) {
                        L.d(TAG, "TTS cache saved successfully")
                      } else {
                        L.e(TAG, "Failed to save TTS cache: ${error.message}")
                      }
                      // 缓存保存结束后清理临时文件
                      writer.clean()
                      streamingWavWriter = null
                    }
                  } catch (e: Exception) {
                    // A failed finish leaves nothing to cache, so the temporary file is removed
                    // right away.
                    L.e(TAG, "Failed to finish StreamingWavWriter: ${e.message}")
                    writer.clean()
                    streamingWavWriter = null
                  }
                }
              }
            }
          }
        }
        .onCompletion { cause ->
          if (cause == null) {
            L.d(TAG, "tts stream complete successfully")
          } else {
            // 使用 L.e 记录异常
            L.e(TAG, "tts stream complete failed, error: $cause")
          }
          // Identity check: an older stream that completes after a newer one started must not
          // clear the newer job or its listener.
          val ownJob = currentCoroutineContext()[Job]
          if (ttsStreamingJob === ownJob) ttsStreamingJob = null
          if (ttsStreamingJob == null && onTTSStateListener === listener) onTTSStateListener = null
          // 流结束时确保StreamingWavWriter被正确清理（只在出现error时才清理）
          if (cause != null) {
            streamingWavWriter?.let { writer ->
              try {
                // A writer that never finished is deleted; a finished one is left to the pending
                // cache save, which cleans it up.
                if (!writer.isFinished) {
                  L.w(TAG, "StreamingWavWriter not finished, cleaning up incomplete file")
                  writer.clean()
                  streamingWavWriter = null
                } else {
                  L.d(
                      TAG,
                      "StreamingWavWriter already finished, file size: ${writer.file.length()}"
                  )
                }
              } catch (e: Exception) {
                L.e(TAG, "Error during StreamingWavWriter cleanup: ${e.message}")
              }
            }
            // The shared PCM player is stopped and dropped, then the listener is told about the
            // cancellation or error on the main scope.
            pcmStreamAudioPlayer?.stopPlayer()
            pcmStreamAudioPlayer = null
            uiScope.launch {
              listener?.let { handleTtsStreamCancel(it, cause) }
            }
          }
        }
        .catch { error ->
          if (listener != null) onTtsStreamError(streamingWavWriter, listener, error)
          // 确保在任何情况下都将引用置空
          streamingWavWriter = null
        }
        .launchIn(ttsStreamScope) // 在 ttsStreamScope 中启动 Flow
  }


  /**
   * 获取 TTS 音频文件的内部方法，封装网络请求和错误处理。
   * @param ttsReq TTS请求体。
   * @param success 成功获取音频URL后的回调。
   */
  private fun fetchTTSFile(ttsReq: TTSReq, success: (audioUrl: String) -> Unit) {
    isFetchingTTSFile = true // 标记开始获取文件
    val body = GsonUtil.objectToJson(ttsReq).toRequestBody(
        "application/json; charset=utf-8".toMediaTypeOrNull()
    )
    // The request body is the JSON of the speech request. throttleFirst passes the first result
    // and drops any other that arrives within one second of it.
    retrofit.getTTSFile(body)
        .compose(bindOb()) // 应用 RxJava 线程切换
        .throttleFirst(1, TimeUnit.SECONDS) // 防抖
        .subscribe(object : SimpleOb<TTSResp> {
          override fun onBegin(d: Disposable) {
            compositeDisposable.add(d) // 将订阅添加到管理器
          }

          // A failed request only logs and shows a toast; the speech listener gets no callback
          // from here.
          override fun onError(e: ErrorResult) {
            L.d(TAG, "getTTSPlayerFile error msg is => ${e.msg}")
            ToastUtils.showShort(MyApplication.getInstance().applicationContext, e.msg)
          }

          // The returned URL goes to the success lambda, which plays it through play().
          override fun onData(ttsResp: TTSResp) {
            success(ttsResp.voiceAudioUrl) // 成功获取URL，执行回调
          }

          override fun onEnd() {
            isFetchingTTSFile = false // 标记文件获取结束
          }
        })
  }

  /**
   * 播放AI语音媒体文件。
   * @param url 语音文件地址。
   */
  fun playAiVoiceMediaFile(
    context: Context,
    url: String,
    syncStateToAIHumanView: Boolean = true,
    listener: OnTTSStateListener
  ) {
    // Uses the AI human's loudness scene and, by default, syncs the AI human view.
    playTTSRemoteUrl(context, url, syncStateToAIHumanView, listener)
  }

  /**
   * 播放用户语音媒体文件。
   * @param url 语音文件地址。
   */
  fun playUserVoiceMediaFile(context: Context, url: String, listener: OnTTSStateListener) {
    // No cache key, no view sync and the user-pronunciation loudness scene. Like the other URL
    // helpers it goes straight to play(), which stops only a playing ExoPlayer, not a running
    // stream or recorder playback.
    play(
        context, AudioPlayerSource.Remote(url), listener = listener,
        isFromUser = true,
        syncStateToAIHumanView = false,
        scene = LoudnessManager.Scene.USER_PRONUNCIATION
    )
  }

  /**
   * 播放远程音频文件url
   * @param localFileUrl 远程音频文件路径。
   * @param scene 音频场景，用于响度归一化。默认使用 AUDIO_EFFECT 场景（针对特效音优化）。
   */
  fun playAudioEffect(
    context: Context,
    localFileUrl: String,
    scene: LoudnessManager.Scene = LoudnessManager.Scene.AUDIO_EFFECT,
    listener: OnTTSStateListener,
  ) {
    // The path is wrapped as a remote source and marked as user audio, with no view sync.
    playRemoteUrl(
        context,
        localFileUrl,
        isFromUser = true,
        syncStateToAIHumanView = false,
        scene = scene,
        listener = listener
    )
  }

  /**
   * The AI human's scene is read at call time, so loudness follows the current setting.
   */
  fun playTTSRemoteUrl(
    context: Context,
    url: String,
    syncStateToAIHumanView: Boolean = true,
    listener: OnTTSStateListener
  ) {
    val aiVirtualHuman = DataCenter.getInstance().aiVirtualHuman
    playRemoteUrl(
        context,
        url,
        isFromUser = false,
        syncStateToAIHumanView,
        scene = aiVirtualHuman.scene,
        listener = listener
    )
  }


  /**
   * 播放远程音频文件url
   * @param url 远程音频文件路径。
   * @param isFromUser 标记此音频是否来自用户发音。
   * @param syncStateToAIHumanView 是否同步到AIHumanView。
   * @param scene 音频场景，用于响度归一化。
   */
  fun playRemoteUrl(
    context: Context,
    url: String,
    isFromUser: Boolean,
    syncStateToAIHumanView: Boolean = true,
    scene: LoudnessManager.Scene,
    listener: OnTTSStateListener
  ) {
    // Every URL helper ends here, and the URL becomes a remote source with no cache key.
    play(
        context,
        AudioPlayerSource.Remote(url), isFromUser = isFromUser,
        syncStateToAIHumanView = syncStateToAIHumanView, scene = scene, listener = listener
    )
  }

  fun playWordPhonetic(
    context: Context,
    word: Word,
    type: PronunciationEnumType,
    listener: OnTTSStateListener
  ) {
    // The American pronunciation type picks one bundled voice and every other type picks the
    // other. The word is spoken without streaming, so it plays from the cache or a fetched file,
    // never from the PCM stream.
    val voiceData = if (type == PronunciationEnumType.ENGLISH_PRONUNCIATION_AMERICAN) {
      LocalDataUtil.getLocalLoraVoiceData()
    } else {
      LocalDataUtil.getLocalEmmaVoiceData()
    }
    playTTS(
        context,
        word.word,
        voiceData.voice,
        voiceData.provider,
        syncStateToAIHumanView = false,
        disableSpeed = true,
        stream = false,
        listener = listener
    )
  }

  /**
   * 使用 ExoPlayer 播放指定的音频源
   */
  internal fun play(
    context: Context,
    source: AudioPlayerSource,
    cacheKey: String? = null,
    isFromUser: Boolean,
    syncStateToAIHumanView: Boolean,
    scene: LoudnessManager.Scene,
    listener: OnTTSStateListener
  ) {
    // The application context is used, so the reused player does not hold the caller's context.
    val applicationContext = context.applicationContext

    // --- 1. 选择并准备播放器 ---
    if (exoPlayerManager == null) {
      exoPlayerManager = ExoPlayerManager(applicationContext)
    }
    val player = exoPlayerManager

    if (player == null) {
      listener.speakFinish() // 通知完成，但中断播放
      isPendingPlaying = false
      return
    }

    // 如果有正在播放的，先停止
    if (player.isPlaying()) player.onStop()

    L.d(TAG, "使用 ExoPlayer 播放 $source")
    // Marked as pending before preparation, so isPlaying already reports true while the source
    // loads.
    isPendingPlaying = true

    // --- 3. 调用播放器的接口 ---
    player.preparePlayer(
        source, cacheKey, isFromUser, true, scene, AudioServicePlayListener(
            source, cacheKey, this, isFromUser,
            applicationContext, listener, syncStateToAIHumanView
        )
    )
  }


  /**
   * 停止外部调用停止播放动作，和内部播放器停止流程都要调用
   */
  fun stop() {
    // 不会播放出来，直接返回
    if (!isPlaying) return
    // When nothing is playing, pending or being fetched, no stop runs, and stoppingHandler and
    // completeStop are not touched.
    stop(null)
  }

  /**
   * Counts every stop step and launches completeStop(callback) on the main scope once, after the
   * last step reports.
   */
  fun stop(callback: (() -> Unit)? = null) {
    // 标记已进入停止状态，防止重复调用
    if (isStopping) {
      // 如果已经在停止过程中，将新的完成回调缓存，以备下次执行
      stoppingHandler = { stop(callback) }
      return
    }
    isStopping = true
    L.d(TAG, "stop")

    // 确保只有当所有操作都完成时才调用 callback 回调
    var operationsToComplete = 1 // 注册阶段本身也计为一个操作
    // The initial 1 stands for the registration phase and is completed only at the end, so a step
    // that finishes synchronously cannot reach the target before later steps register. Example: a
    // playing ExoPlayer and an existing PCM player give a target of 3. ExoPlayer completes (1),
    // the final call completes (2), and the PCM stop callback completes (3) and triggers the
    // notification.
    var completedOperations = 0
    var hasNotified = false // 防止重复通知

    // 完成一个操作的计数，并在所有操作完成后执行 callback 回调
    val onOperationComplete = {
      synchronized(this@AudioService) {
        // Synchronized so the counter and hasNotified change together even when the PCM stop
        // callback arrives on another thread.
        completedOperations++
        if (completedOperations >= operationsToComplete && !hasNotified) {
          hasNotified = true
          // isStopping is cleared before completeStop is launched, so a playTTS arriving in
          // between starts its own stop instead of being cached.
          isStopping = false // 所有停止操作完成，重置停止标记

          uiScope.launch {
            completeStop(callback)
          }
        }
      }
    }

    // The body runs at most once, and only when the recorder is playing back.
    listOf(AudioRecorder.getInstance().isPlaying).filter { it }.forEach { isPlaying ->
      operationsToComplete++
      AudioRecorder.getInstance().stopPlay()
      // AudioRecorder 的停止是同步的或设计为快速完成，所以直接计入完成
      // 如果 AudioRecorder 内部的停止是异步且复杂，则需要其提供回调
      onOperationComplete()
    }

    // 停止 ExoPlayer
    if (exoPlayerManager?.isPlaying() == true) {
      operationsToComplete++
      exoPlayerManager?.onStop()
      onOperationComplete()
    }

    // 取消 TTS 流式播放任务
    if (ttsStreamingJob != null) {
      // Cancellation finishes asynchronously; this step counts as complete at once, and the flow's
      // onCompletion does the cleanup.
      operationsToComplete++
      ttsStreamingJob?.cancel() // 整个流任务被取消即可
      ttsStreamingJob = null
      // 任务取消是异步的，不需要在这里等待它完成才算操作完成。
      // 任务的完成会在 onCompletion 中处理
      onOperationComplete()
    }
    // Disposes an in-flight URL request; this is not counted as a stop step.
    compositeDisposable.clear()


    // 停止 PCMStreamAudioPlayer (流式播放)
    if (pcmStreamAudioPlayer != null) {
      // This is the only step that completes later, through AudioServiceStopCallback.
      operationsToComplete++
      val player = pcmStreamAudioPlayer
      pcmStreamAudioPlayer = null // 立即清空引用，防止重复访问
      // PCMStreamAudioPlayer 的停止方法需要一个回调，我们将其传递给 onOperationComplete
      player?.stopPlayer(AudioServiceStopCallback(onOperationComplete))
    }

    pendingTTSStreamingJob?.let {
      // Cancels a stream start that is still waiting to run.
      operationsToComplete++
      pendingTTSStreamingJob?.cancel()
      pendingTTSStreamingJob = null
      onOperationComplete()
    }

    // 重置所有播放状态标志
    isPendingPlaying = false // 取消所有待执行的播放
    isFetchingTTSFile = false // 中断文件获取状态

    // 注册阶段结束，计入该操作；如果一次都没有启动任何操作（例如，所有播放器都不是播放状态），这里直接触发 callback
    onOperationComplete()
  }

  /**
   * Applies the current user speed to whichever players exist, including a stream that was started
   * with disableSpeed.
   */
  fun updatePlayerToCurrentPlayRate() {
    val currentSpeed = SPManager.playSpeed.toFloat()
    if (pcmStreamAudioPlayer != null) {
      pcmStreamAudioPlayer?.setSpeed(currentSpeed)
    }
    if (exoPlayerManager != null) {
      exoPlayerManager?.setSpeed(currentSpeed)
    }
  }

  // 获取当前播放进度
  val currentPosition: Long
    get() = if (pcmStreamAudioPlayer != null) {
      // A live PCM player takes precedence over ExoPlayer; with neither, 0 is returned.
      pcmStreamAudioPlayer!!.getCurrentPosition()
    } else if (exoPlayerManager != null) {
      exoPlayerManager!!.getCurrentPosition()
    } else {
      0L
    }

  // 获取总时长
  val duration: Long
    get() = if (pcmStreamAudioPlayer != null) {
      // Same precedence as currentPosition.
      pcmStreamAudioPlayer!!.getDuration()
    } else if (exoPlayerManager != null) {
      exoPlayerManager!!.getDuration()
    } else {
      0L
    }

  /**
   * 停止所有播放，取消流式播放协程作用域并重新创建。
   */
  fun release() {
    // stop() returns early when nothing plays, but the scope cancel below still cancels the stream
    // and pending jobs launched in it.
    stop() // 确保所有播放都已停止
    ttsStreamScope.cancel() // 取消协程作用域
    isScopeCancelled = true // 标记作用域已取消
    // Recreated immediately, so the service accepts new streams right after release.
    recreateScopeIfNeeded()
  }

  /**
   * 如果ttsStreamScope被取消，重新创建它
   */
  private fun recreateScopeIfNeeded() {
    // playTTS also calls this before launching, so a rebuild happens only when release() left the
    // scope cancelled.
    if (isScopeCancelled) {
      ttsStreamScope =
        CoroutineScope(SupervisorJob() + singleThreadDispatcher) + CoroutineName(TAG)
      isScopeCancelled = false
    }
  }

}
