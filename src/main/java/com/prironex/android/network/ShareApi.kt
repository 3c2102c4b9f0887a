/*
 * Declares one Retrofit call that POSTs a caller-built body to /v1/share/share. It returns the raw
 * ResponseBody.
 */
package com.prironex.android.network

import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ShareApi {

    @POST("/v1/share/share")
    fun uploadShare(
        @Body body: RequestBody,
    ): Observable<ResponseBody>


}
