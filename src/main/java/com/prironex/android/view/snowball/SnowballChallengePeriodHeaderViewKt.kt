/*
 * Extension properties on SnowballChallengePeriod that format its date range and compare this
 * period's reward with the next one. The percent and VIP-hour properties call their function forms
 * with useRemedyCard false. Passing true uses remedyCardUsedNextPeriodReward when it is non-null
 * and falls back to nextPeriodReward otherwise.
 */
@file:JvmName("SnowballChallengePeriodHeaderViewKt")

package com.prironex.android.view.snowball

import com.prironex.android.model.snowball.SnowballChallengePeriod

val SnowballChallengePeriod.timeWindowDisplayText: String
    get() {
        // Each dash in both dates becomes a dot, and the range is wrapped in full-width
        // parentheses with a tilde between the two ends.
        return "（${dateRange.from.replace("-", ".")} ~ ${dateRange.to.replace("-", ".")}）"
    }

val SnowballChallengePeriod.nextPeriodRewardHasVip: Boolean
    get() {
        return nextPeriodReward.hasVip
    }

val SnowballChallengePeriod.thisPeriodRewardHasVip: Boolean
    get() {
        return thisPeriodReward.hasVip
    }

val SnowballChallengePeriod.nextPeriodRewardCanGetMoreChestnutScorePercent: Int
    get() {
        return nextPeriodRewardCanGetMoreChestnutScorePercent(false)
    }

//获取更多栗子积分
fun SnowballChallengePeriod.nextPeriodRewardCanGetMoreChestnutScorePercent(useRemedyCard: Boolean): Int {
    val nextPeriodReward = (if (useRemedyCard) remedyCardUsedNextPeriodReward else null)
        ?: this.nextPeriodReward
    val nextForeverScore = nextPeriodReward?.foreverScoreAmount ?: 0
    val thisForeverScore = thisPeriodReward.foreverScoreAmount ?: 0
    // Integer percent growth that truncates toward zero: this 100 and next 150 give 50, and this
    // 300 and next 200 give -33. A missing next reward counts as 0 and gives -100, and a zero
    // current amount returns 0 instead of dividing by zero.
    return if (thisForeverScore>0)  (nextForeverScore - thisForeverScore)*100 / thisForeverScore else 0
}

val SnowballChallengePeriod.nextPeriodRewardCanGetMoreVipHours: Int
    get() {
        return nextPeriodRewardCanGetMoreVipHours(false)
    }

//获取更多VIP小时数
fun SnowballChallengePeriod.nextPeriodRewardCanGetMoreVipHours(useRemedyCard: Boolean): Int {
    val nextPeriodReward = (if (useRemedyCard) remedyCardUsedNextPeriodReward else null)
        ?: this.nextPeriodReward
    val nextVipHours = nextPeriodReward?.vipHours ?: 0
    val thisVipHours = thisPeriodReward.vipHours ?: 0
    // Plain difference with nulls counted as 0, so it is negative when the next reward has fewer
    // VIP hours.
    return nextVipHours - thisVipHours
}
