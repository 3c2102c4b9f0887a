/*
 * Holds tracking events in memory and on disk and uploads them to the server in batches of up to
 * 50. The queue must be loaded by init before any other entry point, and setup, onBecomeActive and
 * enqueue then arm a 10-second debounce that ends in sendNextBatch. onEnterBackground skips the
 * debounce and sends at once. Each upload removes only the event ids the server reports as
 * accepted, re-saves what is left, and chains the next batch. The isSending flag keeps a single
 * request in flight at a time.
 */
package com.prironex.android.utils.attribution

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.prironex.android.model.DataCenter
import com.prironex.android.model.statistics.BatchTrackingEventsEnvelope
import com.prironex.android.model.statistics.TrackingClientEvent
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.L
import com.prironex.android.utils.SPManager

import io.reactivex.rxjava3.disposables.Disposable

/**
 * 归因事件队列：enqueue 后持久化 + 延迟 flush；onBecomeActive 只补发，不创建空事件。
 *
 * 补发时机：
 * - init：读入上次进程残留的待 flush 事件，setup() 时 flush；
 * - onBecomeActive：补发残留事件（如有）；
 * - onEnterBackground：立即 flush。
 */
object TrackingEventQueue {

    private const val TAG = "AttributionQueue"
    /**
     * Application context, so the queue does not hold a reference to an Activity.
     */
    private lateinit var appContext: Context
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Events not yet accepted by the server, oldest first; every change to this list is followed
     * by persist.
     */
    private val events = mutableListOf<TrackingClientEvent>()
    private var initialized = false
    private var isSending = false
    /**
     * The pending debounced send, kept so that a later schedule or an immediate flush can cancel
     * it.
     */
    private var mergeRunnable: Runnable? = null
    /**
     * Goes up by one on every save, so each snapshot passed to AttributionIO carries a larger
     * number than the one before.
     */
    private var persistGeneration = 0

    private const val MERGE_WINDOW_MS = 10000L
    private const val MAX_BATCH = 50

    fun init(context: Context) {
        // A repeated init is ignored, so events loaded from disk are read only once per process.
        if (initialized) return
        appContext = context.applicationContext
        AppSessionStore.init(appContext)
        events.clear()
        // Restores events left over from an earlier process; setup then schedules sending them.
        events.addAll(AttributionIO.loadTrackingEvents(appContext))
        initialized = true
    }

    /** 冷启动：先让曝光片段存储处理待发数据，再 flush 上次残留事件。 */
    fun setup() {
        ensureInit()
        ExposureOpenSegmentStore.flushPendingOnLaunch()
        if (events.isNotEmpty()) flush(immediate = false)
    }

    /** 退到后台：通知会话存储并立即 flush。 */
    fun onEnterBackground() {
        AppSessionStore.onEnterBackground()
        flush(immediate = true)
    }

    /**
     * 回到前台：不创建空的 enter_page。
     * 只通知会话存储，并把上次残留事件补发（如有）。
     */
    fun onBecomeActive() {
        ensureInit()
        AppSessionStore.onBecomeActive(appContext)
        if (events.isNotEmpty()) flush(immediate = false)
    }

    /**
     * 入队：合成好的 TrackingClientEvent；持久化并延迟 flush。
     */
    fun enqueue(event: TrackingClientEvent) {
        ensureInit()
        events.add(event)
        // The first non-null payload in this order names the event for the log line only; it has
        // no effect on what gets sent.
        val kind = when {
            event.exposureSegment != null -> "exposure pos=${event.exposureSegment?.position} section=${event.exposureSegment?.section}"
            event.click != null -> "click pos=${event.click?.position} section=${event.click?.section}"
            event.cta != null -> "cta ${event.cta?.ctaName}"
            event.enterPage != null -> "enterPage ${event.enterPage?.pageName}"
            event.leavePage != null -> "leavePage ${event.leavePage?.pageName}"
            event.payVisit != null -> "payVisit ${event.payVisit?.entry}"
            event.payLeave != null -> "payLeave ${event.payLeave?.leaveMethod}"
            else -> "unknown"
        }
        L.i(TAG, "enqueue $kind session=${event.sessionId} listId=${event.listId} contentId=${event.contentId} pageViewId=${event.pageViewId} q=${events.size}")
        // Saving happens before the send is scheduled, so the event survives process death during
        // the 10-second window.
        persist()
        scheduleFlush()
    }

