/*
 * Retrofit declaration for sending tracking events to the server in one batch.
 */
package com.prironex.android.network

import com.prironex.android.model.statistics.BatchTrackingEventsEnvelope
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 统计与打点。
 */
interface StatisticsApi {
  /**
   * The request envelope carries the whole batch, so one call posts many events.
   */
  @POST("/v1/statistics/tracking/batch")
  fun batchTrackingEvents(
    @Body req: BatchTrackingEventsEnvelope.Request,
  ): Observable<BatchTrackingEventsEnvelope.Response>
}
