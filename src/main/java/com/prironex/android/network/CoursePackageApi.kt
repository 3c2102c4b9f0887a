/*
 * Retrofit endpoints for home recommendations, marking a recommendation as not interesting,
 * publishing a customized course package, and listing published and liked packages. Each posts a
 * prebuilt JSON RequestBody.
 */
package com.prironex.android.network

import com.prironex.android.model.HomeRecommendResp
import com.prironex.android.model.homemenu.ListRecommendedCoursePackagesResponse
import com.prironex.android.model.learnLast.LearnLastResp

import io.reactivex.rxjava3.core.Observable

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.POST

interface CoursePackageApi {

    @POST("/v1/course/recommend/home_feed_daily_recommendations")
   fun homeRecommendList(@Body requestBody: RequestBody):Observable<HomeRecommendResp>


    /**
     * This call and the publish call return raw ResponseBody, with no model conversion.
     */
    @POST("/v1/recommend/not_interested_in")
    fun reCommendUnlike(@Body requestBody: RequestBody):Observable<ResponseBody>

    @POST("/v1/course/customization/publish")
    fun releaseCoursePackage(@Body requestBody: RequestBody):Observable<ResponseBody>

    // 已发布课程
    @POST("/v1/course/package/get_published_list")
    fun releaseCourseList(@Body requestBody: RequestBody):Observable<ListRecommendedCoursePackagesResponse>

    //获取我喜欢的课程包
    @POST("/v1/course/package/get_liked_list")
    fun myLikeList(@Body requestBody: RequestBody):Observable<LearnLastResp>

}
