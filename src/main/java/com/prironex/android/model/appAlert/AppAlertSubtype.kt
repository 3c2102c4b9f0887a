/*
 * Finer alert categories; since AppAlert.subtype is nullable, an alert may carry none of these.
 */
package com.prironex.android.model.appAlert

enum class AppAlertSubtype {
    SUBTYPE_UNSPECIFIED,
    PROMOTION_TARGETED_LARGE_DISCOUNT,
    PROMOTION_1_YUAN_VIP,
    PROMOTION_UNPAID_ORDER_SEND_COUPON,
    PROMOTION_VIP_WILL_EXPIRE,
    PROMOTION_VIP_EXPIRED,
    PROMOTION_EXPERIENCE_VIP_SHINING_MOMENTS,
}
