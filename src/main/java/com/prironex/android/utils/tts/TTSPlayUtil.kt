/*
 * Turns text into speech. It posts a JSON request for an audio URL, then streams that URL through
 * a lazily created `ExoPlayerManager` with a loudness scene. It can also mirror the AI avatar's
 * speaking and idle state. In `playTTs` the path runs: stop current audio, resolve voice and
 * provider, request the URL, echo it through `downloadFile`, then `downloadAndPlay`. `ttsListener`
 * and `compositeDisposable` are the shared state that `stopTTS` and `release` act on. If the
 * player fails to prepare, the original URL is replayed through `AudioRecorder`.
 */
package com.prironex.android.utils.tts

import android.content.Context
import android.net.Uri
import com.prironex.android.MyApplication
import com.prironex.android.listener.OnDownLoadFileListener
import com.prironex.android.listener.OnTTSPlayFileListener
import com.prironex.android.listener.OnTTSPlayStateListener
import com.prironex.android.listener.ttsListener
import com.prironex.android.model.DataCenter
import com.prironex.android.model.tts.TTSReq
import com.prironex.android.model.tts.TTSResp
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.RxHelper
import com.prironex.android.mvp.SimpleOb
import com.prironex.android.network.ApiError
import com.prironex.android.network.RetrofitManager
import com.prironex.android.network.TTSApi
import com.prironex.android.utils.AudioRecorder
import com.prironex.android.utils.GsonUtil
import com.prironex.android.utils.L
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.player.AIHumanState
import com.prironex.android.utils.player.AIHumanView
import com.prironex.android.utils.player.AudioPlayerSource
import com.prironex.android.utils.player.ExoPlayerManager
import com.prironex.android.utils.player.LoudnessManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.create

class TTSPlayUtil : RxHelper {

    companion object {
        /**
         * A single `TTSApi` is shared by every instance and built from the token-carrying Retrofit
         * client.
         */
        private val retrofit: TTSApi =
            RetrofitManager.getInstance().getRetrofitToken().create(TTSApi::class.java)

    }


    /**
     * Created on the first successful URL callback and reused for every later clip.
     */
    private var exoPlayerManager: ExoPlayerManager? = null
    private var onTTSPlayFileListener: OnTTSPlayFileListener? = null
    /**
     * Listener of the request in flight. It is cleared when playback starts or fails, in
     * `stopTTS`, and by the provider overload's error path, so `release` only reaches a listener
     * whose audio has not started yet.
     */
    var ttsListener: ttsListener? = null
    private val TAG = "TTSPlayUtil"

    /**
     * Collects request subscriptions through `onBegin`, so `stopTTS` and `release` can cancel
     * requests that have not answered yet.
     */
    private var compositeDisposable = CompositeDisposable()
    val isPlaying: Boolean
        get() = exoPlayerManager?.isPlaying() ?: false

    /**
     *请求TTS文件
     */
    fun getTTSPlayerFile(
        text: String,
        voice: String,
        onTTSPlayFileListener: OnTTSPlayFileListener
    ) {
        this.onTTSPlayFileListener = onTTSPlayFileListener
        val ttsReq = TTSReq(voice, text)
        val body: RequestBody =
            create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                GsonUtil.objectToJson(ttsReq)
            )
        // `throttleFirst` lets only the first emission in any one-second window reach `onData`,
        // which hands the returned `voiceAudioUrl` straight to the caller.
        retrofit.getTTSFile(body).compose(bindOb()).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<TTSResp> {
                override fun onData(data: TTSResp) {
                    onTTSPlayFileListener.onTTSPlayFileListener(data.voiceAudioUrl)
                }

                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }

                // Only error codes 11, 12 and 13 show the no-network toast; other errors are just
                // logged. This overload does not notify `ttsListener`.
                override fun onError(error: ErrorResult) {
                    L.i(TAG, "getTTSPlayerFile error msg is => ${error.msg}")
                    // 网络异常时的提示
                    if (setOf(11, 12, 13).contains(error.code)) {
                        ToastUtils.showShort(
                            MyApplication.getInstance().applicationContext,
                            ApiError.noNetworkError
                        )
                    }
                }

