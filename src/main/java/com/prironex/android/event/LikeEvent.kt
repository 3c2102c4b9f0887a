/*
 * Carries a like flag plus two separate string ids, id and answerId.
 */
package com.prironex.android.event

data class LikeEvent(
    var isLike: Boolean,
    var id: String,
    var answerId: String
)
