/*
 * Sends the new learning SMS flag and receives the resulting value, with both sides using the same
 * JSON key.
 */
package com.prironex.android.model.notice

import com.google.gson.annotations.SerializedName
import java.io.Serializable

object UpdateLearningSmsEnabledEnvelope {
    data class Request(
        @SerializedName("isLearningSmsEnabled")
        val isLearningSmsEnabled: Boolean
    ) : Serializable

    /**
     * Unlike the settings response, this has no default, so the flag must always be given.
     */
    data class Response(
        @SerializedName("isLearningSmsEnabled")
        val isLearningSmsEnabled: Boolean
    ) : Serializable
}
