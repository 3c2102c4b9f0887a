package com.prironex.android.model

//事件跟踪参数请求
data class EventTrackReq(
    var event:EventInfo
)
