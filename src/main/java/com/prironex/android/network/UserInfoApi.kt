/*
 * Declares the user-profile endpoints: one reads how often profile fields may still be changed,
 * and one submits an update. Both send typed envelopes and return Observables.
 */
package com.prironex.android.network

import com.prironex.android.model.user.GetUpdateUserInfoLimitEnvelope
import com.prironex.android.model.user.UpdateUserInfoEnvelope

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface UserInfoApi {
    /**
     * This takes a Request envelope, so it can hold parameters even though it only reads limits.
     */
    @POST("/v1/user/info/get_update_limit")
    fun getUpdateUserInfoLimit(@Body req: GetUpdateUserInfoLimitEnvelope.Request): Observable<GetUpdateUserInfoLimitEnvelope.Response>

    @POST("/v1/user/info/update")
    fun updateUserInfo(@Body req: UpdateUserInfoEnvelope.Request): Observable<UpdateUserInfoEnvelope.Response>
}
