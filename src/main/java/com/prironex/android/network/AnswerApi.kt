/*
 * Retrofit endpoints for publishing, deleting and listing challenge answers and for liking and
 * unliking. Each takes a prebuilt JSON RequestBody and returns an Observable.
 */
package com.prironex.android.network

import com.prironex.android.model.lesson.challenge.AnswerResp
import com.prironex.android.model.lesson.challenge.ListAnswerResp

import io.reactivex.rxjava3.core.Observable

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.POST

interface AnswerApi {
    /**
     * The leading slash makes Retrofit resolve the path against the host root, dropping any path
     * segment in the base URL.
     */
    @POST("/v1/course/challenge/answer/publish")
    fun sendAnswer(@Body requestBody: RequestBody) : Observable<AnswerResp>

    /**
     * A ResponseBody return type hands back the raw body without model conversion.
     */
    @POST("/v1/course/challenge/answer/delete")
    fun deleteAnswer(@Body requestBody: RequestBody) : Observable<ResponseBody>


    @POST("/v1/course/challenge/answer/list")
    fun getAnswerList(@Body requestBody: RequestBody) : Observable<ListAnswerResp>

    @POST("/v1/likes/like")
    fun answerLike(@Body requestBody: RequestBody) : Observable<ResponseBody>

    @POST("/v1/likes/unlike")
    fun answerUnLike(@Body requestBody: RequestBody) : Observable<ResponseBody>

}
