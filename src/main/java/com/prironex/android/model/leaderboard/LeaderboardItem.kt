package com.prironex.android.model.leaderboard

import com.prironex.android.model.user.UserSummary
import java.io.Serializable

/**
 * 排行榜项目数据类
 */
data class LeaderboardItem(
    /**
     * 排名
     */
    val rank: Int,

    /**
     * 用户摘要信息
     */
    val user: UserSummary,

    /**
     * 展示给用户的数值
     */
    val value: String
) : Serializable
