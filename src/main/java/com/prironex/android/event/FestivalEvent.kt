/*
 * Wraps one mutable FestivalInfo value in a data class for carrying it.
 */
package com.prironex.android.event

import com.prironex.android.model.festival.FestivalInfo

data class FestivalEvent(
    var festivalInfo: FestivalInfo
)
