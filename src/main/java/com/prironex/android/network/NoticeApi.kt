/*
 * Declares the Retrofit calls for notifications. Each call POSTs a caller-built RequestBody and
 * returns an RxJava Observable. The list and unread-count calls map their replies to models.
 * read_all and group/read hand back the raw ResponseBody.
 */
package com.prironex.android.network

import com.prironex.android.model.notice.NoticeListResp
import com.prironex.android.model.notice.UnReadNoticeResp
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface NoticeApi {

    @POST("/v1/notification/group/list")
    fun getNoticeList(
        @Body requestBody: RequestBody,
    ): Observable<NoticeListResp>


    @POST("/v1/notification/get_unread_count")
    fun getUnReadNotice(
        @Body requestBody: RequestBody,
    ): Observable<UnReadNoticeResp>


    @POST("/v1/notification/read_all")
    fun readAll(@Body requestBody: RequestBody): Observable<ResponseBody>

    @POST("/v1/notification/group/read")
    fun readGroup(@Body requestBody: RequestBody): Observable<ResponseBody>
}
