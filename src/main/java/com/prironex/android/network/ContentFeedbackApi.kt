/*
 * Retrofit declaration for submitting feedback on content.
 */
package com.prironex.android.network

import com.prironex.android.model.contentfeedback.SubmitContentFeedbackRequest
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 内容反馈。
 */
interface ContentFeedbackApi {

    /**
     * Returns the raw ResponseBody, so callers learn only success or failure.
     */
    @POST("/v1/content_feedback/submit")
    fun submitContentFeedback(@Body req: SubmitContentFeedbackRequest):Observable<ResponseBody>
}