    /** 从当前登录态与会话状态合成一条"空的"基础事件。 */
    fun makeBaseEvent(
        eventId: String? = null,
        listId: String? = null,
        pageViewId: String? = null,
        exposureSegmentId: String? = null,
        clickId: String? = null,
        ctaId: String? = null,
        payVisitId: String? = null,
        contentId: String? = null
    ): TrackingClientEvent {
        ensureInit()
        // Falls back to "0" when there is no user, summary or id, or when the id is empty.
        val uid = DataCenter.getInstance().user?.summary?.id?.takeIf { it.isNotEmpty() } ?: "0"
        // An empty stored Android id is sent as null rather than as an empty string.
        val androidIdStr = SPManager.androidId.takeIf { it.isNotEmpty() }
        return TrackingClientEvent(
            eventId = eventId ?: AppSessionStore.newId(),
            userId = uid,
            deviceId = androidIdStr,
            sessionId = AppSessionStore.currentSessionId(appContext, renew = true),
            clientTs = System.currentTimeMillis().toString(),
            listId = listId,
            pageViewId = pageViewId,
            exposureSegmentId = exposureSegmentId,
            clickId = clickId,
            ctaId = ctaId,
            payVisitId = payVisitId,
            contentId = contentId
        )
    }

    /**
     * flush：取消延迟合并；immediate 为 true 时直接批量发送，否则重新延迟调度。
     */
    fun flush(immediate: Boolean) {
        ensureInit()
        // Cancels any pending debounce, so an immediate flush does not trigger a second send
        // later.
        mergeRunnable?.let { mainHandler.removeCallbacks(it) }
        mergeRunnable = null
        if (immediate) {
            sendNextBatch()
        } else {
            scheduleFlush()
        }
    }

    private fun scheduleFlush() {
        // Each call restarts the window. Events queued at 0 s, 5 s and 12 s are sent together at
        // 22 s.
        mergeRunnable?.let { mainHandler.removeCallbacks(it) }
        val r = Runnable { sendNextBatch() }
        mergeRunnable = r
        mainHandler.postDelayed(r, MERGE_WINDOW_MS)
    }

    private fun sendNextBatch() {
        // Returns when a request is already in flight; its success callback picks up any remaining
        // events.
        if (isSending || events.isEmpty()) return
        isSending = true
        // take copies at most the first 50 events. With 120 queued, the sends cover 50, then 50,
        // then 20.
        val batch = events.take(MAX_BATCH)
        L.i(TAG, "flush batch=${batch.size} first=${batch.firstOrNull()?.eventId}")
        ServerManager.batchTrackingEvents(
            BatchTrackingEventsEnvelope.Request(batch),
            object : MyObserver<BatchTrackingEventsEnvelope.Response>() {
                override fun onBegin(d: Disposable) {
                }

                override fun onData(data: BatchTrackingEventsEnvelope.Response) {
                    val accepted = data.acceptedEventIds.toSet()
                    L.i(TAG, "flush ok accepted=${accepted.size} remain_before=${events.size}")
                    // Removes only the ids the server accepted. Events that were not accepted stay
                    // in the queue, in order.
                    val removed = events.removeAll { accepted.contains(it.eventId) }
                    persist()
                    isSending = false
                    if (removed && events.isNotEmpty()) sendNextBatch()
                }

                override fun onError(e: ErrorResult?) {
                    L.i(TAG, "flush fail ${e?.msg}")
                    // Failed events stay queued and on disk. No retry is scheduled here, so they
                    // are resent only on the next enqueue, flush, setup or foreground call.
                    isSending = false
                    // 保持不清理，下次 flush 时再补发
                }
            }
        )
    }

    private fun persist() {
        persistGeneration++
        AttributionIO.saveTrackingEvents(appContext, ArrayList(events), persistGeneration)
    }

    private fun ensureInit() {
        // Throws IllegalStateException. onEnterBackground reaches this check through flush.
        check(initialized) { "TrackingEventQueue.init(context) must be called first" }
    }
}
