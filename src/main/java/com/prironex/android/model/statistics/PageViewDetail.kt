package com.prironex.android.model.statistics

import java.io.Serializable

// 埋点 页面浏览
data class PageViewDetail(
    var pageName: String,   // 页面名
):Serializable
