/*
 * Data class pairing a mutable delete flag with a string id.
 */
package com.prironex.android.event

data class DeleteEvent(
    var isDelete: Boolean,
    var id: String
)
