package com.prironex.android.model.snowball

import java.io.Serializable

/**
 * 区间累计任务详情（单个区间）
 * @param cumulativeCompleteTaskCount 累计完成的任务数
 * @param topStages 最关键的阶段
 * @param otherStages 其他重要阶段
 * */
data class SnowballChallengeCumulativeTaskRewardDetails(
    val cumulativeCompleteTaskCount: Int,
    val topStages: List<StageInfo>,
    val otherStages: List<StageInfo>,
) : Serializable {

    /**
     * Size tier of a stage's reward. Declaration order sets ordinal and compareTo, so SMALL <
     * MIDDLE < BIG; reordering changes any comparison or ordinal-based mapping.
     */
    enum class RewardType { SMALL, MIDDLE, BIG }

    /**
     * 关键信息
     * @param completeTaskCount 阶段完成的任务数
     * @param canClaim 是否可以领取
     * @param isClaimed 是否已经领取
     * @param claimedReward 已领取的奖励内容
     * @param availableReward 可领取的奖励内容
     * @param rewardType 奖励类型
     */
    data class StageInfo(
        val completeTaskCount: Int,
        val canClaim: Boolean,
        val isClaimed: Boolean,
        val claimedReward: ActivityReward? = null,
        val availableReward: ActivityReward? = null,
        val rewardType: RewardType,
    ) : Serializable
}
