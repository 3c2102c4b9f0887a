/*
 * Downloads the idle and talking video clips of an AI virtual human from the URLs in its states
 * and saves them under the given directory as <name>_stand.mp4 and <name>_talk.mp4, overwriting
 * any existing copy. Both requests add their subscriptions to a CompositeDisposable that
 * downLoadFile creates on demand and release clears and drops, so release cancels whatever is
 * still in flight. The caller learns the outcome only through the listener: one finish callback
 * per clip, or onDownLoadError when a request or a file write fails, which can happen once for
 * each clip.
 */
package com.prironex.android.utils.download

import com.prironex.android.listener.OnDownloadAIVirtualListener
import com.prironex.android.model.conversationBg.AIVirtualHuman
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.RxHelper
import com.prironex.android.mvp.SimpleOb
import com.prironex.android.network.RetrofitManager
import com.prironex.android.network.TTSApi
import com.prironex.android.utils.L
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.TimeUnit

class DownLoadUtil : RxHelper {
    companion object {
        /**
         * One TTSApi is built from the token-carrying Retrofit instance on first use of the
         * companion and is shared by every DownLoadUtil.
         */
        private val retrofit: TTSApi =
            RetrofitManager.getInstance().retrofitToken.create(TTSApi::class.java)
    }

    /**
     * Null before the first download and again after release; downLoadFile recreates it when
     * needed.
     */
    private var compositeDisposable: CompositeDisposable? = null
    private val TAG = "DownLoadUtil"

    fun downLoadFile(
        aiVirtualHuman: AIVirtualHuman,
        path: String,
        onDownloadAIVirtualListener: OnDownloadAIVirtualListener
    ) {
        if (compositeDisposable == null) compositeDisposable = CompositeDisposable()
        val standFileVideo = File(
            path,
            "${aiVirtualHuman.name}_stand.mp4"
        )
        // Only the parent directory is created here; the file itself is created or truncated when
        // onData opens its FileOutputStream, so an existing clip is downloaded again. For name
        // "host" and path "/v" the file is /v/host_stand.mp4.
        if (!standFileVideo.exists()) {
            standFileVideo.parentFile?.mkdirs()
        }

        val speakFileVideo = File(
            path,
            "${aiVirtualHuman.name}_talk.mp4"
        )
        if (!speakFileVideo.exists()) {
            speakFileVideo.parentFile?.mkdirs()
        }
        L.i("文件是否存在： ${standFileVideo.exists()}, ${speakFileVideo.exists()}")
        // The idle and talking downloads run independently, so their finish callbacks may arrive
        // in either order. The streamed body is read in onData, so it stays on the pool thread
        // (Android refuses network reads on the main thread); the listener is called there too.
        retrofit.downloadFile(aiVirtualHuman.states.idleUrl)
            .compose(bindObNoObThread())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<ResponseBody> {
                // On a request failure the message goes to the listener and onData is not called.
                override fun onError(error: ErrorResult) {
                    L.i(TAG, "downloadFile error msg is => ${error.msg}")
                    onDownloadAIVirtualListener.onDownLoadError(error.msg)
                }

                // The subscription is kept so that release can dispose an unfinished download.
                override fun onBegin(d: Disposable) {
                    compositeDisposable?.add(d)
                }


                override fun onData(data: ResponseBody) {
                    kotlin.runCatching {
                        var `is`: InputStream? = null
                        // Each read copies at most 1024 bytes, so a 2,500-byte body might arrive
                        // as 1024, 1024 and 452 bytes; the read that returns -1 ends the loop.
                        val buf = ByteArray(1024)
                        var len = 0
                        var fos: FileOutputStream? = null
                        `is` = data.byteStream()
                        try {
                            fos = FileOutputStream(standFileVideo)
                            while (`is`.read(buf).also { len = it } != -1) {
                                fos.write(buf, 0, len)
                            }
                            fos.flush()
                        } finally {
                            // Closing in finally releases the response stream and the file even
                            // when a write throws; the exception still reaches getOrElse.
                            `is`?.close()
                            fos?.close()
                        }
                        // Called only after both streams are closed; any exception skips it and goes
                        // to onDownLoadError instead.
                        onDownloadAIVirtualListener.onDownloadStandFinish()
                    }.getOrElse {
                        // Write failures are sent to Bugly as handled exceptions and then reported
                        // through the same onDownLoadError as request failures.
                        CrashReport.postCatchedException(it)
                        onDownloadAIVirtualListener.onDownLoadError(it.message.toString())
                    }

                }

                override fun onEnd() {
                }
            })

        // The talking clip uses the same pipeline, writing speakFileVideo and signalling
        // onDownloadSpeakFinish.
        retrofit.downloadFile(aiVirtualHuman.states.talkingUrl)
            .compose(bindObNoObThread())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<ResponseBody> {
                override fun onError(error: ErrorResult) {
                    L.i(TAG, "downloadFile error msg is => ${error.msg}")
                    onDownloadAIVirtualListener.onDownLoadError(error.msg)
                }

                override fun onBegin(d: Disposable) {
                    compositeDisposable?.add(d)
                }


                override fun onData(data: ResponseBody) {
                    kotlin.runCatching {
                        var `is`: InputStream? = null
                        val buf = ByteArray(1024)
                        var len = 0
                        var fos: FileOutputStream? = null
                        `is` = data.byteStream()
                        try {
                            fos = FileOutputStream(speakFileVideo)
                            while (`is`.read(buf).also { len = it } != -1) {
                                fos.write(buf, 0, len)
                            }
                            fos.flush()
                        } finally {
                            `is`?.close()
                            fos?.close()
                        }
                        onDownloadAIVirtualListener.onDownloadSpeakFinish()
                    }.onFailure {
                        // Unlike the idle branch, the exception message is also logged before it
                        // is reported.
                        L.i(TAG, "下载异常信息为：${it.message}")
                        CrashReport.postCatchedException(it)
                        onDownloadAIVirtualListener.onDownLoadError(it.message.toString())
                    }

                }

                override fun onEnd() {
                }

            })
    }

    /**
     * Clearing disposes every stored subscription, so unfinished downloads are cancelled. A second
     * call does nothing because the field is already null.
     */
    fun release() {
        compositeDisposable?.let {
            it.clear()
            compositeDisposable = null
        }
    }

}
