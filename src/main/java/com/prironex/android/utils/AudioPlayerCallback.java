package com.prironex.android.utils;

/**
 * Told when an AudioPlayer starts sounding and when it has played out or been stopped.
 */
public interface AudioPlayerCallback {
    void playStart();

    void playOver();
}
