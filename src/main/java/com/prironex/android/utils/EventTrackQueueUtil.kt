/*
 * Queues tracking requests and sends them on the caller's thread. Each add drains the queue at
 * once, passing every polled request to ServerManager.eventTrack.
 */
package com.prironex.android.utils

import com.prironex.android.enumtype.ButtonNameEnum
import com.prironex.android.enumtype.EventTrackType
import com.prironex.android.model.EventInfo
import com.prironex.android.model.EventTrackReq
import com.prironex.android.network.ServerManager

import java.util.concurrent.ConcurrentLinkedQueue

// 事件上报使用线程安全队列
object EventTrackQueueUtil {
    val queue = ConcurrentLinkedQueue<EventTrackReq>()

    // 添加
    fun reportEventTrack(eventTrackReq: EventTrackReq) {
        queue.add(eventTrackReq)

        if (queue.isNotEmpty()) {
            startEventTask()
        }
    }

    // 上报按钮点击
    fun reportButtonEvent(buttonName: ButtonNameEnum, pageName: String = "") {
        // The event type is CLICK_BUTTON, and pageName defaults to empty.
        reportEventTrack(EventTrackReq(EventInfo(EventTrackType.CLICK_BUTTON.name, pageName, buttonName.name)))
    }

    // 依次上报队列中的事件，直到队列为空
    private fun startEventTask() {

        // Concurrent callers may drain at the same time, and poll gives each request to only one
        // of them.
        while (queue.isNotEmpty()) {
            L.i("循环执行队列")
            val req = queue.poll()
            ServerManager.eventTrack(req)
        }
    }
}
