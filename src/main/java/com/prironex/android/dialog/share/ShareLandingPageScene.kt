/*
 * Scenes for the default landing page; rawValue is sent as its scene parameter.
 */
package com.prironex.android.dialog.share

enum class ShareLandingPageScene(val rawValue: Int) {

    INVITE_CODE(1), IELTS(2), CHECK_IN(3), PUNCH_IN(4), CALENDAR(5),
    TODAY_PROFICIENCY_CHANGE(6),
    WINNING_STREAK(7),
    LEADERBOARD(8),
    LEARNING_GOAL(9)
}
