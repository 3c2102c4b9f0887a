/*
 * Retrofit declaration for fetching all running A/B experiments with one POST.
 */
package com.prironex.android.network

import com.prironex.android.model.abtest.ListAllTestingExperimentsResponse
import com.prironex.android.model.emptyRequestBody
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** A/B 实验。 */
interface ABTestingApi {
  /**
   * Kotlin callers may omit the body, and the shared empty request body is posted instead.
   */
  @POST("/v1/ab_test/list_all_testing_experiments")
  fun listAllTestingExperiments(
    @Body body: RequestBody = emptyRequestBody,
  ): Observable<ListAllTestingExperimentsResponse>
}
