package com.prironex.android.model.statistics

import java.io.Serializable

// 埋点 离开支付
data class PayLeaveDetail(
    var leaveMethod: TrackingLeaveMethod
):Serializable
