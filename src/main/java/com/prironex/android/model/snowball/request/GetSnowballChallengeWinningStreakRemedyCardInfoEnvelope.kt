/*
 * Holds the response for fetching a SnowballChallengeWinningStreakRemedyCardInfo, as a
 * Serializable data class nested in a singleton object.
 */
package com.prironex.android.model.snowball.request

import com.prironex.android.model.snowball.SnowballChallengeWinningStreakRemedyCardInfo
import java.io.Serializable

object GetSnowballChallengeWinningStreakRemedyCardInfoEnvelope {
    data class Response(
        val info: SnowballChallengeWinningStreakRemedyCardInfo
    ) : Serializable
}
