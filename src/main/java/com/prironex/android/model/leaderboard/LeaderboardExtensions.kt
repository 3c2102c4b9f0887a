/*
 * Maps each LeaderboardType and TimePeriod to a Chinese label for screens and sharing, and gives
 * each board the time periods it offers. Each when expression covers every enum constant with no
 * else branch, so a new constant in either enum stops compilation here until it is mapped.
 */
package com.prironex.android.model.leaderboard

/**
 * 获取排行榜类型的显示名称
 */
val LeaderboardType.displayName: String
    get() = when (this) {
        LeaderboardType.STREAK_WINNING -> "连胜榜"
        // The only label that differs from shareDisplayName, where the share text is shorter.
        LeaderboardType.SNOWBALL_DAYS -> "滚雪球天数榜"
        LeaderboardType.LEARNING_TIME -> "时长榜"
        LeaderboardType.LANGUAGE_PROFICIENCY -> "高分榜"
    }

/**
 * 获取排行榜类型的分享显示名称
 */
val LeaderboardType.shareDisplayName: String
    get() = when (this) {
        LeaderboardType.STREAK_WINNING -> "连胜榜"
        LeaderboardType.SNOWBALL_DAYS -> "滚雪球榜"
        LeaderboardType.LEARNING_TIME -> "时长榜"
        LeaderboardType.LANGUAGE_PROFICIENCY -> "高分榜"
    }

/**
 * 获取排行榜类型支持的时间周期
 */
val LeaderboardType.supportTimePeriods: List<TimePeriod>
    get() = when (this) {
        // Periods run from shortest to longest; only this board offers LATEST_1_YEAR.
        LeaderboardType.STREAK_WINNING -> listOf(
            TimePeriod.LATEST_30_DAYS,
            TimePeriod.LATEST_90_DAYS,
            TimePeriod.LATEST_1_YEAR,
            TimePeriod.ALL_TIME
        )
        // One entry, so this board has just the all-time view.
        LeaderboardType.SNOWBALL_DAYS -> listOf(
            TimePeriod.ALL_TIME
        )
        // The only board offering TODAY, and it has no ALL_TIME.
        LeaderboardType.LEARNING_TIME -> listOf(
            TimePeriod.TODAY,
            TimePeriod.LATEST_7_DAYS,
            TimePeriod.LATEST_30_DAYS,
            TimePeriod.LATEST_90_DAYS
        )
        LeaderboardType.LANGUAGE_PROFICIENCY -> listOf(
            TimePeriod.LATEST_7_DAYS,
            TimePeriod.LATEST_30_DAYS,
            TimePeriod.LATEST_90_DAYS
        )
    }

/**
 * 获取时间周期的显示名称
 */
val TimePeriod.displayName: String
    get() = when (this) {
        TimePeriod.ALL_TIME -> "全时段"
        TimePeriod.TODAY -> "今日"
        TimePeriod.LATEST_7_DAYS -> "近7日"
        TimePeriod.LATEST_30_DAYS -> "近30日"
        TimePeriod.LATEST_90_DAYS -> "近90日"
        TimePeriod.LATEST_1_YEAR -> "近1年"
    }
