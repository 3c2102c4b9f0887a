/*
 * Has only a response type, wrapping daily task info that must not be null.
 */
package com.prironex.android.model.snowball.request

import com.prironex.android.model.snowball.SnowballChallengeDailyTaskInfo

import java.io.Serializable

object GetSnowballChallengeDailyTaskInfoEnvelope {
    data class Response (
        val info: SnowballChallengeDailyTaskInfo
    ): Serializable
}
