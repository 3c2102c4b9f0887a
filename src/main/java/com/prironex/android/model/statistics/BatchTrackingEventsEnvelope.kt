/*
 * Wraps tracking events into one batch request, and the response carries the accepted event ids.
 */
package com.prironex.android.model.statistics

import java.io.Serializable

object BatchTrackingEventsEnvelope {

    data class Request(
        val events: List<TrackingClientEvent>,
    ) : Serializable

    data class Response(
        val acceptedEventIds: List<String> = emptyList(),
    ) : Serializable
}
