/*
 * Declares the Retrofit client that reads study plan data over POST endpoints under
 * /v1/study_plan. Recommended plans, filtered plan lists and plan contents take typed Request
 * envelopes. Tags and categories default to emptyRequestBody. Each call returns an RxJava
 * Observable that sends its request on subscription.
 */
package com.prironex.android.network

import com.prironex.android.model.emptyRequestBody
import com.prironex.android.model.StudyPlan.ListAllStudyPlanTagsEnvelope
import com.prironex.android.model.StudyPlan.ListStudyPlanCategoriesEnvelope
import com.prironex.android.model.StudyPlan.ListOfficialRecommendStudyPlansEnvelope
import com.prironex.android.model.StudyPlan.ListStudyPlanContentsEnvelope
import com.prironex.android.model.StudyPlan.ListStudyPlansEnvelope

import io.reactivex.rxjava3.core.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * None of these calls change server state, so any of them can run again on refresh without extra
 * checks.
 */
interface StudyPlanApi {
    @POST("/v1/study_plan/list_official_recommends")
    fun listOfficialRecommendStudyPlans(@Body req: ListOfficialRecommendStudyPlansEnvelope.Request):Observable<ListOfficialRecommendStudyPlansEnvelope.Response>
    /**
     * Tags and categories need no filter input, so callers can omit the body.
     */
    @POST("/v1/study_plan/tags")
    fun listAllStudyPlanTags(@Body req: RequestBody = emptyRequestBody): Observable<ListAllStudyPlanTagsEnvelope.Response>
    @POST("/v1/study_plan/categories")
    fun listStudyPlanCategories(@Body req: RequestBody = emptyRequestBody): Observable<ListStudyPlanCategoriesEnvelope.Response>
    /**
     * Plan lists and plan contents both take typed Request envelopes that the Retrofit converter
     * serializes.
     */
    @POST("/v1/study_plan/list")
    fun listStudyPlans(@Body req: ListStudyPlansEnvelope.Request): Observable<ListStudyPlansEnvelope.Response>
    @POST("/v1/study_plan/content/list")
    fun listStudyPlanContents(@Body req: ListStudyPlanContentsEnvelope.Request): Observable<ListStudyPlanContentsEnvelope.Response>
}
