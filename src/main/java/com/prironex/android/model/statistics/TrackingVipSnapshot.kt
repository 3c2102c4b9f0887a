/*
 * Serializable holder of VIP status and an optional expiry time string.
 */
package com.prironex.android.model.statistics

import java.io.Serializable

data class TrackingVipSnapshot(
    var isVip: Boolean,
    /** 会员到期时间（Unix 时间），可为空 */
    var expireAtUnix: String? = null,
) : Serializable
