/*
 * Declares the text-to-speech endpoints: a one-shot request that returns a TTSResp, a raw download
 * from any URL, and a streamed request whose server-sent events arrive as a Flow.
 */
package com.prironex.android.network

import com.prironex.android.model.tts.TTSReq
import com.prironex.android.model.tts.TTSResp

import io.reactivex.rxjava3.core.Observable

import kotlinx.coroutines.flow.Flow

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Event
import retrofit2.ServerSendEvents
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface TTSApi {
    /**
     * The caller builds the RequestBody, so the content type is the caller's choice.
     */
    @POST("/v1/nls/tts")
    fun getTTSFile(@Body body: RequestBody): Observable<TTSResp>

    //下载
    @Streaming  // 使用 @Streaming 注解来处理大文件
    @GET
    fun downloadFile(@Url url: String): Observable<ResponseBody>

    // 流式TTS接口 - 使用SSE接收服务端推送的数据
    @POST("/v1/nls/tts/stream")
    @ServerSendEvents
    fun ttsStream(@Body request: TTSReq): Flow<Event>
}
