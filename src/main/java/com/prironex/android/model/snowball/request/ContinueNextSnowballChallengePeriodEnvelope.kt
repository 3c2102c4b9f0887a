/*
 * Pairs a request with a target streak length and optional remedy-card flag with a response
 * holding a period and optional daily rewards.
 */
package com.prironex.android.model.snowball.request

import com.prironex.android.model.snowball.ActivityReward
import com.prironex.android.model.snowball.SnowballChallengePeriod

import java.io.Serializable

object ContinueNextSnowballChallengePeriodEnvelope {
    /**
     * useRemedyCard defaults to null, which stays distinct from an explicit false.
     */
    data class Request(
        val targetStreakDays: Int,
        val useRemedyCard: Boolean? = null, // 是否使用补救卡 true 使用 false 不使用
    ) : Serializable

    data class Response(
        val period: SnowballChallengePeriod,
        val dailyRewards: ActivityReward? = null,
    ) : Serializable
}
