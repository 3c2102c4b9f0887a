/*
 * Holds one mutable activity id string, used as FestivalReq's filter field.
 */
package com.prironex.android.event

data class FestivalFilter(
    var activityId: String
)
