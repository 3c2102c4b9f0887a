package com.prironex.android.enumtype

enum class AlertTypeEnum {
    /**
     * Default first, so it holds ordinal 0.
     */
    ALERT_TYPE_UNSPECIFIED,//默认
    ALERT_TYPE_COUPON,//优惠券弹窗
    ALERT_TYPE_VIP,//会员弹窗
    ALERT_TYPE_INVITED,//邀请弹窗
    ALERT_TYPE_ANNOUNCEMENT,//公告
    ALERT_TYPE_FEATURE_GUIDE,//功能引导
    ALERT_TYPE_TODAY_PROFICIENCY_CHANGE,// 今日跨级提示
}
