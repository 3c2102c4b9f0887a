/*
 * Ends a TTS stream that stopped early: the listener always gets speakFinish, and only
 * non-cancellation errors raise a toast.
 */
package com.prironex.android.utils.tts

import com.prironex.android.MyApplication
import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.network.ApiError
import com.prironex.android.utils.L
import com.prironex.android.utils.ToastUtils

import java.util.concurrent.CancellationException

/**
 * TTS 流出错时通知朗读完成；若为取消则仅记录日志，否则提示错误信息。
 */
internal fun handleTtsStreamCancel(
    listener: OnTTSStateListener,
    e: Throwable
) {
    // Sent before the error is classified, so both branches notify the listener.
    listener.speakFinish()
    // Kotlin coroutine cancellation throws this same Java type, so a cancelled stream job matches
    // here and shows no toast.
    if (e is CancellationException) {
        L.d("AudioService", "TTS stream was cancelled")
    } else {
        // The message shown comes from ApiError's mapping of the throwable.
        val errorResult = ApiError.handleError(e)
        MyApplication.getInstance().applicationContext
            .let { app -> ToastUtils.showShort(app, errorResult.msg) }
    }
}
