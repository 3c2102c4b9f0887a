/*
 * Declares one Retrofit call that creates a shadowing record. It POSTs a caller-built RequestBody
 * and returns an Observable of CreateShadowingRecordResponse.
 */
package com.prironex.android.network

import com.prironex.android.model.shadowing.CreateShadowingRecordResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ShadowApi {

    @POST("/v1/shadowing_record/create")
    fun shadowingRecordCreate(
        @Body requestBody: RequestBody,
    ): Observable<CreateShadowingRecordResponse>

}
