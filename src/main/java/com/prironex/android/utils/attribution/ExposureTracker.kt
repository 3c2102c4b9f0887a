/*
 * Tracks how long each list item stays visible and emits one tracking event per continuous
 * exposure. attach starts a self-reposting main-thread sample every 100ms. Each sample measures
 * the visible share of every item frame against the RecyclerView's visible rect, opening or
 * extending a segment in open for items at 0.2 or more. A segment whose item has been gone for 1s
 * is finished and enqueued. Every change to the set of open segments is mirrored into
 * ExposureOpenSegmentStore under ownerKey, and detach, list replacement, background, page leave or
 * an overlay end all open segments at once.
 */
package com.prironex.android.utils.attribution

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prironex.android.MyApplication
import com.prironex.android.model.statistics.ExposureSegmentDetail
import com.prironex.android.model.statistics.TrackingClientEvent
import com.prironex.android.model.statistics.TrackingSection
import kotlin.math.max

/**
 * 曝光可见性会话。
 *
 * 采样原理：visibleRatio = (itemFrame ∩ viewport).height / itemFrame.height，达到 0.2 视为可见。
 * 不可见 → 可见 开会话，可见 → 不可见且不可见累计满 1s 才关会话；段内逐采样累计
 * msGe20 / msGe50 / msGe100 与 maxVisibleRatio（区间差分计时）。
 *
 * 采样用主线程 Handler 每 100ms 执行一次，枚举 itemFrames 提供的 item 矩形。
 */
