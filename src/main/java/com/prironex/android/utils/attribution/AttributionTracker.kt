/*
 * Records attribution events for clicks, CTAs, page enters and leaves, and payment visits and
 * leaves. Each method builds a base event through TrackingEventQueue, attaches one detail and
 * enqueues it. New ids from AppSessionStore are stored in AttributionContextCarrier before the
 * event is built, so later calls that fall back to the carrier pick up the latest list, content,
 * click and CTA. Page tracking goes through a main-thread handler that holds each leave for 800
 * ms; an enter of the same page within that window cancels the leave and emits nothing. A leave
 * that fires while the app is backgrounded is held back and absorbs the next enter of that page.
 * Business calls read the carrier to get the attribution context they send.
 */
package com.prironex.android.utils.attribution

import android.os.Handler
import android.os.Looper
import com.prironex.android.MyApplication
import com.prironex.android.model.statistics.AttributionContext
import com.prironex.android.model.statistics.ClickDetail
import com.prironex.android.model.statistics.CtaDetail
import com.prironex.android.model.statistics.PageViewDetail
import com.prironex.android.model.statistics.PayLeaveDetail
import com.prironex.android.model.statistics.PayVisitDetail
import com.prironex.android.model.statistics.TrackingCTAName
import com.prironex.android.model.statistics.TrackingInitiator
import com.prironex.android.model.statistics.TrackingLeaveMethod
import com.prironex.android.model.statistics.TrackingSection

object AttributionTracker {

    /**
     * Window in which a re-enter of the same page cancels its pending leave.
     */
    private const val PAGE_LEAVE_DELAY_MS = 800L

    private val pageHandler = Handler(Looper.getMainLooper())
    /**
     * Maps a page name to its scheduled but unrun leave runnable. It is kept so that an enter can
     * pass the runnable to removeCallbacks.
     */
    private val pendingPageLeave: MutableMap<String, Runnable> = LinkedHashMap()
    /**
     * Pages whose deferred leave ran in the background; each entry is consumed by the next enter
     * of that page.
     */
    private val pageHeldInBackground: MutableSet<String> = LinkedHashSet()

    fun trackClick(
        contentId: String,
        listId: String?,
        section: TrackingSection?,
        position: Int?,
        exposureSegmentId: String?,
    ): String {
        // The click id goes into the carrier even when no event follows, so later CTAs can fall
        // back to it.
        val clickId = AppSessionStore.newId()
        AttributionContextCarrier.setClick(clickId, listId, contentId, exposureSegmentId)
        // With a null position, only the carrier is updated, but the id is still returned.
        if (position == null) return clickId
        val event = TrackingEventQueue.makeBaseEvent(
            listId = listId,
            pageViewId = AttributionContextCarrier.pageViewId,
            exposureSegmentId = exposureSegmentId,
            clickId = clickId,
            contentId = contentId,
        )
        event.click = ClickDetail(position = position, section = section)
        TrackingEventQueue.enqueue(event)
        return clickId
    }

    @JvmOverloads
    fun trackCTA(
        name: TrackingCTAName,
        contentId: String? = null,
        listId: String? = null,
        clickId: String? = null,
        initiator: TrackingInitiator = TrackingInitiator.TRACKING_INITIATOR_USER_TAP,
        asLearningEntry: Boolean = false,
        fallbackToCarrier: Boolean = true,
    ): String {
        val ctaId = AppSessionStore.newId()
        // The carrier is updated before the event is built. asLearningEntry is handed to the
        // carrier, where attributionForStartLearn looks up a reusable learning CTA.
        AttributionContextCarrier.setCTA(ctaId, contentId, asLearningEntry)
        // Explicit arguments win, and null ones fall back to the carrier only when
        // fallbackToCarrier is true. The exposure segment has no parameter, so it is the carrier's
        // value or null. For example, trackCTA(name, contentId = "c1") keeps "c1" and takes listId
        // and clickId from the carrier.
        val event = TrackingEventQueue.makeBaseEvent(
            listId = listId ?: if (fallbackToCarrier) AttributionContextCarrier.listId else null,
            pageViewId = AttributionContextCarrier.pageViewId,
            exposureSegmentId = if (fallbackToCarrier) AttributionContextCarrier.exposureSegmentId else null,
            clickId = clickId ?: if (fallbackToCarrier) AttributionContextCarrier.clickId else null,
            ctaId = ctaId,
            contentId = contentId ?: if (fallbackToCarrier) AttributionContextCarrier.contentId else null,
        )
        event.cta = CtaDetail(ctaName = name, initiator = initiator)
        TrackingEventQueue.enqueue(event)
        return ctaId
    }

