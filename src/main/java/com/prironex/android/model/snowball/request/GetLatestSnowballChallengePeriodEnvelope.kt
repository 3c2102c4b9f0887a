/*
 * Has only a response type, wrapping a SnowballChallengePeriod that must not be null.
 */
package com.prironex.android.model.snowball.request

import com.prironex.android.model.snowball.SnowballChallengePeriod

import java.io.Serializable

object GetLatestSnowballChallengePeriodEnvelope {
    data class Response (
        val period: SnowballChallengePeriod
    ) : Serializable
}
