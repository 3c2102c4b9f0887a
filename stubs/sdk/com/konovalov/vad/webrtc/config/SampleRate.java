/*
 * Stand-in for the android-vad library (WebRTC VAD, not served here): sample rate of the 16-bit
 * mono PCM given to VadWebRTC.
 */
package com.konovalov.vad.webrtc.config;

public enum SampleRate {
    SAMPLE_RATE_8K(8000),
    SAMPLE_RATE_16K(16000),
    SAMPLE_RATE_32K(32000),
    SAMPLE_RATE_48K(48000);

    private final int value;

    SampleRate(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
