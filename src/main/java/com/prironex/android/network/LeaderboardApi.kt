/*
 * Single leaderboard list call whose request and response types both come from
 * ListLeaderBoardEnvelope. The request object is serialized by the configured Retrofit converter.
 */
package com.prironex.android.network

import com.prironex.android.model.leaderboard.ListLeaderBoardEnvelope

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface LeaderboardApi {
    @POST("/v1/leaderboard/list")
    fun listLeaderboard(@Body req: ListLeaderBoardEnvelope.Request): Observable<ListLeaderBoardEnvelope.Response>
  

}
