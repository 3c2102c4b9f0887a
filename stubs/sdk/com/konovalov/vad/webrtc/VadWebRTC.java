/*
 * Stand-in for the android-vad library (WebRTC VAD, not served here): a voice activity detector
 * measuring frame energy. The audio (16-bit little-endian mono PCM) is cut into frames of the
 * configured size; a frame is loud when its RMS reaches the Mode's threshold. The state turns to
 * speech after speechDurationMs of loud frames in a row and back to silence after
 * silenceDurationMs of quiet frames in a row; isSpeech answers the state after the last frame.
 */
package com.konovalov.vad.webrtc;

import com.konovalov.vad.webrtc.config.FrameSize;
import com.konovalov.vad.webrtc.config.Mode;
import com.konovalov.vad.webrtc.config.SampleRate;

public class VadWebRTC {

    private final int frameSamples;
    private final double threshold;
    private final int speechFrames;
    private final int silenceFrames;

    private boolean speech;
    private int loudRun;
    private int quietRun;
    private boolean closed;

    VadWebRTC(SampleRate sampleRate, FrameSize frameSize, Mode mode, int speechDurationMs, int silenceDurationMs) {
        this.frameSamples = frameSize.getValue();
        this.threshold = mode.getRmsThreshold();
        double frameMs = frameSamples * 1000.0 / sampleRate.getValue();
        this.speechFrames = Math.max(1, (int) Math.ceil(speechDurationMs / frameMs));
        this.silenceFrames = Math.max(1, (int) Math.ceil(silenceDurationMs / frameMs));
    }

    public boolean isSpeech(byte[] audio) {
        if (closed) {
            throw new IllegalStateException("VadWebRTC is closed");
        }
        if (audio == null) {
            return speech;
        }
        int samples = audio.length / 2;
        for (int start = 0; start + frameSamples <= samples; start += frameSamples) {
            onFrame(rms(audio, start, frameSamples) >= threshold);
        }
        return speech;
    }

    private void onFrame(boolean loud) {
        if (loud) {
            loudRun++;
            quietRun = 0;
            if (loudRun >= speechFrames) {
                speech = true;
            }
        } else {
            quietRun++;
            loudRun = 0;
            if (quietRun >= silenceFrames) {
                speech = false;
            }
        }
    }

    private static double rms(byte[] audio, int firstSample, int count) {
        double sum = 0;
        for (int i = firstSample; i < firstSample + count; i++) {
            int sample = (short) ((audio[2 * i] & 0xFF) | (audio[2 * i + 1] << 8));
            sum += (double) sample * sample;
        }
        return Math.sqrt(sum / count);
    }

    public void close() {
        closed = true;
    }
}
