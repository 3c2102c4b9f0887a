/*
 * Event tracking record; only the three constructor fields count in data-class equals, hashCode,
 * copy and toString.
 */
package com.prironex.android.model

import com.prironex.android.enumtype.ShareEnumType

/**
 * 事件跟踪
 */

data class EventInfo(
    var eventType:String,
    var pageName:String, //页面名称
    var buttonName:String //按钮名称
) {
    //分享类型
    var shareType: ShareEnumType?=null
    //弹窗类型
    var alertType:String=""
    var alertName:String=""//弹窗标题
}
