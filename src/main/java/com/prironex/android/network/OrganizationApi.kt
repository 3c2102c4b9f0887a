/*
 * Declares one Retrofit call that lists the supervision organizations the user has joined. By
 * default it sends emptyRequestBody, so callers may pass no argument.
 */
package com.prironex.android.network

import com.prironex.android.model.emptyRequestBody
import com.prironex.android.model.organization.ListJoinedSupervisionOrganizationsEnvelope
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface OrganizationApi {

    @POST("/v1/organization/supervise/list_joined_organizations")
    fun listJoinedSupervisionOrganizations(
        @Body req: RequestBody = emptyRequestBody,
    ): Observable<ListJoinedSupervisionOrganizationsEnvelope.Response>
}
