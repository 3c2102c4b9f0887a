/*
 * Builds a tracking event for a pop-up alert and hands it to EventTrackQueueUtil's reporting
 * queue.
 */
package com.prironex.android.utils

import com.prironex.android.enumtype.AlertTypeEnum
import com.prironex.android.enumtype.EventTrackType
import com.prironex.android.model.EventInfo
import com.prironex.android.model.EventTrackReq

/**
 * 弹窗埋点
 */
object AlertTrackUtil {


    @JvmStatic
    fun report(eventType: EventTrackType, alertType:AlertTypeEnum,alertName:String,pageName: String){
        val eventInfo = EventInfo(eventType.name,pageName,"")
        // Both enums are sent by constant name, set on the event after it is built and before
        // queuing.
        eventInfo.alertType = alertType.name
        eventInfo.alertName = alertName
        EventTrackQueueUtil.reportEventTrack(EventTrackReq(eventInfo))
    }
}
