package com.prironex.android.model.leaderboard

import com.prironex.android.model.ListRequest
import com.prironex.android.model.bean.ListResponse
import java.io.Serializable

/**
 * 排行榜请求与响应
 */
object ListLeaderBoardEnvelope {
    /**
     * 获取排行榜请求参数
     *
     * @property listRequest 分页请求参数
     * @property type 排行榜类型
     * @property timePeriod 时间周期
     */
    data class Request(
        val listRequest: ListRequest,
        val type: LeaderboardType,
        val timePeriod: TimePeriod
    ) : Serializable

    /**
     * 排行榜响应
     *
     * @property listResponse 分页响应
     * @property myRank 当前用户排名
     * @property items 排行榜列表
     * @property updateTimestamp 最后更新时间戳
     */
    data class Response(
        val listResponse: ListResponse,
        val myRank: LeaderboardItem? = null,
        val items: List<LeaderboardItem>,
        val updateTimestamp: Int? = null
    ) : Serializable
}
