package com.prironex.android.model.notice

/**
 * Marks every notice of one group as read.
 */
data class ReadNoticeReq(
    var groupId: String
)
