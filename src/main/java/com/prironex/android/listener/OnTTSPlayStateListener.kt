/*
 * Playback lifecycle callbacks; both progress overloads have default bodies, so implementers may
 * skip them.
 */
package com.prironex.android.listener

interface OnTTSPlayStateListener {

    fun onStartPlay();
    fun onPlayFinish()
    fun onPlayError(e: Throwable)
    // 即时进度回调
    fun onPlaybackProgress(duration: Long, currentPosition: Long) {}

    // 即时进度（带百分比），默认转给不带百分比的回调
    fun onPlaybackProgress(duration: Long, currentPosition: Long, progressPercent: Float) {
        // The percent is dropped here, so overriding only the two-argument form still gets
        // updates.
        onPlaybackProgress(duration, currentPosition)
    }
}
