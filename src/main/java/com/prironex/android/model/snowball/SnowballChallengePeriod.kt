/*
 * Models one period of a streak challenge: its date range, per-day stats, summary Stat, and the
 * rewards and target streak days for this period, the next period and the remedy-card routes. Most
 * values come in through the constructor, and the class only derives a few answers from them. All
 * three types implement Serializable, so the nested DayStat and Stat values can be serialized
 * along with the period.
 */
package com.prironex.android.model.snowball

import com.prironex.android.model.DateRange
import com.prironex.android.model.lesson.challenge.ChallengeInfoStatusEnum
import java.io.Serializable

/**
 * needsStreakDays is just the number of DayStat entries, so seven entries means seven required
 * days. isInterruptedAfterLastPeriod is false while stat.isInChallengePeriod is true; once the
 * period has ended, a current streak of 5 against a target of 7 gives true. canUseRemedyCard is
 * true if any one of the three remedy flags in Stat is set. The remedy reward and remedy target
 * fields default to null when no remedy route is supplied.
 */
data class SnowballChallengePeriod(
    val dateRange: DateRange,
    val dayStats: List<DayStat>,
    val afterPeriodDayStats: List<DayStat> = emptyList(),
    val stat: Stat,
    /** 挑战当期的奖励 */
    val thisPeriodReward: ActivityReward,
    /** 挑战下一期的奖励 */
    val nextPeriodReward: ActivityReward,
    /** 使用补救，挑战下一期的奖励 */
    val remedyCardUsedNextPeriodReward: ActivityReward? = null,
    /** 使用补救，挑战尾期的奖励 */
    val remedyCardUsedEndPeriodReward: ActivityReward? = null,
    /** 挑战下一期，需要连击的天数 */
    val nextPeriodNeedsStreakDays: Int,
    /** 挑战下一期，目标连击天数 */
    val nextPeriodTargetStreakDays: Int,
    /** 使用补救，挑战下一期，目标连击天数 */
    val remedyCardUsedNextPeriodTargetStreakDays: Int? = null,
    /** 使用补救，挑战尾期，目标连击天数 */
    val remedyCardUsedEndPeriodTargetStreakDays: Int? = null,
): Serializable {
    /** 挑战当期，总共需要连击的天数 */
    val  needsStreakDays: Int
        get() = dayStats.size

    /**
     * @param isActive 是否不是虚用的数据，而是挑战期生效的数据
     */
    data class DayStat(val date: String, val day: Int, val canClaimReward: Boolean, val isRewardClaimed: Boolean, val isWin: Boolean, val isRemedyCardUsed:Boolean=false, val canUseRemedyCard: Boolean = false, val isToday: Boolean, val isActive: Boolean, val reward: ActivityReward? = null): Serializable

    /**
     * The remedy flags default to false and the remedy counts and streaks default to 0, so a Stat
     * built without remedy data offers no remedy option.
     */
    data class Stat(
        /** 挑战开始前的连击天数 */
        val startStreakDays: Int,
        val targetStreakDays: Int,
        val canEndChallenge: Boolean,
        val canContinueChallenge: Boolean,
        /** 在不在挑战期中 */
        val isInChallengePeriod: Boolean,

        val challengeStatus: ChallengeInfoStatusEnum,

        /** 补救卡，能否回归挑战 */
        val canUseRemedyCardReturnChallenge: Boolean = false,
        /** 补救卡，能否结束挑战到尾期 */
        val canUseRemedyCardEndChallenge: Boolean = false,
        /** 补救卡，能否继续挑战当期 */
        val canUseRemedyCardContinueChallenge: Boolean = false,

        /** 补救卡，需要的数量，才能回归挑战 */
        val returnChallengeRequiredRemedyCardCount: Int = 0,
        /** 补救卡，需要的数量，才能结束挑战 */
        val endChallengeRequiredRemedyCardCount: Int = 0,
        /** 补救卡，需要的数量，才能继续挑战当期 */
        val continueChallengeRequiredRemedyCardCount: Int = 0,

        /** 使用补救卡后的连续打卡天数，用于回归挑战 */
        val afterReturnChallengeRemedyCardUsedStreakDays: Int = 0,
        /** 使用补救卡后的连续打卡天数，用于结束挑战到尾期 */
        val afterEndChallengeRemedyCardUsedStreakDays: Int = 0,
        /** 使用补救卡后的连续打卡天数，用于继续挑战当期 */
        val afterContinueChallengeRemedyCardUsedStreakDays: Int = 0,
    ): Serializable

    /** 当前期，是否结束后，导致挑战中断 */
    fun isInterruptedAfterLastPeriod(currentStreakDays: Int): Boolean {
        // 当期时间到了，且如果连击天数，小于目标，导致挑战中断
        return  !stat.isInChallengePeriod && currentStreakDays < stat.targetStreakDays
    }
    /** 能否使用补救 */
    val  canUseRemedyCard: Boolean
        get() =  stat.canUseRemedyCardReturnChallenge || stat.canUseRemedyCardEndChallenge || stat.canUseRemedyCardContinueChallenge
}
