/*
 * Retrofit declarations for the learning plan: adding items, reading the plan, its pool, search
 * facets and records, and changing items by marking, pinning, skipping, refreshing or dismissing
 * them. Every call is a POST whose body is a Request envelope from the model package, so callers
 * build that object first. Each returns an Observable. Non-success replies reach subscribers as
 * errors such as HttpException, which handleError can map.
 */
package com.prironex.android.network

import com.prironex.android.model.learningplan.AddLearningPlanContentsEnvelope
import com.prironex.android.model.learningplan.CancelAddLearningPlanEnvelope
import com.prironex.android.model.learningplan.ConfirmLearningPlanReviewEnvelope
import com.prironex.android.model.learningplan.GetLearningPlanEnvelope
import com.prironex.android.model.learningplan.GetLearningPlanSearchFacetsEnvelope
import com.prironex.android.model.learningplan.ListLearningPlanPoolEnvelope
import com.prironex.android.model.learningplan.ListLearningRecordsEnvelope
import com.prironex.android.model.learningplan.ListMyAddedLearningPlanEnvelope
import com.prironex.android.model.learningplan.MarkAsCompletedLearningPlanEnvelope
import com.prironex.android.model.learningplan.NotInterestedLearningPlanEnvelope
import com.prironex.android.model.learningplan.PinLearningPlanToTodayEnvelope
import com.prironex.android.model.learningplan.RefreshLearningPlanNextAndPoolEnvelope
import com.prironex.android.model.learningplan.SkipLearningPlanNowEnvelope
import com.prironex.android.model.learningplan.UnmarkAsCompletedLearningPlanEnvelope
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 学习计划。
 */
interface LearningPlanApi {
  @POST("/v1/learning_plan/add")
  fun addLearningPlanContents(
    @Body req: AddLearningPlanContentsEnvelope.Request,
  ): Observable<AddLearningPlanContentsEnvelope.Response>

  /**
   * Returns the raw ResponseBody because this call has no Response envelope, so callers learn only
   * success or failure.
   */
  @POST("/v1/learning_plan/my_added/cancel")
  fun cancelAddLearningPlan(
    @Body req: CancelAddLearningPlanEnvelope.Request,
  ): Observable<ResponseBody>

  @POST("/v1/learning_plan/confirm_review")
  fun confirmLearningPlanReview(
    @Body req: ConfirmLearningPlanReviewEnvelope.Request,
  ): Observable<ConfirmLearningPlanReviewEnvelope.Response>

  @POST("/v1/learning_plan/get")
  fun getLearningPlan(
    @Body req: GetLearningPlanEnvelope.Request,
  ): Observable<GetLearningPlanEnvelope.Response>

  @POST("/v1/learning_plan/search/facets")
  fun getLearningPlanSearchFacets(
    @Body req: GetLearningPlanSearchFacetsEnvelope.Request,
  ): Observable<GetLearningPlanSearchFacetsEnvelope.Response>

  @POST("/v1/learning_plan/pool/list")
  fun listLearningPlanPool(
    @Body req: ListLearningPlanPoolEnvelope.Request,
  ): Observable<ListLearningPlanPoolEnvelope.Response>

  @POST("/v1/learning_plan/my_added/list")
  fun listMyAddedLearningPlan(
    @Body req: ListMyAddedLearningPlanEnvelope.Request,
  ): Observable<ListMyAddedLearningPlanEnvelope.Response>

  @POST("/v1/learning_plan/records/list")
  fun listLearningRecords(
    @Body req: ListLearningRecordsEnvelope.Request,
  ): Observable<ListLearningRecordsEnvelope.Response>

  /**
   * Marking decodes a Response envelope, while unmarking at the end returns only a raw body, so
   * the two replies must be handled differently.
   */
  @POST("/v1/learning_plan/mark_completed")
  fun markLearningPlanAsCompleted(
    @Body req: MarkAsCompletedLearningPlanEnvelope.Request,
  ): Observable<MarkAsCompletedLearningPlanEnvelope.Response>

  @POST("/v1/learning_plan/not_interested")
  fun notInterestedLearningPlan(
    @Body req: NotInterestedLearningPlanEnvelope.Request,
  ): Observable<NotInterestedLearningPlanEnvelope.Response>

  @POST("/v1/learning_plan/pin")
  fun pinLearningPlanToToday(
    @Body req: PinLearningPlanToTodayEnvelope.Request,
  ): Observable<PinLearningPlanToTodayEnvelope.Response>

  @POST("/v1/learning_plan/refresh")
  fun refreshLearningPlanNextAndPool(
    @Body req: RefreshLearningPlanNextAndPoolEnvelope.Request,
  ): Observable<RefreshLearningPlanNextAndPoolEnvelope.Response>

  @POST("/v1/learning_plan/skip")
  fun skipLearningPlanNow(
    @Body req: SkipLearningPlanNowEnvelope.Request,
  ): Observable<SkipLearningPlanNowEnvelope.Response>

  /**
   * Gives a raw ResponseBody reply, like cancelAddLearningPlan, and nothing is decoded on success.
   */
  @POST("/v1/learning_plan/unmark_completed")
  fun unmarkLearningPlanAsCompleted(
    @Body req: UnmarkAsCompletedLearningPlanEnvelope.Request,
  ): Observable<ResponseBody>
}
