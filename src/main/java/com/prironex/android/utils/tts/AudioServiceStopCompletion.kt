/*
 * Finishes a stop on AudioService by notifying and dropping the TTS listener, then running the
 * caller's callback, the stopping handler and any queued play.
 */
package com.prironex.android.utils.tts

// 停止完成后通知监听器、执行回调，并运行等待中的播放操作
internal fun AudioService.completeStop(callback: (() -> Unit)?) {
    onTTSStateListener?.speakFinish()
    onTTSStateListener = null
    callback?.invoke()
    stoppingHandler?.invoke()
    stoppingHandler = null
    pendingPlayOperation?.let {
        // The field is cleared before invoking, so the queued operation can register a new pending
        // operation without having it wiped.
        pendingPlayOperation = null
        it.invoke()
    }
}
