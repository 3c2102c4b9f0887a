/*
 * Reports the device's push notification setting. The request object is serialized by the Retrofit
 * converter rather than passed as a hand-built RequestBody.
 */
package com.prironex.android.network

import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.POST

interface ConfigApi {
    @POST("/v1/device/push_enabled_status_changed")
    fun devicePushNotificationStatusChanged(@Body req: DevicePushEnabledStatusRequest): Observable<ResponseBody>
  

}
