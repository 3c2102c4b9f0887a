package com.prironex.android.model.coupon;

/**
 * 用户优惠券状态枚举类
 * 定义优惠券的各种使用状态
 */
public enum UserCouponStatusEnum {
    /**
     * 未指定状态
     */
    USER_COUPON_STATUS_UNSPECIFIED,

    /**
     * 未使用状态
     * 表示优惠券尚未使用
     */
    USER_COUPON_STATUS_UNUSED,

    /**
     * 已使用状态
     * 表示优惠券已被使用
     */
    USER_COUPON_STATUS_USED,

    /**
     * 已过期状态
     * 表示优惠券超出使用期限
     */
    USER_COUPON_STATUS_EXPIRED,

    /**
     * 已废止状态
     * 表示优惠券已被废止
     */
    USER_COUPON_STATUS_ABOLISHED
}
