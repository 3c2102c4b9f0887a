/*
 * Holds a response carrying the list of available organization leaderboards.
 */
package com.prironex.android.model.leaderboard

import java.io.Serializable

object ListAvailableOrganizationLeaderboardsEnvelope {
    data class Response(
        val organizationLeaderboards: List<OrganizationLeaderboard>
    ) : Serializable
}
