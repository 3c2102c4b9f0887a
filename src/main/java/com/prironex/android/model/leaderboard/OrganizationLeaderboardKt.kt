/*
 * Adds display helpers to OrganizationLeaderboard, exposed to Java as OrganizationLeaderboardKt.
 */
@file:JvmName("OrganizationLeaderboardKt")

package com.prironex.android.model.leaderboard

// The composite tab always comes first, followed by the tabs of the configured rules in tab order.
val OrganizationLeaderboard.visibleRuleTabs: List<OrganizationLeaderboard.RuleType>
    get() {
        // The set drops duplicate and UNSPECIFIED rule types, so two CHECK_IN_DAYS rules still
        // give one tab.
        val existingRuleTypes = rules.map { it.ruleType }.filter { it != OrganizationLeaderboard.RuleType.UNSPECIFIED }.toSet()
        return listOf(OrganizationLeaderboard.RuleType.COMPOSITE) + OrganizationLeaderboard.ruleTabOrder.filter { it != OrganizationLeaderboard.RuleType.COMPOSITE && existingRuleTypes.contains(it) }
    }

val OrganizationLeaderboard.statsDateRangeDisplayText: String
    get() {
        // Every hyphen in both bounds is replaced, so a-b and c-d become a/b~c/d.
        return "${statsDateRange.from.replace("-", "/")}~${statsDateRange.to.replace("-", "/")}"
    }
