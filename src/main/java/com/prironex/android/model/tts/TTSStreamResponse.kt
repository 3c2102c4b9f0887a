/*
 * Parses one text-to-speech stream JSON message into either a voice audio URL or a Base64 audio
 * chunk, choosing the variant by substring search before Gson parsing.
 */
package com.prironex.android.model.tts

import android.util.Base64
import com.prironex.android.utils.GsonUtil
import java.io.IOException

sealed class TTSStreamResponse {
    companion object {
        fun parseTTSStreamResponse(json: String): TTSStreamResponse {
            return when {
                // The URL key is checked first, so a message containing both keys, even inside a
                // value, becomes VoiceAudioUrl.
                json.contains("voiceAudioUrl") -> {
                    GsonUtil.tryParseJsonToModel(json, VoiceAudioUrl::class.java)
                }
                json.contains("audioStream") -> {
                    // Wrapper class for audioStream
                    val wrapper = GsonUtil.tryParseJsonToModel(json, AudioStreamWrapper::class.java)
                    // Chunks arrive nested one level down, so only the inner AudioStream is
                    // returned.
                    wrapper.audioStream
                }
                else -> throw IOException("Unknown TTS stream format: $json")
            }
        }
    }

    data class VoiceAudioUrl(
        val voiceAudioUrl: String
    ) : TTSStreamResponse()

    // Wrapper class to match the JSON structure
    data class AudioStreamWrapper(
        val audioStream: AudioStream
    )

    data class AudioStream(
        val sampleRate: Int,
        val channels: Int,
        val audioBuffer: String,  // Base64 encoded
        val end: Boolean
    ) : TTSStreamResponse() {
        /**
         * Decodes again on every call with default Base64 flags.
         */
        fun getAudioBufferBytes(): ByteArray {
            return Base64.decode(audioBuffer, Base64.DEFAULT)
        }
    }
}
