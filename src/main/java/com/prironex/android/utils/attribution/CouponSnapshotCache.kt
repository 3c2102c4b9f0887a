/*
 * Keeps the user's usable coupons and an optional recommended goods id and amount in memory, so
 * tracking code can attach a coupon snapshot to events. Callers feed data through remember, and
 * snapshot later reads it back to describe the coupon that expires soonest. Both methods share the
 * object's fields and measure time in epoch seconds. snapshot returns null until remember has
 * stored at least one coupon that is still valid.
 */
package com.prironex.android.utils.attribution

import com.prironex.android.model.coupon.UserCoupon
import com.prironex.android.model.statistics.TrackingCouponSnapshot
import kotlin.math.max

/** Caches the user's usable coupons and the recommended goods context for tracking snapshots. */
object CouponSnapshotCache {
    private data class CachedCoupon(
        val discount: String,
        val goodsId: String?,
        val validStartAt: Long,
        val validEndAt: Long,
    )

    private var coupons: List<CachedCoupon> = emptyList()
    private var recommendedGoodsId: String? = null
    private var recommendedAmountBefore: String? = null

    /**
     * Remembers the unused, not yet expired coupons (only if there are any) and an optional
     * recommended product context.
     */
    fun remember(
        coupons: List<UserCoupon>,
        goodsId: String? = null,
        amountBefore: String? = null,
    ) {
        val now = nowSec()
        // A coupon is kept only if its status is null, empty or the unused value and it has not
        // expired; entries without a coupon are dropped. If nothing is left, the earlier cached
        // list stays in place instead of being cleared.
        coupons
            .filter {
                (it.status.isNullOrEmpty() || it.status == "USER_COUPON_STATUS_UNUSED") &&
                    it.validEndAt > now
            }
            .mapNotNull { userCoupon ->
                val coupon = userCoupon.coupon ?: return@mapNotNull null
                CachedCoupon(
                    discount = discountText(coupon.value.toDouble()),
                    goodsId = coupon.supportedGoodsIds?.firstOrNull(),
                    validStartAt = userCoupon.validStartAt,
                    validEndAt = userCoupon.validEndAt,
                )
            }
            .takeIf { it.isNotEmpty() }
            ?.let { this.coupons = it }

        // The amount is only updated together with a goods id, and neither value is ever reset to
        // null here.
        if (!goodsId.isNullOrEmpty()) {
            recommendedGoodsId = goodsId
            if (!amountBefore.isNullOrEmpty()) recommendedAmountBefore = amountBefore
        }
    }

    fun snapshot(): TrackingCouponSnapshot? {
        val now = nowSec()
        // Filters again because cached coupons may have expired since remember ran. For example,
        // with end times 100 and 200 and now at 150, the coupon ending at 200 is chosen.
        val coupon = coupons
            .filter { it.validEndAt > now }
            .minByOrNull { it.validEndAt }
            ?: return null
        // For start 1000, end 4600 and now 2000, the total validity is "3600" and the remaining
        // time is "2600"; max clamps either value at 0.
        return TrackingCouponSnapshot(
            recommendedGoodsId ?: coupon.goodsId,
            recommendedAmountBefore,
            coupon.discount,
            max(0L, coupon.validEndAt - coupon.validStartAt).toString(),
            max(0L, coupon.validEndAt - now).toString(),
        )
    }

    /**
     * Whole values lose the fraction, so 5.0 gives "5" and 5.5 gives "5.5".
     */
    private fun discountText(value: Double): String =
        if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()

    private fun nowSec(): Long = System.currentTimeMillis() / 1000
}
