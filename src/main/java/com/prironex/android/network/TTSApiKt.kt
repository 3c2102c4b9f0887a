/*
 * Wraps the streamed TTS call so the network runs on the IO dispatcher and each raw event becomes
 * a parsed TTSStreamResponse.
 */
@file:JvmName("TTSApiKt")

package com.prironex.android.network

import com.prironex.android.model.tts.TTSReq
import com.prironex.android.model.tts.TTSStreamResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * flowOn(Dispatchers.IO) moves the upstream stream onto IO, and buffer() lets events arrive while
 * the collector is still busy. Because map comes after flowOn, parsing runs in the collector's own
 * context.
 */
fun TTSApi.ttsStreamFlow(request: TTSReq): Flow<TTSStreamResponse> {
    return this.ttsStream( request)
        .flowOn(Dispatchers.IO)
        .buffer()
        .map { TTSStreamResponse.parseTTSStreamResponse(it.data) }
}
