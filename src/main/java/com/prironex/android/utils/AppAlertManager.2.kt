package com.prironex.android.utils

import com.prironex.android.enumtype.AlertNameEnum
import com.prironex.android.enumtype.AlertTypeEnum
import com.prironex.android.model.appAlert.AppAlert
import com.prironex.android.model.appAlert.AppAlertSubtype
import com.prironex.android.model.appAlert.AppAlertType

/**
 * Maps an alert to its tracking type. Any type not listed gives null, so callers must handle a
 * missing value.
 */
val AppAlert.trackAlertType: AlertTypeEnum?
    get() = when(this.type) {
        AppAlertType.PROMOTION -> AlertTypeEnum.ALERT_TYPE_COUPON
        AppAlertType.ANNOUNCEMENT -> AlertTypeEnum.ALERT_TYPE_ANNOUNCEMENT
        // Both guide kinds share one tracking type. trackAlertName still tells them apart.
        AppAlertType.FEATURE, AppAlertType.OPEN_NOTIFICATION_GUIDE -> AlertTypeEnum.ALERT_TYPE_FEATURE_GUIDE
        else -> null
    }

/**
 * Tracking name for an alert. Null for unlisted types, and for PROMOTION alerts whose subtype is
 * not listed below.
 */
val AppAlert.trackAlertName: AlertNameEnum?
    get() = when(type) {
        AppAlertType.PROMOTION ->  {
            when(subtype) {
                AppAlertSubtype.PROMOTION_TARGETED_LARGE_DISCOUNT -> AlertNameEnum.ALERT_NAME_PROMOTION_TARGETED_LARGE_DISCOUNT
                AppAlertSubtype.PROMOTION_1_YUAN_VIP -> AlertNameEnum.ALERT_NAME_PROMOTION_1_YUAN_VIP
                AppAlertSubtype.PROMOTION_UNPAID_ORDER_SEND_COUPON -> AlertNameEnum.ALERT_NAME_PROMOTION_UNPAID_ORDER_SEND_COUPON
                AppAlertSubtype.PROMOTION_VIP_WILL_EXPIRE -> AlertNameEnum.ALERT_NAME_PROMOTION_VIP_WILL_EXPIRE
                AppAlertSubtype.PROMOTION_VIP_EXPIRED -> AlertNameEnum.ALERT_NAME_PROMOTION_VIP_EXPIRED
                AppAlertSubtype.PROMOTION_EXPERIENCE_VIP_SHINING_MOMENTS -> AlertNameEnum.ALERT_NAME_PROMOTION_EXPERIENCE_VIP_SHINING_MOMENTS
                else -> null
            }
        }
        AppAlertType.ANNOUNCEMENT -> AlertNameEnum.ALERT_NAME_ANNOUNCEMENT
        AppAlertType.FEATURE -> AlertNameEnum.ALERT_NAME_FEATURE_GUIDE
        AppAlertType.OPEN_NOTIFICATION_GUIDE -> AlertNameEnum.ALERT_NAME_OPEN_NOTIFICATION_GUIDE
        else -> null
    }
