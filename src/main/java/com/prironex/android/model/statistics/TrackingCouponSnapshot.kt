/*
 * Records coupon figures as nullable strings that default to null, so any may be absent.
 */
package com.prironex.android.model.statistics

import java.io.Serializable

data class TrackingCouponSnapshot (
    var goodsId: String? = null,
    var amountBefore: String? = null,
    var discount: String? = null,
    var validTotalSec: String? = null,
    var validRemainSec: String? = null
) : Serializable
