/*
 * Fails a TTS stream: notifies the listener, detaches it from the service, toasts the mapped
 * error, then stops playback.
 */
package com.prironex.android.utils.tts

import com.prironex.android.MyApplication
import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.network.ApiError
import com.prironex.android.utils.ToastUtils

/**
 * 流式阶段抛错时通知朗读结束、撤掉监听引用，并经由 ApiError 提示错误信息后执行 [stop]。
 */
internal fun AudioService.handleTtsStreamFailure(
    listener: OnTTSStateListener,
    e: Throwable
) {
    listener.speakFinish()
    // Detached after speakFinish, so the listener passed in still receives that call.
    onTTSStateListener = null
    val errorResult = ApiError.handleError(e)
    MyApplication.getInstance().applicationContext
        .let { app -> ToastUtils.showShort(app, errorResult.msg) }
    // Stopping comes last, after the listener is notified and detached.
    stop()
}
