package com.prironex.android.model.statistics

import java.io.Serializable

// 埋点 访问支付
data class PayVisitDetail(
    var entry: PayVisitEntry,           // 来源
    var buttonName: String? = null,                // 按钮
    var triggerReason: String? = null,             // 触发原因
    var pageName: String,                  // 页面名
    var initiator: TrackingInitiator,       // 产生方
    var sourceCtaId: String? = null,               // 来源CTA ID
    var sceneCourseId: String? = null,             // 看到课程
    var unitId: String? = null,                    // 来源学习单元
    var studyPlanId: String? = null,               // 来源学习计划
    var coursePackageId: String? = null,           // 来源训练营
    var ieltsMockTestId: String? = null,           // 来源雅思模考
    var vip: TrackingVipSnapshot? = null,
    var coupon: TrackingCouponSnapshot? = null
):Serializable
