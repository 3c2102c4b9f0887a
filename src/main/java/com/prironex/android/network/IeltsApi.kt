/*
 * Retrofit endpoints that list mock test seasons and mock tests. Each posts a JSON RequestBody and
 * deserializes the reply into its own response type.
 */
package com.prironex.android.network

import com.prironex.android.model.homemenu.ListIeltsMockTestSeasonsResponse
import com.prironex.android.model.ielts.ListIeltsMockTestResponse

import io.reactivex.rxjava3.core.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface IeltsApi {
    @POST("/v1/mock_test/ielts/season/list")
    fun getIeltsSeasonList(@Body requestBody: RequestBody): Observable<ListIeltsMockTestSeasonsResponse>

    @POST("/v1/mock_test/ielts/list")
    fun getIeltsList(@Body requestBody: RequestBody): Observable<ListIeltsMockTestResponse>

}
