/*
 * Stand-in for the android-vad library (WebRTC VAD, not served here): how strict the detector is.
 * In this stand-in each mode is the RMS level (of 16-bit samples) a frame must reach to count as
 * speech; the more aggressive, the louder.
 */
package com.konovalov.vad.webrtc.config;

public enum Mode {
    NORMAL(300),
    LOW_BITRATE(450),
    AGGRESSIVE(650),
    VERY_AGGRESSIVE(900);

    private final int rmsThreshold;

    Mode(int rmsThreshold) {
        this.rmsThreshold = rmsThreshold;
    }

    public int getRmsThreshold() {
        return rmsThreshold;
    }
}
