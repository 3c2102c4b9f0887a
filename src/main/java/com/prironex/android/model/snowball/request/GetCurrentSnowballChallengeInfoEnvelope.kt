/*
 * Has only a response type, wrapping a SnowballChallengeInfo that must not be null.
 */
package com.prironex.android.model.snowball.request

import com.prironex.android.model.snowball.SnowballChallengeInfo

import java.io.Serializable

object GetCurrentSnowballChallengeInfoEnvelope {

    data class Response (
        val info: SnowballChallengeInfo
    ): Serializable
}
