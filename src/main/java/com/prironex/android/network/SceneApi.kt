/*
 * Declares Retrofit calls for the course packages, topics, festival activity data and
 * recommendations the home screen draws on. Every call POSTs a caller-built RequestBody and
 * returns an RxJava Observable of a typed response. The endpoint paths are fixed. Any request
 * fields come entirely from the caller's body.
 */
package com.prironex.android.network

import com.prironex.android.model.festival.FestivalResp
import com.prironex.android.model.homemenu.ListAllSceneSimulationCourseTopicsResponse
import com.prironex.android.model.homemenu.ListRecommendedCoursePackagesResponse
import com.prironex.android.model.learnLast.LearnLastResp
import com.prironex.android.model.lesson.GetCoursePackageDetailsResponse
import com.prironex.android.model.lesson.customization.GetCoursePlanCustomizationPreferenceResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface SceneApi {

    @POST("/v1/course/package/detail")
    fun packageDetail(
        @Body requestBody: RequestBody,
    ): Observable<GetCoursePackageDetailsResponse>

    @POST("/v1/course/get_topic_list")
    fun getTopicList(
        @Body requestBody: RequestBody,
    ): Observable<ListAllSceneSimulationCourseTopicsResponse>

    /**
     * This call and getFestivalList both parse into LearnLastResp, so one model serves both lists.
     */
    @POST("/v1/course/package/get_learned_list")
    fun getLearnedList(
        @Body requestBody: RequestBody,
    ): Observable<LearnLastResp>

    @POST("/v1/course/package/get_activity_package_list")
    fun getFestivalList(
        @Body requestBody: RequestBody,
    ): Observable<LearnLastResp>

    /**
     * This is the only call here outside /v1/course; it reads from /v1/activity/festival.
     */
    @POST("/v1/activity/festival/get_latest_info")
    fun getFestivalData(
        @Body requestBody: RequestBody,
    ): Observable<FestivalResp>

    /**
     * Shares ListRecommendedCoursePackagesResponse with homeFeedRecommendations.
     */
    @POST("/v1/course/package/get_customized_list")
    fun getCustomizedList(
        @Body requestBody: RequestBody,
    ): Observable<ListRecommendedCoursePackagesResponse>

    @POST("/v1/course/plan/customization/preference")
    fun getCustomizationPreference(
        @Body requestBody: RequestBody,
    ): Observable<GetCoursePlanCustomizationPreferenceResponse>

    @POST("/v1/course/recommend/home_feed_recommendations")
    fun homeFeedRecommendations(
        @Body requestBody: RequestBody,
    ): Observable<ListRecommendedCoursePackagesResponse>
}