                override fun onEnd() {

                }
            })
    }


    /**
     * Same request as above with `provider` added to the body; on error it also finishes the
     * pending `ttsListener`.
     */
    fun getTTSPlayerFile(
        text: String,
        voice: String,
        provider: String,
        onTTSPlayFileListener: OnTTSPlayFileListener
    ) {
        this.onTTSPlayFileListener = onTTSPlayFileListener
        val ttsReq = TTSReq(voice, text)
        ttsReq.provider = provider
        val body: RequestBody =
            create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                GsonUtil.objectToJson(ttsReq)
            )
        retrofit.getTTSFile(body).compose(bindOb()).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<TTSResp> {
                override fun onData(data: TTSResp) {
                    onTTSPlayFileListener.onTTSPlayFileListener(data.voiceAudioUrl)
                }

                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onError(error: ErrorResult) {
                    L.i(TAG, "getTTSPlayerFile error msg is => ${error.msg}")
                    // Reading and clearing the field before calling means this listener gets
                    // `speakFinish` once here, and a later `release` will not call it again.
                    val pending = ttsListener
                    ttsListener = null
                    pending?.speakFinish()
                    // 网络异常时的提示
                    if (setOf(11, 12, 13).contains(error.code)) {
                        ToastUtils.showShort(
                            MyApplication.getInstance().applicationContext,
                            ApiError.noNetworkError
                        )
                    }
                }

                override fun onEnd() {

                }
            })
    }


    /**
     * 文件下载
     * 音频文件直接用url播放，不再下载，url原样回传
     */
    fun downloadFile(context: Context, url: String, onDownLoadFileListener: OnDownLoadFileListener) {
        // Returns the URL unchanged as the path on the calling thread, so playback streams the
        // remote URL and this method itself never calls `onDownLoadError`.
        onDownLoadFileListener.onDownLoadFileListener(url)
    }




    fun playTTs(
        context: Context,
        content: String,
        voice: String? = null,
        provider: String? = null,
        syncStateToAIHumanView: Boolean = true,
        listener:ttsListener,
    ) {
        // When voice output is off this returns without touching playback or calling the listener
        // at all.
        if(!DataCenter.getInstance().isOpenVoice) return
        if(AudioRecorder.getInstance().isPlaying){
            AudioRecorder.getInstance().stopTTs()
        }
        // Stops current audio, cancels unanswered requests and drops the old listener, so a new
        // call replaces earlier speech rather than queueing behind it.
        stopTTS()
        val aiVirtualHuman = DataCenter.getInstance().aiVirtualHuman
        // A null argument falls back to the virtual human's setting. For example, voice null with
        // the default voice also null means nothing is requested and `listener` is never called.
        val realVoice = voice?:aiVirtualHuman.voice
        val realProvider = provider?:aiVirtualHuman.provider
        if(realVoice != null && realProvider != null){
            ttsListener = listener
            getTTSPlayerFile(content, realVoice, realProvider,
                object : OnTTSPlayFileListener {
                    override fun onTTSPlayFileListener(url: String) {
                        downloadAndPlay(context, url, false, syncStateToAIHumanView,listener)
                    }
                })
        }

    }


    fun stopTTS() {
        // `clear` cancels the held subscriptions but leaves the container usable for the next
        // request.
        if (isPlaying) exoPlayerManager?.onStop()
        compositeDisposable.clear()
        ttsListener = null
    }

    fun playAiVoiceMediaFile(
        context: Context,
        url: String,
        syncStateToAIHumanView: Boolean = true,
        listener:ttsListener,
    ) {
        downloadAndPlay(context, url, false, syncStateToAIHumanView,listener)
    }

    /**
     * User recordings use the user pronunciation loudness scene and never drive the avatar's
     * state.
     */
    fun playUserVoiceMediaFile(context: Context, url: String, listener: ttsListener) {
        downloadAndPlay(context, url, true, false, listener)
    }

    /**
     * 抽取公共下载和播放逻辑
     */
    private fun downloadAndPlay(
        context: Context,
        url: String,
        isFromUser: Boolean,
        syncStateToAIHumanView: Boolean,
        listener: ttsListener
    ) {
        downloadFile(
            context,
            url,
            object : OnDownLoadFileListener {
                override fun onDownLoadError(message: String) {
                    L.e(TAG, "文件下载异常信息：$message")
                    listener?.speakFinish()
                }

                override fun onDownLoadFileListener(path: String) {

                    // The context of the first playback creates the player; later calls reuse it
                    // regardless of the context they pass.
                    if (null == exoPlayerManager) {
                        exoPlayerManager = ExoPlayerManager(context)
                    }
                    val playerManager = exoPlayerManager
                    if (playerManager == null) {
                        listener?.speakFinish()
                        return
                    }
                    // Stopping any playing clip first keeps two clips from overlapping when
                    // requests arrive back to back.
                    if (exoPlayerManager!!.isPlaying()) {
                        exoPlayerManager!!.onStop()
                    }

                    L.i(TAG, "准备播放音频")

                    // The URL plays as given; user audio is levelled as a
                    // user recording, the AI's as its virtual human's voice.
                    val scene = if (isFromUser) LoudnessManager.Scene.USER_PRONUNCIATION
                    else DataCenter.getInstance().aiVirtualHuman.scene
                    playerManager.preparePlayer(AudioPlayerSource.sourceFromUri(Uri.parse(path)), null, isFromUser, true, scene, object :
                        OnTTSPlayStateListener {
                        // Clearing `ttsListener` once audio starts hands completion reporting to
                        // `onPlayFinish`, so `release` no longer calls `speakFinish` on this
                        // listener.
                        override fun onStartPlay() {
                            listener.speakStart()
                            if (!isFromUser && syncStateToAIHumanView) {
                                AIHumanView.statePublisher.tryEmit(AIHumanState.SPEAKING)
                            }
                            ttsListener = null
                        }

                        override fun onPlayError(e: Throwable) {
                            L.i(TAG, "准备播放异常")
                            // For AI audio the avatar is reset to IDLE even when
                            // `syncStateToAIHumanView` is false.
                            if (!isFromUser) {
                                AIHumanView.statePublisher.tryEmit(AIHumanState.IDLE)
                            }
                            // 播放器出错时改用AudioRecorder播放
                            if(AudioRecorder.getInstance().isPlaying||AudioRecorder.getInstance().isPlaying()){
                                AudioRecorder.getInstance().stopPlay()
                            }
                            // The fallback replays the original `url` through `AudioRecorder`, and
                            // the listener's `speakFinish` comes from that playback's completion
                            // callback.
                            AudioRecorder.getInstance()
                                .playRecord(url) {
                                    listener.speakFinish()
                                }
                            ttsListener = null
                        }

                        // Reports completion to the caller's listener. For AI audio it also sets
                        // the avatar to IDLE, but only when syncing was requested.
                        override fun onPlayFinish() {
                            listener.speakFinish()
                            if (!isFromUser) {
                                if (syncStateToAIHumanView) {
                                    AIHumanView.statePublisher.tryEmit(AIHumanState.IDLE)
                                }
                            }
                        }
                    })
                }
            })
    }

    /**
     * Cancels unanswered requests and tells a listener still waiting for its audio that speech is
     * finished.
     */
    fun release(){
        compositeDisposable.clear()
        ttsListener?.speakFinish()
    }

}