class ExposureTracker(
    private val listIdProvider: () -> String
) {
    /** 可见性判定键：contentId + 卡片区 + 位置。 */
    data class ItemKey(val contentId: String, val section: TrackingSection?, val position: Int)

    /**
     * 可见区间会话：持有段次序、最大可见比与各档可见时长、首次达到 50% 的时间，
     * 以及开始离开的候选时间。
     */
    data class OpenSegment(
        val id: String,
        val key: ItemKey,
        val listId: String,
        val seq: Int,
        val startAt: Long,
        var maxVisibleRatio: Float,
        var msGe20: Int,
        var msGe50: Int,
        var msGe100: Int,
        var firstGe50At: Long?,
        var lastSampleAt: Long,
        var lastVisibleRatio: Float,
        var leaveCandidateAt: Long?
    )

    /**
     * Insertion-ordered, so finishing and snapshots follow the order in which segments opened;
     * holds at most one segment per ItemKey.
     */
    private val open = LinkedHashMap<ItemKey, OpenSegment>()
    /**
     * Per-key exposure count that outlives finished segments and is cleared only by
     * onListReplaced, so a re-shown item gets the next seq.
     */
    private val seqByKey = LinkedHashMap<ItemKey, Int>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Identity hash of this tracker, used to scope its snapshots in the shared store.
     */
    private val ownerKey = System.identityHashCode(this).toString()
    private var overlayBlocked = false
    private var lastSampleRunAt = 0L
    private var previousSampleRunAt = 0L

    private var recyclerView: RecyclerView? = null
    private var itemFramesProvider: (() -> Map<ItemKey, Rect>)? = null

    /** 绑定 RecyclerView 与 item 矩形提供者，并开始采样。 */
    fun attach(recyclerView: RecyclerView, itemFrames: () -> Map<ItemKey, Rect>) {
        this.recyclerView = recyclerView
        this.itemFramesProvider = itemFrames
        startSampling()
    }

    /** 结束所有打开的段，停止采样并释放绑定。 */
    fun detach() {
        endAllSegments()
        handler.removeCallbacks(sampleRunnable)
        recyclerView = null
        itemFramesProvider = null
    }

    /** 列表项整体替换：先结束所有段，再清 seq 表。 */
    fun onListReplaced() {
        endAllSegments()
        seqByKey.clear()
    }

    /** 进入后台时结束所有段。 */
    fun onEnterBackground() {
        endAllSegments()
    }

    /** 页面离开时结束所有段。 */
    fun onLeavePage() {
        endAllSegments()
    }

    /**
     * Segments end only on a false-to-true change; while blocked, sample returns early, so nothing
     * new opens until the flag is cleared.
     */
    fun setOverlayBlocked(blocked: Boolean) {
        if (blocked && !overlayBlocked) {
            endAllSegments()
        }
        overlayBlocked = blocked
    }

    /** 按 contentId 查当前打开的段。 */
    fun activeSegment(contentId: String): OpenSegment? =
        open.values.firstOrNull { it.key.contentId == contentId }

    /**
     * Reposts itself after each run, so the loop continues until removeCallbacks in detach or
     * startSampling.
     */
    private val sampleRunnable = object : Runnable {
        override fun run() {
            sample()
            handler.postDelayed(this, SAMPLE_INTERVAL_MS)
        }
    }

    private fun startSampling() {
        // Removing first keeps a repeated attach from running two sampling loops.
        handler.removeCallbacks(sampleRunnable)
        handler.post(sampleRunnable)
    }

    /** 100ms 采样一次：枚举 item 矩形，visibleRatio = (itemFrame∩可视).height/itemFrame.height。 */
    private fun sample() {
        // While any guard returns early, open segments neither accumulate time nor start their
        // leave countdown.
        previousSampleRunAt = lastSampleRunAt
        lastSampleRunAt = System.currentTimeMillis()
        if (overlayBlocked) return
        val pvId = AttributionContextCarrier.pageViewId
        if (pvId.isNullOrEmpty()) return
        val rv = recyclerView ?: return
        val framesProvider = itemFramesProvider ?: return
        val listId = listIdProvider()
        if (listId.isNullOrEmpty()) return
        val viewport = Rect(); rv.getGlobalVisibleRect(viewport)
        val frames = framesProvider()
        val now = lastSampleRunAt
        val currentKeys = HashSet<ItemKey>()
        for ((key, frame) in frames) {
            val ratio = visibleRatio(frame, viewport)
            if (ratio >= 0.2f) {
                currentKeys.add(key)
                updateOrStart(key, listId, ratio, now)
            }
        }
        val toEnd = ArrayList<ItemKey>()
        // Leave grace example: an item missing at t=1000 gets leaveCandidateAt=1000 and ends at
        // the t=2000 sample; if it returns at 1500, the candidate is cleared and the same segment
        // continues.
        for ((key, seg) in open) {
            if (key in currentKeys) {
                seg.leaveCandidateAt = null
            } else if (seg.leaveCandidateAt == null) {
                seg.leaveCandidateAt = now
            } else if (now - seg.leaveCandidateAt!! >= LEAVE_GRACE_MS) {
                toEnd.add(key)
            }
        }
        // Removal happens after the loop over open so that the map is not modified while it is
        // being iterated.
        for (k in toEnd) {
            val seg = open.remove(k)
            if (seg != null) finish(seg)
        }
        // Snapshots are rewritten only when a segment actually closed.
        if (toEnd.isNotEmpty()) persistOpenSegments()
    }

    private fun updateOrStart(key: ItemKey, listId: String, ratio: Float, now: Long) {
        val existing = open[key]
        if (existing != null) {
            // Time since the previous sample is credited to every tier the current ratio reaches;
            // e.g. lastSampleAt 1000, now 1100, ratio 0.6 adds 100 to msGe20 and msGe50 but not
            // msGe100.
            val deltaMs = if (existing.lastSampleAt == previousSampleRunAt) (now - existing.lastSampleAt).toInt() else 0
            if (deltaMs > 0) {
                if (ratio >= 0.2f) existing.msGe20 += deltaMs
                if (ratio >= 0.5f) {
                    existing.msGe50 += deltaMs
                    if (existing.firstGe50At == null) existing.firstGe50At = now
                }
                if (ratio >= 1f) existing.msGe100 += deltaMs
            }
            existing.maxVisibleRatio = max(existing.maxVisibleRatio, ratio)
            existing.lastVisibleRatio = ratio
            existing.lastSampleAt = now
            existing.leaveCandidateAt = null
        } else {
            // The first exposure of a key gets seq 1, the next after it closes gets 2.
            val seq = (seqByKey[key] ?: 0) + 1
            seqByKey[key] = seq
            // A new segment starts with zero durations, so its first sample contributes no time;
            // only firstGe50At can be set immediately.
            val first50 = if (ratio >= 0.5f) now else null
            open[key] = OpenSegment(
                id = AppSessionStore.newId(),
                key = key, listId = listId, seq = seq, startAt = now,
                maxVisibleRatio = ratio,
                msGe20 = 0, msGe50 = 0, msGe100 = 0,
                firstGe50At = first50,
                lastSampleAt = now,
                lastVisibleRatio = ratio,
                leaveCandidateAt = null
            )
            AppSessionStore.renewNow(MyApplication.getInstance())
            persistOpenSegments()
        }
    }

    /**
     * Each segment is finished before the map is cleared, then an empty snapshot list replaces
     * this owner's stored entries.
     */
    private fun endAllSegments() {
        for (seg in open.values) finish(seg)
        open.clear()
        persistOpenSegments()
    }

    /**
     * The segment id serves as both clientEventId and exposureId, and its stored snapshot is
     * dropped before the event is queued.
     */
    private fun finish(seg: OpenSegment) {
        ExposureOpenSegmentStore.remove(seg.id)
        val base: TrackingClientEvent = TrackingEventQueue.makeBaseEvent(
            eventId = seg.id, listId = seg.listId,
            pageViewId = AttributionContextCarrier.pageViewId, exposureSegmentId = seg.id,
            contentId = seg.key.contentId
        )
        base.exposureSegment = ExposureSegmentDetail(
            seq = seg.seq, position = seg.key.position, section = seg.key.section,
            maxVisibleRatio = seg.maxVisibleRatio.toDouble(),
            msGe20 = seg.msGe20, msGe50 = seg.msGe50, msGe100 = seg.msGe100,
            firstGe50Ts = seg.firstGe50At?.toString()
        )
        TrackingEventQueue.enqueue(base)
    }

    /**
     * Writes a full snapshot of every open segment with its current counters.
     */
    private fun persistOpenSegments() {
        val items = open.values.map { seg ->
            ExposureOpenSegmentStore.Snapshot(
                eventId = seg.id,
                listId = seg.listId,
                contentId = seg.key.contentId,
                section = seg.key.section,
                position = seg.key.position,
                seq = seg.seq,
                maxVisibleRatio = seg.maxVisibleRatio.toDouble(),
                msGe20 = seg.msGe20,
                msGe50 = seg.msGe50,
                msGe100 = seg.msGe100,
                firstGe50Ts = seg.firstGe50At?.toString()
            )
        }
        ExposureOpenSegmentStore.replaceAll(ownerKey, items)
    }

    /** itemFrame ∩ viewport 高度 / itemFrame 高度，归一 [0,1]。 */
    private fun visibleRatio(itemFrame: Rect, viewport: Rect): Float {
        val inter = Rect()
        // No overlap, including an item fully scrolled out, gives 0.
        if (!inter.setIntersect(itemFrame, viewport)) return 0f
        val h = itemFrame.height().toFloat()
        // Guards against division by zero for an empty frame.
        if (h <= 0f) return 0f
        // Example: a 200px-high frame with 50px inside the viewport gives 0.25, which passes the
        // 0.2 threshold.
        return (inter.height().toFloat() / h).coerceIn(0f, 1f)
    }

    companion object {
        private const val SAMPLE_INTERVAL_MS = 100L
        private const val LEAVE_GRACE_MS = 1000L // 不可见累计满 1s 才关段

        /** 视图在屏幕上的矩形。 */
        fun globalRectOf(view: View): Rect {
            val loc = IntArray(2)
            view.getLocationOnScreen(loc)
            return Rect(loc[0], loc[1], loc[0] + view.width, loc[1] + view.height)
        }
    }
}
