package com.prironex.android.model.notice

import com.prironex.android.model.bean.ListResponse

/**
 * One page of notice groups.
 */
data class NoticeListResp(
    var listResponse: ListResponse,
    var groups: List<NoticeInfo>
)
