package com.prironex.android.model.notice

/**
 * How many notices are unread.
 */
data class UnReadNoticeResp(
    var unreadCount: Int
)
