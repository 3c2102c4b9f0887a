/*
 * Holds a single mutable isSuccess flag, with generated equals, hashCode and copy.
 */
package com.prironex.android.event

data class ReleaseSuccessEvent(
    var isSuccess: Boolean
)
