package com.prironex.android.model

import java.io.Serializable

/**
 * 邀请奖励
 */
data class InviteReward(
    var vipDays: Int,
    var cash: Int,
    var chestnutScoreNum: Int
):Serializable
