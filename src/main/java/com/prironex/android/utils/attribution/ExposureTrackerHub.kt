/*
 * Keeps a per-scene registry of exposure trackers, held by weak references so the registry never
 * keeps a tracker alive. List-replacement notices, segment lookups and overlay blocking reach
 * every live tracker. Cleared references are pruned on register and unregister. Overlay blocking
 * is one depth shared by all scenes, and register copies it into the tracker.
 */
package com.prironex.android.utils.attribution

import java.lang.ref.WeakReference
import kotlin.math.max

/**
 * 全局曝光 tracker 注册表，按 scene 分组。
 *
 * 仅保存弱引用。
 */
object ExposureTrackerHub {
    private val trackers = mutableMapOf<ListTrackingStore.Scene, MutableList<WeakReference<ExposureTracker>>>()
    /**
     * Nesting depth of overlays. Trackers only flip at the 0↔1 transitions: after two blocked=true
     * calls and one false, depth is 1 and trackers stay blocked. Extra false calls stop at zero.
     */
    private var overlayDepth = 0

    fun register(tracker: ExposureTracker, scene: ListTrackingStore.Scene) {
        val list = trackers.getOrPut(scene) { mutableListOf() }
        list.removeAll { it.get() == null }
        // 同一 tracker 只登记一次
        if (list.none { it.get() === tracker }) list.add(WeakReference(tracker))
        tracker.setOverlayBlocked(overlayDepth > 0)
    }

    fun unregister(tracker: ExposureTracker, scene: ListTrackingStore.Scene) {
        val list = trackers.getOrPut(scene) { mutableListOf() }
        list.removeAll { it.get() == null || it.get() === tracker }
    }

    /**
     * 列表整表替换时，通知该 scene 下所有存活 tracker 闭段。
     */
    fun notifyListReplaced(scene: ListTrackingStore.Scene) {
        trackers[scene]?.forEach { it.get()?.onListReplaced() }
    }

    /** 找到该 scene 下任一存活 tracker 当前进行中的 segment。 */
    fun activeSegment(contentId: String, scene: ListTrackingStore.Scene): ExposureTracker.OpenSegment? {
        trackers[scene].orEmpty().forEach { ref ->
            val tracker = ref.get() ?: return@forEach
            val seg = tracker.activeSegment(contentId)
            if (seg != null) return seg
        }
        return null
    }

    fun setOverlayBlocked(blocked: Boolean) {
        if (blocked) {
            overlayDepth += 1
            if (overlayDepth == 1) forEachTracker { it.setOverlayBlocked(true) }
        } else {
            overlayDepth = max(0, overlayDepth - 1)
            if (overlayDepth == 0) forEachTracker { it.setOverlayBlocked(false) }
        }
    }

    private inline fun forEachTracker(body: (ExposureTracker) -> Unit) {
        trackers.values.forEach { list ->
            list.forEach { ref -> ref.get()?.let(body) }
        }
    }
}
