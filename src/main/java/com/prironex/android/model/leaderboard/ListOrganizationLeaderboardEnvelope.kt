/*
 * Defines the request and response for listing the entries of one organization leaderboard under a
 * rule type and time period.
 */
package com.prironex.android.model.leaderboard

import com.prironex.android.model.ListRequest
import com.prironex.android.model.bean.ListResponse
import java.io.Serializable

object ListOrganizationLeaderboardEnvelope {
    data class Request(
        val listRequest: ListRequest,
        val leaderboardId: String,
        val ruleType: OrganizationLeaderboard.RuleType,
        val timePeriod: TimePeriod
    ) : Serializable

    /**
     * myRank and updateTimestamp default to null, so they may be omitted; items and leaderboard
     * have no default.
     */
    data class Response(
        val listResponse: ListResponse,
        val myRank: LeaderboardItem? = null,
        val items: List<LeaderboardItem>,
        val updateTimestamp: Int? = null,
        val leaderboard: OrganizationLeaderboard
    ) : Serializable
}
