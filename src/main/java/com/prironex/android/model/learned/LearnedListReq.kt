/*
 * Pairs a ListRequest with a LearnedFilter to ask for learned course packages.
 */
package com.prironex.android.model.learned

import com.prironex.android.model.ListRequest

data class LearnedListReq(
    var listRequest: ListRequest,
    var filter: LearnedFilter
)
