/*
 * Pairs a request that requires a date string with a response whose rewards default to null.
 */
package com.prironex.android.model.snowball.request

import com.prironex.android.model.snowball.ActivityReward

import java.io.Serializable

object ClaimSnowballChallengePeriodDailyRewardEnvelope {
    data class Request(
        val date: String,
    ) : Serializable

    data class Response(
        val rewards: ActivityReward? = null,
    ) : Serializable
}
