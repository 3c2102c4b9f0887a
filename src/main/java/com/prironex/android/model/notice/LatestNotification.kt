/*
 * Holds one notification's id, title, body and the user summary from fromUser.
 */
package com.prironex.android.model.notice

import com.prironex.android.model.user.UserSummary

data class LatestNotification(
    var id: String,
    var title: String,
    var body: String,
    var fromUser: UserSummary
)
