/*
 * Holds the month string sent when checking challenge calendar info.
 */
package com.prironex.android.model.snowball.request

import java.io.Serializable

object CheckSnowballChallengeCalendarInfoEnvelope {
    data class Request(
        val month: String,
    ) : Serializable
}
