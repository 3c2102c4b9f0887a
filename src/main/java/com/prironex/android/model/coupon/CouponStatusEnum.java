/*
 * Enumerates coupon validity; declaration order is unspecified, valid, invalid.
 */
package com.prironex.android.model.coupon;

public enum CouponStatusEnum {
     COUPON_STATUS_UNSPECIFIED,    // 未指定
     COUPON_STATUS_OK,             // 有效状态
     COUPON_STATUS_INVALID         // 无效状态
}
