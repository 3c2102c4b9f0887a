/*
 * Models a tab as either a public board type or an organization rule, round-tripped through a
 * string by toArg and fromArg.
 */
package com.prironex.android.model.leaderboard

import java.io.Serializable

sealed class LeaderboardTab : Serializable {

    data class PublicType(val type: LeaderboardType) : LeaderboardTab()

    data class OrganizationRule(val ruleType: OrganizationLeaderboard.RuleType) : LeaderboardTab()

    /** 编码为 "PUBLIC:类型" 或 "ORG:规则" 形式的参数 */
    fun toArg(): String = when (this) {
        is PublicType -> "PUBLIC:${type.name}"
        is OrganizationRule -> "ORG:${ruleType.name}"
    }

    /**
     * Hashes the argument string, so equal tabs always share an id, but distinct tabs can still
     * collide.
     */
    val stableId: Long
        get() = toArg().hashCode().toLong()

    companion object {
        fun fromArg(arg: String): LeaderboardTab? {
            // Limit 2 keeps any later colons in the name part; unknown prefixes or enum names
            // return null instead of throwing.
            val parts = arg.split(":", limit = 2)
            if (parts.size != 2) return null
            return when (parts[0]) {
                "PUBLIC" -> runCatching { LeaderboardType.valueOf(parts[1]) }.getOrNull()
                    ?.let { publicType(it) }
                "ORG" -> runCatching { OrganizationLeaderboard.RuleType.valueOf(parts[1]) }
                    .getOrNull()?.let { OrganizationRule(it) }
                else -> null
            }
        }

        fun publicType(type: LeaderboardType): LeaderboardTab = PublicType(type)

        // Holds one tab per LeaderboardType entry, in declaration order.
        val publicTabs: List<LeaderboardTab> = LeaderboardType.entries.map { PublicType(it) }
    }
}
