/*
 * Keeps a pinned copy of the scene-course unit card header above a RecyclerView while it scrolls.
 * onScrolled is meant to run on every scroll. It places the clip container at the provider's top
 * and scans the visible children for the unit card whose header has reached the sticky band. It
 * then binds that unit into stickyRoot through bind and bindTitleRow. Finally it shifts the copy
 * up with translationY and clipBounds as the card's end or the next header approaches. boundUnitId
 * is the state shared between onScrolled and bind: it lets bind skip rebinding the same unit, and
 * the hide paths clear it.
 */
package com.prironex.android.view

import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prironex.android.R
import com.prironex.android.adapter.scenecourse.SceneCourseDetailsContentAdapter
import com.prironex.android.model.SceneCourse.SceneCourseUnitDetail
import kotlin.math.min

/**
 * 场景课单元卡片吸顶：stickyRoot 使用与单元卡片相同 id 的 header 视图；
 * 通过 clipContainer 的 topMargin 与 stickyRoot 的 paddingTop 确定吸顶区域，并裁掉与下一张卡片重叠的部分。
 */
class SceneCourseUnitStickyHeaderHelper(
    private val recyclerView: RecyclerView,
    private val clipContainer: ViewGroup,
    private val stickyRoot: View,
    private val stickyTopProvider: () -> Int,
    private val adapter: SceneCourseDetailsContentAdapter,
) {
    /**
     * The views are looked up once in stickyRoot, so it must carry the same ids as the card
     * header; if an id is missing, construction fails.
     */
    private val tvIndex: TextView = stickyRoot.findViewById(R.id.tv_index)
    private val headerRow: LinearLayout = stickyRoot.findViewById(R.id.header_row)
    private val titleBlock: LinearLayout = stickyRoot.findViewById(R.id.title_block)
    private val tvRoleBadge: TextView = stickyRoot.findViewById(R.id.tv_role_badge)
    private val tvTitle: TextView = stickyRoot.findViewById(R.id.tv_unit_title)
    private val ivExpand: ImageView = stickyRoot.findViewById(R.id.iv_expand_card)
    private val freeBadge: TextView = stickyRoot.findViewById(R.id.free_badge)

    /**
     * Holds the id of the unit currently bound; null means the next unit shown is bound from
     * scratch.
     */
    private var boundUnitId: String? = null

    fun onScrolled() {
        // A non-positive top leaves nowhere to pin the header, so it is only hidden and the other
        // state is left as it is.
        val stickyTop = stickyTopProvider.invoke()
        if (stickyTop <= 0) {
            stickyRoot.visibility = View.GONE
            return
        }

        val clipLp = clipContainer.layoutParams as? ViewGroup.MarginLayoutParams
        // The params are reassigned only when the margin really changes, so a layout is not
        // requested on every scroll frame.
        if (clipLp != null && clipLp.topMargin != stickyTop) {
            clipLp.topMargin = stickyTop
            clipContainer.layoutParams = clipLp
        }

        val viewportTop = stickyTop
        // The band where a header counts as reached runs from stickyTop down by stickyRoot's top
        // padding.
        val viewportBottom = stickyTop + stickyRoot.paddingTop

        // activePos starts at RecyclerView.NO_POSITION, and the check after the loop relies on
        // that.
        var activePos = RecyclerView.NO_POSITION
        var activeBottom = Int.MAX_VALUE
        var nextHeaderTop = Int.MAX_VALUE

        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i) ?: continue
            val pos = recyclerView.getChildAdapterPosition(child)
            if (pos == RecyclerView.NO_POSITION || !adapter.isUnitItem(pos)) continue

            val headerRowView = child.findViewById<View>(R.id.header_row) ?: continue
            val headerTop = child.top + offsetTopRelativeTo(headerRowView, child)
            val historyView = child.findViewById<View>(R.id.history_section)
            // When the history section is visible, the pinned area ends where that section starts
            // rather than at the card's bottom.
            val cardBottom = if (historyView != null && historyView.visibility == View.VISIBLE) {
                child.top + offsetTopRelativeTo(historyView, child)
            } else {
                child.bottom
            }

            // A card is active when its header has reached the band and its body still extends
            // below the band top; if several match, the highest adapter position wins.
            if (headerTop <= viewportBottom && cardBottom > viewportTop && pos >= activePos) {
                activePos = pos
                activeBottom = cardBottom
            }

            // Only headers still below the band count as next, and the nearest one limits how low
            // the pinned header may sit.
            if (headerTop > viewportBottom) {
                nextHeaderTop = min(nextHeaderTop, headerTop)
            }
        }

        if (activePos == RecyclerView.NO_POSITION) {
            stickyRoot.visibility = View.GONE
            stickyRoot.translationY = 0f
            stickyRoot.clipBounds = null
            boundUnitId = null
            return
        }

        val unitIndex = adapter.unitIndexAtAdapterPosition(activePos)
        val unit = adapter.unitAt(unitIndex) ?: run {
            stickyRoot.visibility = View.GONE
            return
        }

        bind(unit, unitIndex)
        stickyRoot.visibility = View.VISIBLE

        // Before the first layout the height is 0, so the view is measured at the list width and
        // laid out here to get a usable height in this frame.
        if (stickyRoot.height <= 0) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            stickyRoot.measure(widthSpec, heightSpec)
            stickyRoot.layout(0, 0, stickyRoot.measuredWidth, stickyRoot.measuredHeight)
        }

        val headerHeight = stickyRoot.height.coerceAtLeast(1)
        // With stickyTop 100, height 60 and targetBottom 140, the result is 140−100−60 = −20, so
        // the header moves up 20 px; a targetBottom of 200 gives +40, which is clamped to 0.
        val targetBottom = min(activeBottom, nextHeaderTop)
        val translationY = if (targetBottom < Int.MAX_VALUE) {
            (targetBottom - viewportTop - headerHeight).coerceAtMost(0)
        } else {
            0
        }

        // Once the header is pushed up by its full height nothing of it shows, e.g. targetBottom
        // 40 gives −120 ≤ −60, so it is hidden and reset.
        if (translationY <= -headerHeight) {
            stickyRoot.visibility = View.GONE
            stickyRoot.translationY = 0f
            stickyRoot.clipBounds = null
            boundUnitId = null
            return
        }

        stickyRoot.translationY = translationY.toFloat()
        if (translationY < 0) {
            // The clip is in the view's own coordinates: with translationY −20 it drops rows 0 to
            // 20, the part moved above stickyTop.
            stickyRoot.clipBounds = Rect(0, -translationY, stickyRoot.width.coerceAtLeast(1), headerHeight)
        } else {
            stickyRoot.clipBounds = null
        }
    }

    private fun bind(unit: SceneCourseUnitDetail, index: Int) {
        val unitId = unit.summary.id
        // This check runs before onScrolled sets VISIBLE, so a header that was hidden is always
        // rebound when it shows again.
        if (boundUnitId == unitId && stickyRoot.visibility == View.VISIBLE) {
            return
        }
        boundUnitId = unitId

        val ctx = stickyRoot.context
        val roleIndex = adapter.roleIndexOf(unit)
        // Styles alternate by role index: even indexes use brand_color with a top border line, odd
        // ones use app_yellow with a bottom line.
        val isDeep = roleIndex % 2 == 0
        val themeColor = ContextCompat.getColor(
            ctx,
            if (isDeep) R.color.brand_color else R.color.app_yellow
        )
        // The index is 0-based and shown 1-based with two digits, e.g. 0 gives "01" and 11 gives
        // "12".
        tvIndex.text = String.format("%02d", index + 1)
        tvIndex.setTextColor(themeColor)

        val density = ctx.resources.displayMetrics.density
        headerRow.background = PartialBorderDrawable(
            fillColor = if (isDeep) Color.parseColor("#E9FEEE") else Color.parseColor("#FEF5E7"),
            strokeColor = themeColor,
            strokeWidth = 0.5f * density,
            radius = 15f * density,
            showBottomLine = !isDeep,
            showTopLine = isDeep,
            showIndicator = true,
            indicatorOnRight = false,
            showTopRightArc = true,
            fillTopLeftOnly = true,
        )

        val roleText = unit.summary.role
        tvRoleBadge.setTextColor(themeColor)
        tvRoleBadge.setBackgroundResource(
            if (isDeep) R.drawable.bg_scene_role_badge_green else R.drawable.bg_scene_role_badge_yellow
        )
        bindTitleRow(roleText, unit.summary.title)
        freeBadge.visibility = if (adapter.shouldShowFreeBadge(unitId)) View.VISIBLE else View.GONE
        if (freeBadge.visibility == View.VISIBLE) {
            // bringToFront moves the badge last among its siblings, so it draws over them.
            freeBadge.bringToFront()
        }

        val expanded = adapter.isCardExpanded(unitId)
        // A running rotation is cancelled first so it cannot overwrite the angle set from the
        // adapter's state.
        ivExpand.animate().cancel()
        ivExpand.rotation = if (expanded) 180f else 0f

        // The listener is replaced on every rebind and captures this unit's id; the adapter owns
        // the expanded state and the arrow only mirrors it.
        stickyRoot.setOnClickListener {
            adapter.toggleCardExpanded(unitId)
            val nowExpanded = adapter.isCardExpanded(unitId)
            ivExpand.animate().cancel()
            ivExpand.animate().rotation(if (nowExpanded) 180f else 0f).setDuration(250).start()
        }
    }

    /**
     * Adds up the top of view and of each parent until ancestor is reached, e.g. a row at top 12
     * in a box at top 8 gives 20; if ancestor is never reached, only view.top is returned.
     */
    private fun offsetTopRelativeTo(view: View, ancestor: View): Int {
        var top = 0
        var current: View? = view
        while (current != null && current != ancestor) {
            top += current.top
            current = current.parent as? View
        }
        return if (current == ancestor) top else view.top
    }

    private fun bindTitleRow(roleText: String, title: String) {
        tvRoleBadge.visibility = if (roleText.isNotEmpty()) View.VISIBLE else View.GONE
        tvRoleBadge.text = roleText
        tvTitle.text = title
        tvTitle.maxLines = 1
        tvTitle.ellipsize = TextUtils.TruncateAt.END

        val density = stickyRoot.resources.displayMetrics.density
        val badgeSpacing = (5 * density).toInt()
        val stackedMarginTop = (4 * density).toInt()
        // The cast requires tvTitle's parent to be a LinearLayout, because its width, weight and
        // margins are set below.
        val titleLp = tvTitle.layoutParams as LinearLayout.LayoutParams

        // With no role text, the title takes the whole row with no leading margin.
        if (roleText.isEmpty()) {
            titleBlock.orientation = LinearLayout.HORIZONTAL
            titleLp.width = 0
            titleLp.weight = 1f
            titleLp.marginStart = 0
            titleLp.topMargin = 0
            tvTitle.layoutParams = titleLp
            return
        }

        val screenW = stickyRoot.resources.displayMetrics.widthPixels
        val availableTitleW = screenW - (98 * density).toInt()
        val badgeW = tvRoleBadge.paint.measureText(roleText) + tvRoleBadge.paddingLeft + tvRoleBadge.paddingRight
        val titleW = tvTitle.paint.measureText(title)

        // With density 3 on a 1080 px screen, 786 px are available; a 150 px badge, 15 px spacing
        // and a 700 px title need 865 px, so the title stacks under the badge with a 12 px top
        // margin; otherwise it sits beside the badge, 15 px away.
        if (badgeW + badgeSpacing + titleW > availableTitleW) {
            titleBlock.orientation = LinearLayout.VERTICAL
            titleLp.width = LinearLayout.LayoutParams.MATCH_PARENT
            titleLp.weight = 0f
            titleLp.marginStart = 0
            titleLp.topMargin = stackedMarginTop
        } else {
            titleBlock.orientation = LinearLayout.HORIZONTAL
            titleLp.width = 0
            titleLp.weight = 1f
            titleLp.marginStart = badgeSpacing
            titleLp.topMargin = 0
        }
        tvTitle.layoutParams = titleLp
    }
}
