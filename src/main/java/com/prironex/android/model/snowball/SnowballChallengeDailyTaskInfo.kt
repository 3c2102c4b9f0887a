/*
 * Carries a snowball challenge's daily tasks, their progress counters and an expiry as plain
 * Serializable data with no behaviour of its own.
 */
package com.prironex.android.model.snowball

import com.prironex.android.model.dailyTask.ActivityDailyTask

import java.io.Serializable

data class SnowballChallengeDailyTaskInfo (
    val tasks: List<ActivityDailyTask>,
    val stat: Stat,
    val canClaimCumulativeTaskRewardCount: Int,
    val expirationTimestamp: Int
): Serializable{
    /**
     * Nested counters, also Serializable, so the enclosing object can be serialized whole.
     */
    data class Stat(
        val totalTaskCount: Int,
        val completedTaskCount: Int,
        val canCompleteTaskCount: Int,
        val cumulativeCompleteTaskCount: Int
    ): Serializable
}
