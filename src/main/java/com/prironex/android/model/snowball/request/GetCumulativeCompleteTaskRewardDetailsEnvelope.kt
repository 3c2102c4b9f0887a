/*
 * Has only a response type, and its cumulative task reward details are required and never null.
 */
package com.prironex.android.model.snowball.request

import com.prironex.android.model.snowball.SnowballChallengeCumulativeTaskRewardDetails

import java.io.Serializable

object GetCumulativeCompleteTaskRewardDetailsEnvelope {
    data class Response(val details: SnowballChallengeCumulativeTaskRewardDetails) : Serializable
}
