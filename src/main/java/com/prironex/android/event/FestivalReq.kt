/*
 * Bundles a ListRequest with a FestivalFilter into one mutable data object.
 */
package com.prironex.android.event

import com.prironex.android.model.ListRequest

data class FestivalReq(
    var listRequest: ListRequest,
    var filter: FestivalFilter
)
