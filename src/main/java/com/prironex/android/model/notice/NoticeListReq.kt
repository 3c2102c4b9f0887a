package com.prironex.android.model.notice

import com.prironex.android.model.ListRequest

/**
 * Lists notice groups of the types in filter.
 */
data class NoticeListReq(
    var listRequest: ListRequest,
    var filter: NoticeFilter
)
