package com.prironex.android.utils;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The player that streamed synthesised speech in AudioRecorder's older speech path. Nothing in this
 * version feeds it any more; AudioRecorder.stopTTs still stops it and drops what it holds. stop()
 * reports playOver once for a player that was sounding.
 */
public class AudioPlayer {
    private final AudioPlayerCallback callback;
    private final ConcurrentLinkedQueue<byte[]> pending = new ConcurrentLinkedQueue<>();
    private volatile boolean playing;

    public AudioPlayer(AudioPlayerCallback callback) {
        this.callback = callback;
    }

    public void stop() {
        if (playing) {
            playing = false;
            callback.playOver();
        }
    }

    /** Drops the speech buffered and not yet heard. */
    public void clearAudioData() {
        pending.clear();
    }
}
