/*
 * Response carrying the personalized-recommendation flag, which defaults to true in Kotlin.
 */
package com.prironex.android.model.user

import java.io.Serializable

object GetRecommendSettingsEnvelope {
    data class Response(
        val personalizedEnabled: Boolean = true,
    ) : Serializable
}
