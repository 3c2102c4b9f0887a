/*
 * Single-field model carrying a voice audio URL string.
 */
package com.prironex.android.model.tts

data class TTSResp(
    var voiceAudioUrl: String
)
