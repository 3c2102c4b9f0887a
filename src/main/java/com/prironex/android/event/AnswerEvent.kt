package com.prironex.android.event

/**
 * Posted when a published challenge answer changes; id is that answer's id.
 */
data class AnswerEvent(
    var id: String
)
