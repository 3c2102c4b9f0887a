/*
 * Pairs a request carrying an optional task stage with a response carrying optional rewards.
 */
package com.prironex.android.model.snowball.request

import com.prironex.android.model.snowball.ActivityReward

import java.io.Serializable

object ClaimCumulativeCompleteTaskRewardEnvelope {
    /**
     * Both fields default to null, so Request() needs no arguments.
     */
    data class Request(
        val taskStage: Int? = null,
    ) : Serializable

    data class Response(
        val rewards: ActivityReward? = null,
    ) : Serializable
}