    fun trackEnterPage(pageName: String) {
        // The id returned when the carrier opens the page view tags this event directly; other
        // calls read the carrier's pageViewId.
        val pageViewId = AttributionContextCarrier.beginPageView(pageName)
        val event = TrackingEventQueue.makeBaseEvent(pageViewId = pageViewId)
        event.enterPage = PageViewDetail(pageName)
        TrackingEventQueue.enqueue(event)
    }

    fun trackLeavePage(pageName: String) {
        // Tagged with the id endPageView returns, and the queue is flushed right after, as with
        // pay leave.
        val pageViewId = AttributionContextCarrier.endPageView(pageName)
        val event = TrackingEventQueue.makeBaseEvent(pageViewId = pageViewId)
        event.leavePage = PageViewDetail(pageName)
        TrackingEventQueue.enqueue(event)
        TrackingEventQueue.flush(true)
    }

    /**
     * Tracks a page enter while the app is in the foreground. An enter that
     * cancels a still-pending deferred leave of the same page, or that follows
     * a leave held back while the app was in the background, emits nothing.
     */
    @JvmStatic
    @JvmOverloads
    fun trackEnterPageIfForeground(pageName: String, legacy: Runnable? = null) {
        if (pageName.isEmpty()) return
        // A re-enter within the delay cancels the pending leave and emits no enter, so no
        // leave/enter pair is recorded.
        val pending = pendingPageLeave.remove(pageName)
        if (pending != null) {
            pageHandler.removeCallbacks(pending)
            return
        }
        if (pageHeldInBackground.remove(pageName)) return
        val enter = Runnable {
            // Foreground state is checked again when the runnable runs, since a posted enter runs
            // later. If the app is in the background, neither legacy nor the event runs.
            if (!MyApplication.getInstance().isAppInForeground()) return@Runnable
            legacy?.run()
            trackEnterPage(pageName)
        }
        // The enter runs inline only on the main thread in the foreground; otherwise it is posted
        // to the main looper.
        if (MyApplication.getInstance().isAppInForeground() && Looper.myLooper() == Looper.getMainLooper()) {
            enter.run()
            return
        }
        pageHandler.post(enter)
    }

    /**
     * Tracks a page leave, deferred by [PAGE_LEAVE_DELAY_MS] unless [immediate].
     * A leave that fires while the app is in the background is not emitted and
     * the page is remembered instead.
     */
    @JvmStatic
    @JvmOverloads
    fun trackLeavePageIfForeground(pageName: String, legacy: Runnable? = null, immediate: Boolean = false) {
        if (pageName.isEmpty()) return
        // A second leave for the same page replaces the first one and restarts the 800 ms window.
        pendingPageLeave.remove(pageName)?.let { pageHandler.removeCallbacks(it) }
        val leave = Runnable {
            // The runnable drops its own entry so that a later enter does not try to cancel a
            // leave that has already run.
            pendingPageLeave.remove(pageName)
            if (!MyApplication.getInstance().isAppInForeground()) {
                pageHeldInBackground.add(pageName)
                return@Runnable
            }
            legacy?.run()
            trackLeavePage(pageName)
        }
        // An immediate leave runs on the calling thread but is still subject to the background
        // hold.
        if (immediate) {
            leave.run()
            return
        }
        // Example: for a leave at 0 ms, an enter at 500 ms cancels it and nothing is emitted. An
        // enter at 900 ms comes after the leave was emitted, so the enter is emitted normally.
        pendingPageLeave[pageName] = leave
        pageHandler.postDelayed(leave, PAGE_LEAVE_DELAY_MS)
    }

