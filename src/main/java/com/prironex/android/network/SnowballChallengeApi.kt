/*
 * Declares the Retrofit client for the snowball challenge activity, with one POST endpoint per
 * action. The endpoints fall into four groups: period lifecycle and calendar, daily tasks,
 * cumulative task rewards, and remedy cards. Every method returns an RxJava Observable, and
 * Retrofit only sends the request once that Observable is subscribed. Endpoints that need no input
 * default their body to emptyRequestBody, so callers can call them with no arguments and still
 * send a POST body. The remedy-card return and claim calls return a raw ResponseBody rather than a
 * typed envelope.
 */
package com.prironex.android.network

import com.prironex.android.model.emptyRequestBody
import com.prironex.android.model.snowball.SnowballChallengeMonthlyCalendarInfo
import com.prironex.android.model.snowball.request.CheckSnowballChallengeCalendarInfoEnvelope
import com.prironex.android.model.snowball.request.ClaimCumulativeCompleteTaskRewardEnvelope
import com.prironex.android.model.snowball.request.ClaimSnowballChallengePeriodDailyRewardEnvelope
import com.prironex.android.model.snowball.request.ContinueNextSnowballChallengePeriodEnvelope
import com.prironex.android.model.snowball.request.EndCurrentSnowballChallengePeriodEnvelope
import com.prironex.android.model.snowball.request.GetCumulativeCompleteTaskRewardDetailsEnvelope
import com.prironex.android.model.snowball.request.GetCurrentSnowballChallengeInfoEnvelope
import com.prironex.android.model.snowball.request.GetLatestSnowballChallengePeriodEnvelope
import com.prironex.android.model.snowball.request.GetSnowballChallengeDailyTaskInfoEnvelope
import com.prironex.android.model.snowball.request.GetSnowballChallengeWinningStreakRemedyCardInfoEnvelope
import com.prironex.android.model.snowball.request.StartSnowballChallengePeriodEnvelope

import io.reactivex.rxjava3.core.Observable

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The interface holds no state, so one Retrofit-built instance can serve every call below.
 */
interface SnowballChallengeApi {
    /***
     * 挑战期数相关
     */
    @POST("/v1/activity/snowball/get_lastest_period")
    fun getLatestSnowballChallengePeriod(@Body req: RequestBody = emptyRequestBody) : Observable<GetLatestSnowballChallengePeriodEnvelope.Response>
    /**
     * Like the latest-period call above, this sends emptyRequestBody unless the caller passes a
     * body.
     */
    @POST("/v1/activity/snowball/get_challenge_info")
    fun getCurrentSnowballChallengeInfo(@Body req:RequestBody = emptyRequestBody) : Observable<GetCurrentSnowballChallengeInfoEnvelope.Response>
    /**
     * Start, continue and end each take a typed Request envelope, which Retrofit's converter
     * serializes into the POST body.
     */
    @POST("/v1/activity/snowball/start")
    fun startSnowballChallengePeriod(@Body req: StartSnowballChallengePeriodEnvelope.Request):Observable<StartSnowballChallengePeriodEnvelope.Response>
    @POST("/v1/activity/snowball/continue")
    fun continueNextSnowballChallengePeriod(@Body req: ContinueNextSnowballChallengePeriodEnvelope.Request):Observable<ContinueNextSnowballChallengePeriodEnvelope.Response>
    @POST("/v1/activity/snowball/end")
    fun endCurrentSnowballChallengePeriod(@Body req: EndCurrentSnowballChallengePeriodEnvelope.Request):Observable<EndCurrentSnowballChallengePeriodEnvelope.Response>
    /**
     * This call yields an untyped ResponseBody, so the subscriber must read and close it itself.
     */
    @POST("/v1/activity/snowball/return_using_remedy_card")
    fun returnSnowballChallengePeriodUsingRemedyCard(@Body req: RequestBody = emptyRequestBody): Observable<ResponseBody>
    /**
     * The result is the monthly calendar model itself, not an envelope Response type as in the
     * other calls.
     */
    @POST("/v1/activity/snowball/calendar/get_month_info")
    fun checkSnowballChallengeCalendarInfo(@Body req: CheckSnowballChallengeCalendarInfoEnvelope.Request):Observable<SnowballChallengeMonthlyCalendarInfo>

    /**
     * Claiming the daily reward needs a Request envelope, unlike the read-only calls in this
     * group.
     */
    @POST("/v1/activity/snowball/claim_daily_reward")
    fun claimSnowballChallengePeriodDailyReward(@Body req: ClaimSnowballChallengePeriodDailyRewardEnvelope.Request):Observable<ClaimSnowballChallengePeriodDailyRewardEnvelope.Response>


    /***
     * 每日任务
     */
    @POST("/v1/activity/snowball/task/get_daily_task_info")
    fun getSnowballChallengeDailyTaskInfo(@Body req: RequestBody = emptyRequestBody): Observable<GetSnowballChallengeDailyTaskInfoEnvelope.Response>

    /***
     * 累计任务
     */
    @POST("/v1/activity/snowball/task/get_cumulative_reward_details")
    fun getCumulativeCompleteTaskRewardDetails(@Body req: RequestBody = emptyRequestBody): Observable<GetCumulativeCompleteTaskRewardDetailsEnvelope.Response>

    /**
     * The details call above takes no input, but claiming a cumulative reward needs a Request
     * envelope.
     */
    @POST("/v1/activity/snowball/task/claim_cumulative_reward")
    fun claimCumulativeCompleteTaskReward(@Body req: ClaimCumulativeCompleteTaskRewardEnvelope.Request): Observable<ClaimCumulativeCompleteTaskRewardEnvelope.Response>

    /***
     * 补救卡
     */
    @POST("/v1/activity/snowball/get_remedy_card_info")
    fun getSnowballChallengeWinningStreakRemedyCardInfo(@Body req: RequestBody = emptyRequestBody): Observable<GetSnowballChallengeWinningStreakRemedyCardInfoEnvelope.Response>

    /**
     * As with the remedy-card return above, the response is a raw ResponseBody that the caller
     * reads and closes.
     */
    @POST("/v1/activity/snowball/claim_remedy_card")
    fun claimSnowballChallengeRemedyCard(@Body req: RequestBody = emptyRequestBody): Observable<ResponseBody>
}
