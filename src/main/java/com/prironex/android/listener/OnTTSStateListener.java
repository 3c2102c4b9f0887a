/*
 * Playback-state callbacks. Only speakStart and speakFinish must be implemented, and the other
 * four default to doing nothing.
 */
package com.prironex.android.listener;

public interface OnTTSStateListener {
    default void portraitChange() {
    }

    default void onPlaybackProgress(long duration, long currentPosition) {
    }

    void speakStart();

    void speakFinish();

    default void speakEnded() {
    }

    default void onPlaybackError(Throwable e) {
    }

}