    /**
     * Cell-tap tracking: records a click on the cell, using the position of the
     * currently open exposure segment when there is one, followed by an
     * open-detail CTA.
     */
    @JvmStatic
    fun trackListOpen(contentId: String, scene: ListTrackingStore.Scene, position: Int) {
        if (contentId.isEmpty()) return
        val listId = ListTrackingStore.current(scene)?.listId
        val segment = ExposureTrackerHub.activeSegment(contentId, scene)
        // The open segment's position overrides the one passed in, so a passed 3 with a segment
        // key at position 5 records 5.
        trackClick(contentId, listId, section = null,
            position = segment?.key?.position ?: position,
            exposureSegmentId = segment?.id)
        // No click id is passed, so the CTA falls back to the carrier after trackClick has updated
        // it.
        trackCTA(TrackingCTAName.TRACKING_CTA_NAME_OPEN_DETAIL, contentId, listId)
    }

    @JvmOverloads
    fun trackPayVisit(
        detail: PayVisitDetail,
        listId: String? = null,
        contentId: String? = null,
        clickId: String? = null,
        fallbackToCarrier: Boolean = true,
    ): String {
        val payVisitId = AppSessionStore.newId()
        AttributionContextCarrier.setPayVisitId(payVisitId)
        // ctaId always comes from the carrier, whatever fallbackToCarrier says, and no exposure
        // segment is attached.
        val event = TrackingEventQueue.makeBaseEvent(
            listId = listId ?: if (fallbackToCarrier) AttributionContextCarrier.listId else null,
            pageViewId = AttributionContextCarrier.pageViewId,
            clickId = clickId ?: if (fallbackToCarrier) AttributionContextCarrier.clickId else null,
            ctaId = AttributionContextCarrier.ctaId,
            payVisitId = payVisitId,
            contentId = contentId ?: if (fallbackToCarrier) {
                AttributionContextCarrier.contentId
            } else {
                null
            },
        )
        event.payVisit = detail
        TrackingEventQueue.enqueue(event)
        return payVisitId
    }

    /** Ends the current payment visit and clears it from the carrier. */
    fun trackPayLeave(leaveMethod: TrackingLeaveMethod) {
        enqueuePayLeave(leaveMethod, true)
    }

    fun enqueuePayLeave(leaveMethod: TrackingLeaveMethod, clearCarrier: Boolean) {
        // The carrier's visit id comes first, and PayVisitSession is used when the carrier has
        // none. If both are null, the event has no visit id.
        val payVisitId = AttributionContextCarrier.payVisitId ?: PayVisitSession.payVisitId
        val event = TrackingEventQueue.makeBaseEvent(payVisitId = payVisitId)
        event.payLeave = PayLeaveDetail(leaveMethod)
        TrackingEventQueue.enqueue(event)
        // Passing false keeps the visit in the carrier for later events.
        if (clearCarrier) {
            AttributionContextCarrier.clearPayVisit()
        }
        TrackingEventQueue.flush(true)
    }

    fun attributionForBusiness(includePayVisit: Boolean = false): AttributionContext? =
        AttributionContextCarrier.makeAttributionContext(includePayVisit)

    /**
     * Returns the attribution context for a start-learn business call.
     *
     * If the current carrier already holds a learning-entry CTA for [contentId],
     * that CTA is used and no new CTA is generated. Otherwise this generates a
     * start-learn or continue-learn CTA for [contentId] first.
     */
    fun attributionForStartLearn(isContinue: Boolean, contentId: String?): AttributionContext? {
        // Reuse path: the context is taken from the carrier and its ctaId is replaced by the
        // learning CTA. contentId is replaced only when it is non-null, and no event is enqueued.
        AttributionContextCarrier.learningCtaId(contentId)?.let { ctaId ->
            val context = AttributionContextCarrier.makeAttributionContext()
            context.ctaId = ctaId
            if (contentId != null) context.contentId = contentId
            return context
        }
        val cta = if (isContinue) {
            TrackingCTAName.TRACKING_CTA_NAME_CONTINUE_LEARN
        } else {
            TrackingCTAName.TRACKING_CTA_NAME_START_LEARN
        }
        // Fallback path: the CTA is enqueued and marked as a learning entry, and the context is
        // built only after trackCTA has updated the carrier.
        trackCTA(
            name = cta,
            contentId = contentId,
            asLearningEntry = true,
        )
        return attributionForBusiness()
    }
}
