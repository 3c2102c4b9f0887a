/*
 * Stand-in for the android-vad library (WebRTC VAD, not served here): the builder of a VadWebRTC.
 */
package com.konovalov.vad.webrtc;

import com.konovalov.vad.webrtc.config.FrameSize;
import com.konovalov.vad.webrtc.config.Mode;
import com.konovalov.vad.webrtc.config.SampleRate;

public final class Vad {

    private Vad() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private SampleRate sampleRate = SampleRate.SAMPLE_RATE_16K;
        private FrameSize frameSize = FrameSize.FRAME_SIZE_320;
        private Mode mode = Mode.NORMAL;
        private int silenceDurationMs;
        private int speechDurationMs;

        private Builder() {
        }

        public Builder setSampleRate(SampleRate sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setFrameSize(FrameSize frameSize) {
            this.frameSize = frameSize;
            return this;
        }

        public Builder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setSilenceDurationMs(int silenceDurationMs) {
            this.silenceDurationMs = silenceDurationMs;
            return this;
        }

        public Builder setSpeechDurationMs(int speechDurationMs) {
            this.speechDurationMs = speechDurationMs;
            return this;
        }

        /**
         * The library rejects a frame size that does not suit the sample rate. This stub builds
         * any combination without a check.
         */
        public VadWebRTC build() {
            return new VadWebRTC(sampleRate, frameSize, mode, speechDurationMs, silenceDurationMs);
        }
    }
}
