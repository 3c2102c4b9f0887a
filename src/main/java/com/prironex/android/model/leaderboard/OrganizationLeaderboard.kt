/*
 * Models an organization's leaderboard as read through Gson: its texts, the date range its stats
 * cover, and weighted rules that each pair a rule type with a scoring mode. The SerializedName
 * values map wire strings onto enum constants, and the companion fixes the order of rule tabs.
 */
package com.prironex.android.model.leaderboard

import com.google.gson.annotations.SerializedName
import com.prironex.android.model.DateRange
import java.io.Serializable

data class OrganizationLeaderboard(
    val id: String,
    val name: String,
    val announcement: String,
    val ruleSummary: String,
    val statsDateRange: DateRange,
    val rules: List<Rule>,
    val isExpired: Boolean = false
) : Serializable {
    data class Rule(
        val ruleType: RuleType,
        val scoringMode: ScoringMode,
        val weight: Int
    ) : Serializable

    enum class RuleType {
        @SerializedName("ORG_RULE_TYPE_UNSPECIFIED")
        UNSPECIFIED,

        @SerializedName("COMPOSITE")
        COMPOSITE,

        @SerializedName("CHECK_IN_DAYS")
        CHECK_IN_DAYS,

        @SerializedName("COURSE_CREDITS")
        COURSE_CREDITS,

        @SerializedName("EQUIVALENT_PROGRESS")
        EQUIVALENT_PROGRESS
    }

    enum class ScoringMode {
        @SerializedName("LEADERBOARD_SCORING_MODE_UNSPECIFIED")
        UNSPECIFIED,

        @SerializedName("BY_COMPLETION")
        BY_COMPLETION,

        @SerializedName("BY_RANKING")
        BY_RANKING
    }

    companion object {
        /**
         * Holds every rule type except UNSPECIFIED; visibleRuleTabs keeps only those present in
         * rules, so this list decides tab order.
         */
        val ruleTabOrder: List<RuleType> = listOf(
            RuleType.COMPOSITE,
            RuleType.CHECK_IN_DAYS,
            RuleType.COURSE_CREDITS,
            RuleType.EQUIVALENT_PROGRESS
        )
    }
}
