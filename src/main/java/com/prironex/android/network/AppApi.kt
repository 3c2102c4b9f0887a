/*
 * Retrofit endpoint that posts a JSON body and deserializes the reply into the app alert response.
 */
package com.prironex.android.network

import com.prironex.android.model.appAlert.GetAppAlertsResp

import io.reactivex.rxjava3.core.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface AppApi {
    @POST("/v1/app_config/get_alert")
    fun getAppAlerts(@Body requestBody: RequestBody): Observable<GetAppAlertsResp>

}
