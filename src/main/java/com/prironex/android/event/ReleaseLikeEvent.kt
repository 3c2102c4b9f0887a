/*
 * Pairs a mutable like flag with an integer position in one holder.
 */
package com.prironex.android.event

data class ReleaseLikeEvent(
    var isLike: Boolean,
    var position: Int
)
