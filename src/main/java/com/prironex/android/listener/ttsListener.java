package com.prironex.android.listener;

/**
 * The older name of OnTTSStateListener: a screen implementing it is told when TTS playback starts
 * and ends, and can be registered with DataCenter.addTTs.
 */
public interface ttsListener extends OnTTSStateListener {
}
