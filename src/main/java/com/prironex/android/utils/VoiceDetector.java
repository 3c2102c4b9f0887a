/*
 * Decides, from a stream of audio energy samples, when a user starts talking and when they stop.
 * detectVoice polls recordAudio in an endless loop. While nobody is talking, samples fill a
 * one-second window whose mean becomes the background noise level, and a sample above twice that
 * level marks the start of speech. Once speech has started, the loop returns after samples stay at
 * or below that threshold for two seconds. The timing and talking state live in instance fields
 * that carry over between loop iterations.
 */
package com.prironex.android.utils;

import java.util.LinkedList;
import java.util.Queue;

public class VoiceDetector {

    private static final int SAMPLE_RATE = 16000;
    private static final double ENVIRONMENT_WINDOW_SIZE = 1.0; // 一个滑动窗口记录 1 秒
    private static final double TALKING_THRESHOLD_FACTOR = 2.0; // 说话幅度是环境噪音的两倍
    private static final double STOP_TALKING_DELAY = 2.0; // 停止说话的阈值设为2秒

    /**
     * Holds the energies sampled in the current window while not talking, and is emptied each time
     * the window closes.
     */
    private Queue<Double> environmentEnergy;
    /**
     * Holds the mean of the last closed window. It starts at 0.0 and is only used as a threshold
     * base once baselineReady is true.
     */
    private double backgroundNoiseLevel;
    private boolean isTalking;
    /**
     * Holds the time in seconds when the current run of quiet samples began during speech, or null
     * when no such run is open.
     */
    private Double silenceStartTime;
    private double windowStartTime;
    /**
     * Stays false until the first window closes, so the 0.0 starting level never serves as a
     * threshold.
     */
    private boolean baselineReady;

    public VoiceDetector() {
        this.environmentEnergy = new LinkedList<>();
        this.backgroundNoiseLevel = 0.0;
        this.isTalking = false;
        this.silenceStartTime = null;
        this.windowStartTime = 0.0;
    }

    /**
     * Returns wall-clock seconds with millisecond precision, and is used for both window and
     * silence timing.
     */
    private double getCurrentTime() {
        return System.currentTimeMillis() / 1000.0;
    }

    /**
     * Leaves the previous level in place when the window holds no samples.
     */
    private void updateBackgroundNoise() {
        if (!environmentEnergy.isEmpty()) {
            double sum = 0.0;
            for (double energy : environmentEnergy) {
                sum += energy;
            }
            this.backgroundNoiseLevel = sum / environmentEnergy.size();
        }
    }

    public void detectVoice() {
        double currentTime;
        this.windowStartTime = getCurrentTime();
        System.out.println("Start detecting if user is talking...");

        while (true) {
            double envEnergy = recordAudio();
            currentTime = getCurrentTime();
            // The noise estimate learns only from samples taken while not talking, so speech does
            // not raise its own threshold.
            if (!this.isTalking) {
                this.environmentEnergy.add(envEnergy);
                // The average is recomputed from this window's samples once more than a second
                // has passed. The window then restarts from now with no samples.
                if (currentTime - this.windowStartTime > ENVIRONMENT_WINDOW_SIZE) {
                    updateBackgroundNoise();
                    this.environmentEnergy.clear();
                    this.baselineReady = true;
                    this.windowStartTime = currentTime;
                }
            }

            // No speech is detected until a first average exists. Example: baseline 0.05 gives
            // threshold 0.1.
            if (this.baselineReady && envEnergy > this.backgroundNoiseLevel * TALKING_THRESHOLD_FACTOR) {
                if (!this.isTalking) {
                    this.isTalking = true;
                    System.out.println("User started talking.");
                }
                this.silenceStartTime = null;
            } else {
                if (this.isTalking) {
                    // Example: quiet samples at 10.0 s and then 12.0 s end detection, since 12.0 −
                    // 10.0 ≥ 2.0. A loud sample at 11.0 s would have cleared the start time and
                    // restarted the count.
                    if (this.silenceStartTime == null) {
                        this.silenceStartTime =currentTime;
                    } else if (currentTime - this.silenceStartTime >= STOP_TALKING_DELAY) {
                        System.out.println("User stopped talking. Recording finished.");
                        return;
                    }
                } else {
                    this.silenceStartTime = null;
                }
            }
        }
    }

    public static void main(String[] args) {
        VoiceDetector detector = new VoiceDetector();
        detector.detectVoice();
    }

    private double recordAudio() {
        return 0.0;
    }
}
