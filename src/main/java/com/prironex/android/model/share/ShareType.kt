/*
 * Identifies a shared object by its type string and id string.
 */
package com.prironex.android.model.share

data class ShareType(
    var objectType: String,
    var objectId: String
)
