package com.prironex.android.event

/**
 * A plain EventBus message; type names what happened, e.g. "vip" when the paid page closes.
 */
data class MessageEvent(
    var type: String
)
