package com.prironex.android.model.festival

/**
 * 首页活动信息
 *
 */
data class FestivalInfo(
    /** 活动id */
    var id: String,
    /** 活动名称 */
    var title: String,
    /** 首页海报 */
    var bannerImgUrl: String,
    /** 活动落地页URL */
    var landingPageUrl: String,
    /** 开始时间 */
    var startTimestamp: Long,
    /** 结束时间 */
    var endTimestamp: Long
)
