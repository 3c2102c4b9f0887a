package com.prironex.android.model.notice

/**
 * A group of notices about one object; updateTimestamp is epoch seconds.
 */
data class NoticeInfo(
    var id: String,
    var updateTimestamp: Long,
    var latestNotifications: List<LatestNotification>,
    var stat: Stat,
    var extra: NoticeExtra
) {
    data class Stat(
        var totalUserCount: Long,
        var unreadCount: Int
    )
}
