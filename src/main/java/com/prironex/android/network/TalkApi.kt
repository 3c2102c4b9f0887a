/*
 * Declares one Retrofit endpoint that posts a conversation body and returns the AI's guidance
 * reply as an Observable.
 */
package com.prironex.android.network

import com.prironex.android.model.AIReplyResp

import io.reactivex.rxjava3.core.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface TalkApi {
    /**
     * The caller encodes the request, so this method does not check the payload format.
     */
    @POST("/v2/conversations/guidance/get_reply")
    fun getAIReply(@Body body: RequestBody): Observable<AIReplyResp>
}
