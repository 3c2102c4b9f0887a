package com.prironex.android.model.notice

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Reads the learning SMS setting, mapped to the JSON key isLearningSmsEnabled through Gson's
 * SerializedName.
 */
object GetNotificationSettingsEnvelope {
    /**
     * Defaults to true, so learning SMS counts as enabled when the field is not supplied.
     */
    data class Response(
        @SerializedName("isLearningSmsEnabled")
        val isLearningSmsEnabled: Boolean = true
    ) : Serializable
}
