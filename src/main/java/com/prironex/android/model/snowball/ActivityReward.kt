/*
 * Carries one reward whose parts are all optional and may each be null.
 */
package com.prironex.android.model.snowball

import com.prironex.android.model.coupon.UserCoupon
import java.io.Serializable

data class ActivityReward(
    val redeemCode: String? = null,
    val vipDays: Int? = null,
    val vipHours: Int? = null,
    val dailyScoreAmount: Int? = null,
    val foreverScoreAmount: Int? = null,
    val coupon: UserCoupon? = null,
    val totalDays: Int? = null,
) : Serializable {
    /**
     * Nulls count as zero: vipDays null and vipHours 3 give 3 > 0, so true.
     */
    val hasVip: Boolean
        get() = (vipDays ?: 0) + (vipHours ?: 0) > 0
}
