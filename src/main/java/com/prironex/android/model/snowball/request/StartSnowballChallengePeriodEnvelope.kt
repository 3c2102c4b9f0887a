/*
 * Groups the request and response for starting a snowball challenge period.
 */
package com.prironex.android.model.snowball.request

import com.prironex.android.model.snowball.SnowballChallengePeriod
import java.io.Serializable

object StartSnowballChallengePeriodEnvelope {
    /**
     * The request carries only the target streak length in days.
     */
    data class Request(
        val targetStreakDays: Int
    ) : Serializable

    data class Response(
        val period: SnowballChallengePeriod
    ) : Serializable
}
