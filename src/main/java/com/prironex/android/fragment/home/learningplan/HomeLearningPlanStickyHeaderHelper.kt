/*
 * Keeps a pinned copy of a section header above a RecyclerView in step with scrolling. onScrolled
 * gets header positions from findHeaders and picks the last one at or above the top edge. It binds
 * that header through bindSticky and shifts it up as the next header approaches, clipping the part
 * that is pushed off. headerTop estimates where off-screen headers are, and ensureStickyMeasured
 * gives the view a height before its first layout.
 */
package com.prironex.android.fragment.home.learningplan

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prironex.android.fragment.home.learningplan.HomeLearningPlanAdapter.Section

/**
 * 负责“浮动头部”（Sticky Header）的所有计算与绑定逻辑：
 * - sticky 视图尚无高度时手动 measure/layout
 * - 下一个 header 滑到顶部时，sticky 平移（挤出效果）
 */
class HomeLearningPlanStickyHeaderHelper(
    private val recyclerView: RecyclerView,
    private val stickyRoot: View,
    private val findHeaders: () -> List<Pair<Int, Section>>,
    private val bindSticky: (Section) -> Unit,
) {

    /**
     * Does nothing unless the layout manager is a LinearLayoutManager. Headers must come in
     * ascending position order, because the loop keeps the last one with top <= 0.
     */
    fun onScrolled() {
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val headers = findHeaders()
        if (headers.isEmpty()) {
            hideSticky()
            return
        }

        // 用 sticky 的高度计算推举距离（只影响 sticky 的位置计算，不影响列表滚动）
        ensureStickyMeasured()
        // The height is clamped to at least 1, so an unmeasured view cannot make the pushed-up
        // check treat a push of 0 as fully pushed out.
        val stickyH = stickyRoot.height.coerceAtLeast(1)

        val firstVisible = lm.findFirstVisibleItemPosition()
        val lastVisible = lm.findLastVisibleItemPosition()
        // 1) 找到“当前吸顶”的 header（最后一个位于顶部（或越过顶部）的 header）
        var stickySectionHeader: Pair<Int, Section>? = null
        // Int.MAX_VALUE means no next header was found; only the first header with top > 0 after a
        // pinned candidate is kept.
        var nextHeaderTopY = Int.MAX_VALUE
        for (header in headers) {
            val pos = header.first
            val top = headerTop(lm, pos, firstVisible, lastVisible, stickyH, /*stickyTop*/0)
            if (top <= 0) {
                // header 已经滚过吸顶线，成为候选吸顶 header（取最后一个）
                stickySectionHeader = header
            } else {
                // 下一个即将出现的 header（取最近的）
                if (stickySectionHeader != null && nextHeaderTopY == Int.MAX_VALUE) {
                    nextHeaderTopY = top
                }
            }
        }

        if (stickySectionHeader == null) {
            hideSticky()
            return
        }

        // 2) bind sticky header
        val stickySection = stickySectionHeader!!.second
        bindSticky(stickySection)
        stickyRoot.visibility = View.VISIBLE

        // 3) 计算 translationY（推举效果）
        val pushedUp = when {
            // Example: with stickyH 100, a next header at top 60 gives -40, so the sticky shifts
            // up 40 px; at top 150 it stays at 0.
            nextHeaderTopY == Int.MAX_VALUE -> 0
            else -> {
                // 将下一个 header 的真实吸顶 top 映射到 sticky 坐标系：
                // stickyTop = realTop - stickyH
                val stickyTop = (nextHeaderTopY - stickyH).coerceAtMost(0)
                // stickyTop <= 0：为负时表示 sticky 需要向上推出屏幕
                stickyTop
            }
        }

        if (pushedUp <= -stickyH) {
            // 完全推出屏幕：不显示 sticky
            hideSticky()
            return
        }

        stickyRoot.translationY = pushedUp.toFloat()
        if (pushedUp < 0) {
            val clipW = stickyRoot.width.coerceAtLeast(1)
            val clipH = stickyRoot.height.coerceAtLeast(1)
            // The clip starts at -pushedUp in the view's own coordinates; at pushedUp -40, the top
            // 40 px that sit above the list are hidden.
            stickyRoot.setClipBounds(Rect(0, -pushedUp, clipW, clipH))
        } else {
            stickyRoot.setClipBounds(null)
        }

        // 当前 sticky 对应的真实 header 还在屏幕内时，隐藏 sticky，避免双头重叠
        val stickyPos = stickySectionHeader.first
        // Candidates have top <= 0, so this is true only when the real header's top is exactly 0.
        // Alpha hides the sticky in that case without changing the layout.
        val realHeaderVisible = run {
            val view = lm.findViewByPosition(stickyPos)
            view != null && view.top >= 0
        }
        // 直接用 alpha 区分是否显示
        stickyRoot.alpha = if (realHeaderVisible) 0f else 1f
    }

    private fun hideSticky() {
        stickyRoot.visibility = View.GONE
        stickyRoot.translationY = 0f
        stickyRoot.setClipBounds(null)
        stickyRoot.alpha = 1f
    }

    /**
     * 返回该 header 在 RecyclerView 坐标系中的 top。
     * - 若可见：直接 findViewByPosition().top
     * - 若不可见（滚动中可能出现）：用 stickyH + stickyTop 做一个安全近似
     */
    private fun headerTop(
        lm: LinearLayoutManager,
        position: Int,
        firstVisible: Int,
        lastVisible: Int,
        stickyH: Int,
        stickyTop: Int
    ): Int {
        // Headers above the visible range return a negative value, so they count as pinned
        // candidates. Headers below return height + stickyH, which pushes nothing.
        val view = lm.findViewByPosition(position)
        if (view != null) return view.top
        // position 不可见：在顶部外，或在列表底部之外
        return when {
            position < firstVisible -> stickyTop - stickyH
            position > lastVisible -> recyclerView.height + stickyH
            else -> stickyTop
        }
    }

    private fun ensureStickyMeasured() {
        // Measures at the parent's width with unbounded height, then lays the view out at the
        // origin, so its height can be used in this same pass.
        if (stickyRoot.height > 0) return
        val parent = stickyRoot.parent as? ViewGroup ?: return
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        stickyRoot.measure(widthSpec, heightSpec)
        stickyRoot.layout(0, 0, stickyRoot.measuredWidth, stickyRoot.measuredHeight)
    }
}
