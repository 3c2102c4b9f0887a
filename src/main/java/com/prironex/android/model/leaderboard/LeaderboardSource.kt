/*
 * Converts a leaderboard source to a string option key and back, so the choice can be stored as
 * text.
 */
package com.prironex.android.model.leaderboard

/**
 * 排行榜来源：公共排行榜或某个组织，可与选项键互相转换。
 */
sealed class LeaderboardSource {
    data object PublicLeaderboard : LeaderboardSource()
    data class Organization(val id: String) : LeaderboardSource()

    fun toOptionKey(): String = when (this) {
        PublicLeaderboard -> OPTION_PUBLIC
        is Organization -> "$OPTION_ORG_PREFIX$id"
    }

    companion object {
        private const val OPTION_PUBLIC = "PUBLIC"
        private const val OPTION_ORG_PREFIX = "ORG:"

        fun fromOptionKey(key: String): LeaderboardSource? = when {
            key == OPTION_PUBLIC -> PublicLeaderboard
            // Any text after the prefix becomes the id, even if empty; keys matching neither form
            // give null.
            key.startsWith(OPTION_ORG_PREFIX) -> Organization(key.removePrefix(OPTION_ORG_PREFIX))
            else -> null
        }
    }
}
