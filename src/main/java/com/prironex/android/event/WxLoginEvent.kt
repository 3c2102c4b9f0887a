/*
 * Holds a single mutable isFailure flag, with generated equals, hashCode and copy.
 */
package com.prironex.android.event

data class WxLoginEvent(
    var isFailure: Boolean
)
