/*
 * Holds the title, message and button texts for a prompt that asks the user to turn on push
 * notifications.
 */
package com.prironex.android.utils

data class RequestPushNotificationInfo(
    val title: String,
    val message: String,
    val confirm: String,
    val cancel: String
) {
    companion object {
        /**
         * Preset texts, with a general study-reminder variant and a variant about protecting the
         * streak.
         */
        val default = RequestPushNotificationInfo(
            title = "🔔 开启通知，保持每日进步",
            message = "开启消息通知后，我们会在关键时刻提醒你学习，帮助你更好地进步。坚持就是胜利！",
            confirm = "前往开启",
            cancel = "暂时不要"
        )
        
        val snowballChallenge = RequestPushNotificationInfo(
            title = "🔥 保护你的连胜记录",
            message = "开启消息通知后，我们会在每天的关键时刻提醒你，不错过每一次进步，让坚持变得更容易！",
            confirm = "前往开启",
            cancel = "暂时不要"
        )
    }
}
