/*
 * Declares the Retrofit POST endpoints that read and update the user's recommendation settings,
 * each returning an RxJava Observable of its envelope's Response type.
 */
package com.prironex.android.network

import com.prironex.android.model.emptyRequestBody
import com.prironex.android.model.user.GetRecommendSettingsEnvelope
import com.prironex.android.model.user.UpdatePersonalizedRecommendEnvelope
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 用户设置相关接口
 */
interface UserSettingsApi {
    /**
     * The read call needs no input, so its body defaults to getEmptyRequestBody() and callers may
     * omit it.
     */
    @POST("/v1/user/settings/get_recommend_settings")
    fun getRecommendSettings(
        @Body req: RequestBody = emptyRequestBody
    ): Observable<GetRecommendSettingsEnvelope.Response>

    @POST("/v1/user/settings/update_personalized_recommend")
    fun updatePersonalizedRecommend(
        @Body req: UpdatePersonalizedRecommendEnvelope.Request
    ): Observable<UpdatePersonalizedRecommendEnvelope.Response>
}
