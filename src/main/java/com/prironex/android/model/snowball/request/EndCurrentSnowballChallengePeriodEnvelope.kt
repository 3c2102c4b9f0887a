/*
 * Pairs a request with an optional remedy-card flag with a response that keeps daily and period
 * rewards apart.
 */
package com.prironex.android.model.snowball.request

import com.prironex.android.model.snowball.ActivityReward

import java.io.Serializable

object EndCurrentSnowballChallengePeriodEnvelope {
    data class Request(
        val useRemedyCard: Boolean? = null,  // 是否使用补救卡 true 使用 false 不使用
    ) : Serializable

    /**
     * Either reward field may be null independently of the other.
     */
    data class Response(
        val dailyRewards: ActivityReward? = null,
        val periodRewards: ActivityReward? = null,
    ) : Serializable
}
