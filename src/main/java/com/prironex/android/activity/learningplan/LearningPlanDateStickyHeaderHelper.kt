/*
 * Keeps a floating date header over a RecyclerView in step with scrolling. Each onScrolled pass
 * asks findHeaders for date-row positions, picks the last one whose top has reached the list top,
 * binds it through bindSticky and shows stickyRoot. The next header below pushes the view up with
 * a translation and a clip. freeze suspends updates until unfreeze is called or the user drags. A
 * positive refresh offset turns the view transparent.
 */
package com.prironex.android.activity.learningplan

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

/**
 * 粘性日期行：根据列表中日期行的位置绑定悬浮标题，并在下一个日期行靠近时将其上推、裁剪。
 */
class LearningPlanDateStickyHeaderHelper(
    private val recyclerView: RecyclerView,
    private val stickyRoot: View,
    private val findHeaders: () -> List<Pair<Int, LearningPlanListAdapter.Row.DateHeader>>,
    private val bindSticky: (LearningPlanListAdapter.Row.DateHeader) -> Unit,
) {
    /**
     * While true, onScrolled returns early unless the list is being dragged; a drag clears it.
     */
    private var frozen = false
    /** 刷新时的偏移量（>0 时隐藏粘性标题） */
    private var refreshOffset = 0

    fun freeze() {
        frozen = true
    }

    fun unfreeze() {
        if (!frozen) return
        frozen = false
        onScrolled()
    }

    fun onRefreshOffset(offset: Int) {
        if (refreshOffset == offset) return
        refreshOffset = offset.coerceAtLeast(0)
        onScrolled()
    }

    fun onScrolled() {
        if (frozen && recyclerView.scrollState != RecyclerView.SCROLL_STATE_DRAGGING) return
        frozen = false

        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val headers = findHeaders()
        if (headers.isEmpty()) {
            hideSticky()
            return
        }

        ensureStickyMeasured()
        // Clamped to at least 1 so the offset and clip math below never work with a zero height.
        val stickyH = stickyRoot.height.coerceAtLeast(1)
        val firstVis = lm.findFirstVisibleItemPosition()
        val lastVis = lm.findLastVisibleItemPosition()

        var currentIdx = -1
        var currentHeader: LearningPlanListAdapter.Row.DateHeader? = null
        var nextTop = Int.MAX_VALUE

        // The last header in list order with top <= 0 becomes current, and nextTop is the first
        // later header with a positive top. Example: tops -120, -10, 40, 300 make the second
        // header current and set nextTop to 40.
        for ((pos, header) in headers) {
            val top = headerTop(lm, pos, firstVis, lastVis, stickyH, 0)
            if (top <= 0) {
                currentIdx = pos
                currentHeader = header
            } else if (currentHeader != null && nextTop == Int.MAX_VALUE) {
                nextTop = top
            }
        }

        val header = currentHeader
        if (header == null) {
            hideSticky()
            return
        }

        bindSticky(header)
        stickyRoot.visibility = View.VISIBLE

        // Only a header closer than one sticky height pushes the view. Example: stickyH 48 and
        // nextTop 30 give -18, so the view moves up 18 px. nextTop 60 gives 12, which is capped to
        // 0.
        val desiredTranslation = if (nextTop == Int.MAX_VALUE) 0 else (nextTop - stickyH).coerceAtMost(0)
        if (desiredTranslation <= -stickyH) {
            hideSticky()
            return
        }

        stickyRoot.translationY = desiredTranslation.toFloat()
        if (desiredTranslation < 0) {
            // The clip starts at -translation in the view's own coordinates. A translation of -18
            // hides the top 18 px, which have moved above the list edge.
            stickyRoot.clipBounds = Rect(0, -desiredTranslation, stickyRoot.width.coerceAtLeast(1), stickyRoot.height.coerceAtLeast(1))
        } else {
            stickyRoot.clipBounds = null
        }

        // When the real row for the current date is fully opaque and sits at or below the sticky
        // position (within 1 px), it already shows the date there. The sticky view is then made
        // transparent so the date is not drawn twice.
        val currentView = lm.findViewByPosition(currentIdx)
        val overlapContent = currentView != null &&
            currentView.alpha >= 1f &&
            currentView.top + currentView.translationY >= stickyRoot.translationY - 1f

        val refreshPushingUp = refreshOffset > 0

        // Hiding here changes only alpha and keeps the view VISIBLE, so it is never laid out
        // again.
        stickyRoot.alpha = when {
            refreshPushingUp -> 0f
            overlapContent -> 0f
            else -> 1f
        }
    }

    /**
     * Resets translation, clip and alpha so the next time the view is shown it starts unshifted
     * and opaque.
     */
    private fun hideSticky() {
        stickyRoot.visibility = View.GONE
        stickyRoot.translationY = 0f
        stickyRoot.clipBounds = null
        stickyRoot.alpha = 1f
    }

    private fun headerTop(
        lm: LinearLayoutManager,
        pos: Int,
        firstVis: Int,
        lastVis: Int,
        stickyH: Int,
        stickyTop: Int,
    ): Int {
        // Header rows with no attached view get a made-up top. One before the first visible row
        // lies one sticky height above stickyTop, so it counts as passed. One after the last
        // visible row lies past the bottom. Any other counts as exactly at stickyTop.
        val v = lm.findViewByPosition(pos)
        if (v != null) {
            return v.top + v.translationY.toInt()
        }
        return when {
            pos < firstVis -> stickyTop - stickyH
            pos > lastVis -> recyclerView.height + stickyH
            else -> stickyTop
        }
    }

    private fun ensureStickyMeasured() {
        // A view that has never been laid out has height 0. It is measured at the parent's width
        // with unbounded height and laid out at the origin so that stickyH and the clip have real
        // sizes.
        if (stickyRoot.height > 0) return
        val parent = stickyRoot.parent as? ViewGroup ?: return
        val wSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        stickyRoot.measure(wSpec, hSpec)
        stickyRoot.layout(0, 0, stickyRoot.measuredWidth, stickyRoot.measuredHeight)
    }
}
