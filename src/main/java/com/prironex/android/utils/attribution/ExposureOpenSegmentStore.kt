/*
 * Holds unfinished exposure segments in memory, grouped by owner key, and hands a copy of that
 * state to AttributionIO after every change. On the next launch, segments written by the previous
 * run are read back. They are turned into tracking events, and the disk copy is emptied.
 * replaceAll and remove mutate the map, and both end by calling persist. flushPendingOnLaunch
 * discards any in-memory state and replaces it with what was loaded.
 */
package com.prironex.android.utils.attribution

import com.prironex.android.MyApplication
import com.prironex.android.model.statistics.ExposureSegmentDetail
import com.prironex.android.model.statistics.TrackingSection

/**
 * 按 ownerKey 在内存中保存尚未结束的 exposure segment 快照，每次变更后交给 AttributionIO 持久化。
 * App 启动时由 flushPendingOnLaunch 从磁盘恢复后入队发送。
 *
 * 结构：Map<ownerKey, List<Snapshot>>。
 */
object ExposureOpenSegmentStore {

    data class Snapshot(
        val eventId: String,
        val listId: String,
        val contentId: String,
        val section: TrackingSection? = null,
        val position: Int,
        val seq: Int,
        val maxVisibleRatio: Double,
        val msGe20: Int,
        val msGe50: Int,
        val msGe100: Int,
        val firstGe50Ts: String? = null,
    )

    private val byOwner = mutableMapOf<String, MutableList<Snapshot>>()

    // 持久化版本号，每次 persist 递增
    private var persistGeneration = 0

    /**
     * 替换某个 owner 的全部快照并持久化；快照为空时移除该 owner。
     */
    fun replaceAll(ownerKey: String, snapshots: List<Snapshot>) {
        // Dropping the owner on an empty list keeps empty entries out of the map and out of the
        // saved data.
        if (snapshots.isEmpty()) {
            byOwner.remove(ownerKey)
        } else {
            // Copying means later changes to the caller's list do not change the stored snapshots.
            byOwner[ownerKey] = snapshots.toMutableList()
        }
        persist()
    }

    /** 从所有 owner 中移除指定 eventId 的快照 */
    fun remove(eventId: String) {
        // Iterates over a copy of the keys because entries are removed from the map inside the
        // loop.
        val keys = byOwner.keys.toList()
        for (key in keys) {
            val list = byOwner[key] ?: continue
            list.removeAll { it.eventId == eventId }
            if (list.isEmpty()) byOwner.remove(key)
        }
        // Writes even when no snapshot matched the eventId.
        persist()
    }

    /**
     * App 启动时从磁盘恢复仍在进行中的 ExposureOpenSegmentStore 快照并入队发送。
     * 顺序：load → 清空内存 → 写盘（清空磁盘）→ 入队。
     */
    fun flushPendingOnLaunch() {
        // The !! below throws if the application instance is null.
        val ctx = MyApplication.getInstance()

        // 从磁盘加载后立即清空，确保只入队一次
        byOwner.clear()
        byOwner.putAll(AttributionIO.loadOpenExposureSegments(ctx!!))
        // The loaded snapshots are flattened, and the map is then cleared. The persist call that
        // follows therefore saves an empty map, so a later launch will not send these segments
        // again.
        val snapshots = byOwner.values.flatten().also {
            byOwner.clear()
        }
        // 写盘，清空磁盘上的快照
        persist()

        for (snap in snapshots) {
            // The snapshot's eventId and listId become the event's own.
            val baseEvent = TrackingEventQueue.makeBaseEvent(
                eventId = snap.eventId,
                listId = snap.listId,
                contentId = snap.contentId,
            )
            baseEvent.exposureSegment = ExposureSegmentDetail(
                seq = snap.seq,
                position = snap.position,
                section = snap.section,
                maxVisibleRatio = snap.maxVisibleRatio,
                msGe20 = snap.msGe20,
                msGe50 = snap.msGe50,
                msGe100 = snap.msGe100,
                firstGe50Ts = snap.firstGe50Ts,
            )
            // Events are queued in map order, and within each owner in list order.
            TrackingEventQueue.enqueue(baseEvent)
        }
    }

    /**
     * 递增版本号，并把当前内存状态的副本交给 AttributionIO 写盘。
     */
    private fun persist() {
        // Each write carries a higher generation number. It is passed to AttributionIO with a copy
        // of every list, so later mutation of byOwner does not change the data being saved.
        persistGeneration++
        val ctx = MyApplication.getInstance()
        // 浅拷贝 byOwner 的内容
        val snapshot = byOwner.mapValues { it.value.toList() }
        AttributionIO.saveOpenExposureSegments(ctx, snapshot, persistGeneration)
    }
}
