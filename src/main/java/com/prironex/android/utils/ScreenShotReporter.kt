/*
 * Handles screenshot callbacks by sending a SCREEN_SHOT event tagged with the current page name to
 * EventTrackQueueUtil. A timestamp shared in ScreenShotUtils drops shots that come within 2000 ms
 * of the last accepted one.
 */
package com.prironex.android.utils

import android.content.Context

import com.prironex.android.model.EventInfo
import com.prironex.android.model.EventTrackReq

import java.lang.ref.WeakReference

class ScreenShotReporter : ScreenShotUtils.OnScreenShotListener {
    override fun onShot(imagePath: String, context: WeakReference<Context?>) {
        val now = System.currentTimeMillis()
        val last = ScreenShotUtils.lastShotTime.get()

        // 防抖：太快连续触发不处理
        if (now - last < 2000) return
        // Only accepted shots move the timestamp. For shots at 0, 1500 and 2500 ms, the one at
        // 1500 is dropped and the one at 2500 is reported.
        ScreenShotUtils.lastShotTime.set(now)

        // 取当前前台页面名称
        val pageId = PageManager.getCurrentPageName()
        // No event is built when the page name is empty.
        if(pageId.isNotEmpty()) {
            val report = EventTrackReq(
                EventInfo(
                    "SCREEN_SHOT",
                    pageId,
                    ""
                )
            )
            EventTrackQueueUtil.reportEventTrack(report)
        }
    }
}
