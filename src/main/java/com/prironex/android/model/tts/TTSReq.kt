/*
 * Text-to-speech request body; provider sits outside the constructor, defaulting to minimax.
 */
package com.prironex.android.model.tts

data class TTSReq(
    var voice: String,
    var text: String
) {
    var provider: String = "minimax"
}
