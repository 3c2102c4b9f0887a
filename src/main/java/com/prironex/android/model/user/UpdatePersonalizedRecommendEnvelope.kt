/*
 * Request and response pair for setting the personalized-recommendation flag, each holding one
 * Boolean.
 */
package com.prironex.android.model.user

import java.io.Serializable

object UpdatePersonalizedRecommendEnvelope {
    data class Request(
        val personalizedEnabled: Boolean,
    ) : Serializable

    data class Response(
        val personalizedEnabled: Boolean,
    ) : Serializable
}
