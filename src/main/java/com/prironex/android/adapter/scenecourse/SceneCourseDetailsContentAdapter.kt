/*
 * Drives a scene-course details screen from one RecyclerView. Position 0 is a transparent spacer,
 * position 1 is the course header, unit cards start at position 2, and an optional list-end row
 * comes last. update() swaps in new course, plan and unit data and seeds per-unit UI state in maps
 * keyed by unit id. It then picks either a full data-set refresh or targeted item changes. The
 * header and card holders read that shared state and the view model at bind time, so expand, tab
 * and learning-type choices survive recycling and data refreshes. Public methods such as
 * expandAndFocus and toggleCardExpanded write the maps first, then patch only the visible holder
 * in place through the RecyclerView captured on attach.
 */
package com.prironex.android.adapter.scenecourse

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.enumtype.ButtonNameEnum
import com.prironex.android.model.DataCenter
import com.prironex.android.model.SceneCourse.SceneCourseDetail
import com.prironex.android.model.SceneCourse.SceneCourseUnitContentLearningRecordSummary
import com.prironex.android.model.SceneCourse.SceneCourseUnitContentLearningType
import com.prironex.android.model.SceneCourse.SceneCourseUnitDetail
import com.prironex.android.model.SceneCourse.SceneCourseUnitLearningContent
import com.prironex.android.model.StudyPlan.StudyPlan
import com.prironex.android.model.lesson.LearningStatusEnum
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.LearningProgressMetrics
import com.prironex.android.utils.ViewUtils
import com.prironex.android.utils.expandTouchTarget
import com.prironex.android.utils.innerShowDelayedTransitionAnimation
import com.prironex.android.view.BubblePulseHelper
import com.prironex.android.view.LearningProgressBar
import com.prironex.android.view.OpenVipOverlayView
import com.prironex.android.view.PartialBorderDrawable
import com.prironex.android.view.SceneCourseCooldownView
import com.prironex.android.viewmodel.scenecourse.SceneCourseDetailsViewModel

/**
 * 场景课详情页统一列表适配器
 * ViewType:
 *   0 = SPACER（头部透明占位）
 *   1 = HEADER（SheetHeader 课程信息）
 *   2 = UNIT（单元卡片）
 *   3 = LIST_END（列表末尾占位）
 */
class SceneCourseDetailsContentAdapter(
    private val viewModel: SceneCourseDetailsViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 位置常量
    companion object {
        private const val TYPE_SPACER = 0
        private const val TYPE_HEADER = 1
        /**
         * TYPE_UNIT also serves as the adapter position of the first unit. The spacer and header
         * always take positions 0 and 1, so unit index i sits at position TYPE_UNIT + i.
         */
        private const val TYPE_UNIT = 2
        private const val TYPE_LIST_END = 3
        private const val DOCK_CLEARANCE_DP = 122 // dock 按钮预留空间
        /**
         * Height in dp kept visible below the first preview row when the VIP overlay covers the
         * preview; applyVipOverlay converts it to pixels.
         */
        private const val VIP_OVERLAY_MIN_BODY_DP = 72
        /**
         * One duration shared by the chevron rotations and the inline chip fade.
         */
        private const val EXPAND_ANIM_MS = 250L
        /**
         * Partial-bind payloads handled by the payload overload of onBindViewHolder, so VIP or
         * hide-text changes skip a full card rebind.
         */
        private const val PAYLOAD_VIP_STATE = "payload_vip_state"
        private const val PAYLOAD_HIDE_TEXT_MASK = "payload_hide_text_mask"
        @JvmField
        var startLearningGuidanceHasShown = false
    }

    /**
     * Spacer height in pixels; zero or less makes the spacer bind fall back to 280dp. An equal
     * value does nothing, any other value rebinds only position 0.
     */
    var headerSpacerHeightPx: Int = 0
        set(value) {
            if (field == value) return
            field = value
            if (itemCount > 0) notifyItemChanged(0)
        }

    // 数据
    private var units: List<SceneCourseUnitDetail> = emptyList()
    private var courseDetail: SceneCourseDetail? = null
    private var studyPlan: StudyPlan? = null
    /**
     * When true, the list-end row is present even with no units and reserves DOCK_CLEARANCE_DP at
     * the bottom.
     */
    private var showDockSpacer: Boolean = false
    /**
     * Intro expansion is kept on the adapter rather than in HeaderVH, so it survives header
     * rebinds and holder recycling.
     */
    private var isIntroExpanded = false
    /** Progress percent recorded by the previous update(), compared against the view model's current value. */
    private var lastProgressPercent = -1

    // UI 状态映射
    private val cardExpandedMap = mutableMapOf<String, Boolean>()
    /**
     * Per-unit practice-history expansion; a missing entry counts as collapsed. update() seeds
     * entries for new ids only.
     */
    private val historyExpandedMap = mutableMapOf<String, Boolean>()
    /**
     * Per-unit preview tab: true or missing shows example sentences, false shows words.
     */
    private val previewTabMap = mutableMapOf<String, Boolean>()
    /**
     * Holds an index into learningTypesOf(unit), not a learning type; every reader clamps it into
     * range.
     */
    private val learningTypeIndexMap = mutableMapOf<String, Int>()
    /** 该单元首次出现在 update 中时默认展开练习记录 */
    var preferredExpandHistoryUnitId: String? = null

    // 回调
    var onHeaderMore: (() -> Unit)? = null
    var onStartLearning: ((SceneCourseUnitDetail, SceneCourseUnitLearningContent) -> Unit)? = null
    var onContinueLearning: ((SceneCourseUnitDetail, SceneCourseUnitContentLearningRecordSummary) -> Unit)? = null
    var onToggleContentType: (() -> Unit)? = null
    var onHistoryExpand: ((SceneCourseUnitDetail) -> Unit)? = null
    var onHistoryBind: ((SceneCourseUnitDetail) -> Unit)? = null
    var onScrollToStartLearning: ((String) -> Unit)? = null  // 参数为 unitId
    /**
     * Invoked from the check bindStartButton posts after layout, with the unit id and its start
     * button.
     */
    var onStartLearningButtonLaidOut: ((String, View) -> Unit)? = null
    var onSheetHeaderBound: ((View) -> Unit)? = null  // SheetHeader 绑定完成回调

    // SheetHeader 引用
    var sheetHeaderView: View? = null
        /**
         * Reassigned to the header item view on every header bind; the private setter keeps writes
         * inside this adapter.
         */
        private set

    /**
     * Keeps the RecyclerView for holder lookups by unit id. Turning off change animations lets
     * notifyItemChanged rebind a card in place with no crossfade between old and new.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        hostRecyclerView = recyclerView
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
    }

    /**
     * The reference is cleared only when it is this same RecyclerView, so a detach from another
     * host leaves the current one set.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (hostRecyclerView === recyclerView) hostRecyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    // ========== 外部访问器 ==========

    fun isUnitItem(adapterPosition: Int): Boolean = getItemViewType(adapterPosition) == TYPE_UNIT
    /**
     * Takes a unit index, not an adapter position; an out-of-range index gives null.
     */
    fun unitAt(index: Int): SceneCourseUnitDetail? = units.getOrNull(index)
    fun roleIndexOf(unit: SceneCourseUnitDetail): Int = viewModel.roleIndexOf(unit)
    /**
     * A unit counts as expanded unless its entry is explicitly false, so an id update() has never
     * seen reads as expanded.
     */
    fun isCardExpanded(unitId: String): Boolean = cardExpandedMap[unitId] != false
    fun shouldShowFreeBadge(unitId: String): Boolean =
        viewModel.isUnitFree(unitId) && !DataCenter.getInstance().isVip()

    // ========== 单元卡片外部操作 ==========

    fun toggleCardExpanded(unitId: String) {
        // The map changes even when the card is off screen, and its next bind picks the value up;
        // only a card currently laid out is animated now.
        val next = !isCardExpanded(unitId)
        cardExpandedMap[unitId] = next
        val vh = unitHolder(unitId) ?: return
        beginItemTransition(vh.itemView, excludeVipOverlay = true)
        vh.applyCardExpanded(animated = true)
    }

    /**
     * 展开练习记录并原地刷新卡片。
     */
    fun expandHistoryAndNotify(unitId: String) {
        // Read before the writes below, so the animation is skipped when both card and history
        // were already open. Example: history true and no card entry gives true, because a missing
        // card entry counts as expanded.
        val wasExpanded = historyExpandedMap[unitId] == true && isCardExpanded(unitId)
        historyExpandedMap[unitId] = true
        cardExpandedMap[unitId] = true
        // The maps are written before this lookup, so an id not in the list still gets entries.
        // For a known unit the callback runs even when nothing changes on screen.
        val unit = units.firstOrNull { it.summary.id == unitId } ?: return
        onHistoryExpand?.invoke(unit)
        if (wasExpanded) return
        val vh = unitHolder(unitId) ?: return
        beginItemTransition(vh.itemView, excludeVipOverlay = true)
        vh.applyCardExpanded(animated = true)
        vh.applyHistoryExpanded(animated = true)
    }

    /**
     * 查找指定 unit 的「开始学习」按钮，若未找到返回 null。
     */
    fun findStartLearningButton(recyclerView: RecyclerView, unitId: String): View? {
        // Uses the RecyclerView passed in, not hostRecyclerView; gives null when the unit is
        // unknown or its card is not laid out.
        val pos = unitAdapterPosition(unitId)
        if (pos == RecyclerView.NO_POSITION) return null
        val vh = recyclerView.findViewHolderForAdapterPosition(pos) ?: return null
        return vh.itemView.findViewById(R.id.btn_start_learning)
    }

    fun expandAndFocus(unitId: String, animated: Boolean = true) {
        // Opens card and history unconditionally, unlike toggleCardExpanded.
        cardExpandedMap[unitId] = true
        historyExpandedMap[unitId] = true
        // Consumes the view model's pending focus type. If the unit is listed, the type's index in
        // learningTypesOf is stored and the focus is cleared, even when the unit lacks that type.
        // Example: types [BASIC_LEARNING, PRACTICE_QUIZ] with focus PRACTICE_QUIZ stores 1. An
        // unlisted unit leaves the focus pending.
        viewModel.focusLearningType?.let { type ->
            val unit = units.firstOrNull { it.summary.id == unitId } ?: return@let
            val types = learningTypesOf(unit)
            val idx = types.indexOf(type)
            if (idx >= 0) learningTypeIndexMap[unitId] = idx
            viewModel.focusLearningType = null
        }
        // History data is requested for the unit whether or not its card is on screen.
        units.firstOrNull { it.summary.id == unitId }?.let { onHistoryExpand?.invoke(it) }
        val vh = unitHolder(unitId) ?: return
        // With animated false the holder snaps; the state is still written, so callers can open a
        // card before it scrolls into view.
        if (animated) beginItemTransition(vh.itemView, excludeVipOverlay = true)
        vh.applyCardExpanded(animated)
        vh.applyHistoryExpanded(animated)
    }

    /** 延迟显示气泡脉冲，与视觉焦点衔接 */
    fun pulseStartLearningSoon(unitId: String) {
        val vh = unitHolder(unitId)
        if (vh != null) {
            vh.pulseStartButtonSoon(unitId)
            return
        }
        // 卡片项可能尚未 bind/layout，下一帧重试绑定脉冲
        hostRecyclerView?.post {
            // One retry on the next frame, after pending layout; if the card still has no holder
            // then, the pulse is dropped.
            unitHolder(unitId)?.pulseStartButtonSoon(unitId)
        }
    }

    /**
     * Refreshes only visible cards whose history is open; off-screen cards pick up new records
     * when they are bound.
     */
    fun notifyPracticeRecordsChanged() {
        visibleUnitHolders()
            .filter { holder -> holder.boundUnitId?.let { historyExpandedMap[it] == true } == true }
            .forEach { it.refreshPracticeRecords() }
    }

    /**
     * Units with open history, in current list order; map entries for ids no longer listed are not
     * returned.
     */
    fun expandedHistoryUnits(): List<SceneCourseUnitDetail> =
        units.filter { historyExpandedMap[it.summary.id] == true }

    /**
     * Rebinds only the content-type switch of visible cards; refreshContentType itself skips cards
     * whose history is closed.
     */
    fun notifyContentTypeChanged() {
        visibleUnitHolders().forEach { it.refreshContentType() }
    }

    fun notifyVipStateChanged() {
        if (units.isEmpty()) return
        // Starts at TYPE_UNIT, the position of the first unit, and spans exactly the unit rows,
        // leaving spacer, header and list end alone.
        notifyItemRangeChanged(TYPE_UNIT, units.size, PAYLOAD_VIP_STATE)
    }

    fun notifyHideTextMaskChanged() {
        if (units.isEmpty()) return
        notifyItemRangeChanged(TYPE_UNIT, units.size, PAYLOAD_HIDE_TEXT_MASK)
    }

    /**
     * Inverse of unitAdapterPosition: position 2 maps to unit index 0, position 5 to index 3.
     */
    fun unitIndexAtAdapterPosition(adapterPosition: Int): Int = adapterPosition - TYPE_UNIT
    fun unitAdapterPosition(unitId: String): Int {
        val index = units.indexOfFirst { it.summary.id == unitId }
        return if (index >= 0) TYPE_UNIT + index else RecyclerView.NO_POSITION
    }

    // ========== RecyclerView.Adapter ==========

    override fun getItemViewType(position: Int): Int = when {
        // Positions are fixed: 0 spacer, 1 header, units from 2, and anything after the last unit
        // is the list end.
        position == 0 -> TYPE_SPACER
        position == 1 -> TYPE_HEADER
        // Example with three units: positions 2, 3 and 4 are units and 5 is the list end.
        position in TYPE_UNIT until TYPE_UNIT + units.size -> TYPE_UNIT
        else -> TYPE_LIST_END
    }

    override fun getItemCount(): Int {
        val unitCount = units.size
        // The list end is dropped only with no units and no dock, giving two items. With no units
        // but a dock, position 2 falls outside the empty unit range and becomes the list end.
        return if (units.isEmpty() && !showDockSpacer) {
            unitCount + 2                  // SPACER + HEADER
        } else {
            unitCount + 3                  // SPACER + HEADER + units + LIST_END
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_SPACER -> SpacerVH(inflater.inflate(R.layout.item_scene_course_details_spacer, parent, false))
            TYPE_HEADER -> HeaderVH(inflater.inflate(R.layout.item_scene_course_details_header, parent, false))
            TYPE_UNIT -> {
                val view = inflater.inflate(R.layout.item_scene_course_unit_flat_card, parent, false)
                (view as? ViewGroup)?.apply {
                    // Unit cards stop clipping their children, so child content can draw beyond
                    // the card's own bounds.
                    clipChildren = false
                    clipToPadding = false
                }
                UnitVH(view)
            }
            else -> ListEndVH(inflater.inflate(R.layout.item_scene_course_details_list_end, parent, false))
        }
    }

    /**
     * Payload binds apply only to unit cards, and one card can handle both payloads in a single
     * pass.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is UnitVH) {
            var handled = false
            if (payloads.contains(PAYLOAD_HIDE_TEXT_MASK)) {
                holder.refreshHideTextMask(DataCenter.getInstance().isHideText())
                handled = true
            }
            if (payloads.contains(PAYLOAD_VIP_STATE)) {
                holder.refreshVipState()
                handled = true
            }
            // When neither known payload is present, the super call falls through to the full bind
            // below.
            if (handled) return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_SPACER -> {
                // Fallback spacer height of 280dp until headerSpacerHeightPx is set; at density 3
                // that is 840px.
                val h = if (headerSpacerHeightPx <= 0) {
                    (280 * holder.itemView.resources.displayMetrics.density).toInt()
                } else {
                    headerSpacerHeightPx
                }
                // Reassigning the layout params makes the new height take effect on a recycled
                // view.
                holder.itemView.layoutParams = holder.itemView.layoutParams.apply { height = h }
            }
            TYPE_HEADER -> {
                // Recorded before binding, so onSheetHeaderBound and outside callers see the
                // current header view.
                sheetHeaderView = holder.itemView
                (holder as HeaderVH).bind()
                onSheetHeaderBound?.invoke(holder.itemView)
            }
            TYPE_UNIT -> {
                val itemPosition = unitIndexAtAdapterPosition(position)
                val unit = units[itemPosition]
                (holder as UnitVH).bind(unit, itemPosition)
            }
            TYPE_LIST_END -> {
                val density = holder.itemView.resources.displayMetrics.density
                // The no-more row appears only when there is at least one unit.
                holder.itemView.findViewById<View>(R.id.no_more_row)?.visibility = if (units.isNotEmpty()) View.VISIBLE else View.GONE
                holder.itemView.findViewById<View>(R.id.dock_clearance)?.let {
                    // Example: at density 2.5 the dock clearance is 305px; with no dock it
                    // collapses to 0.
                    val h = if (showDockSpacer) (DOCK_CLEARANCE_DP * density).toInt() else 0
                    it.layoutParams = it.layoutParams.apply { height = h }
                }
            }
        }
    }

    // ========== update：外部新数据到达 ==========

    fun update(
        course: SceneCourseDetail?,
        plan: StudyPlan?,
        flatUnits: List<SceneCourseUnitDetail>,
        hasDock: Boolean
    ) {
        // Old state is captured before any field is overwritten; dispatchListUpdate compares it
        // with the new values. oldProgress is the percent recorded by the previous update.
        val oldUnits = units
        val oldDockState = showDockSpacer
        val oldCourse = courseDetail
        val oldPlan = studyPlan
        val oldProgress = lastProgressPercent
        lastProgressPercent = viewModel.progressPercent

        courseDetail = course
        studyPlan = plan
        units = flatUnits
        showDockSpacer = hasDock

        // 初始化展开状态
        flatUnits.forEachIndexed { index, unit ->
            val unitId = unit.summary.id
            // Existing entries are kept, so the user's expand, tab and learning-type choices
            // survive later updates; only first-seen ids get defaults.
            if (!cardExpandedMap.containsKey(unitId)) cardExpandedMap[unitId] = true
            if (!historyExpandedMap.containsKey(unitId)) {
                // A new unit opens its history when it matches preferredExpandHistoryUnitId or the
                // view model's focus unit, or when it is first in the list.
                historyExpandedMap[unitId] = unitId == preferredExpandHistoryUnitId ||
                    unitId == viewModel.focusUnitId || index == 0
            }
            // New units start on the example-sentence tab.
            if (!previewTabMap.containsKey(unitId)) previewTabMap[unitId] = true
            if (!learningTypeIndexMap.containsKey(unitId)) {
                // Only the focus unit uses the view model's focus type. If the unit lacks that
                // type, indexOf gives -1, takeIf turns it into null and index 0 is stored.
                val focusType = if (unitId == viewModel.focusUnitId) viewModel.focusLearningType else null
                val types = learningTypesOf(unit)
                learningTypeIndexMap[unitId] = focusType?.let { types.indexOf(it).takeIf { i -> i >= 0 } } ?: 0
            }
        }

        // Runs after seeding, so any bind triggered by the notifications finds defaults for every
        // new unit.
        dispatchListUpdate(oldUnits, oldDockState, oldCourse, oldPlan, oldProgress)
    }

    /**
     * 精细分发列表更新，避免无谓的 notifyDataSetChanged。
     * 数据源增减 / 条目移动用 notifyDataSetChanged；
     * SheetHeader / 单个卡片内容变化用 notifyItemChanged。
     */
    private fun dispatchListUpdate(
        oldUnits: List<SceneCourseUnitDetail>,
        oldDock: Boolean,
        oldCourse: SceneCourseDetail?,
        oldPlan: StudyPlan?,
        oldProgress: Int
    ) {
        // The structure changes when the ordered unit ids differ, the dock flag flips, or the list
        // moves between empty and non-empty. Each case alters the item count or which unit sits at
        // which position.
        val itemsChanged = oldUnits.map { it.summary.id } != units.map { it.summary.id }
            || oldDock != showDockSpacer
            || (oldUnits.isNotEmpty()) != (units.isNotEmpty())

        if (itemsChanged) {
            // A structural change falls back to a full refresh and skips the per-item checks.
            notifyDataSetChanged()
            return
        }

        // 数据项结构相同，分别检查各部分是否有内容变化
        if (oldCourse != courseDetail || oldPlan != studyPlan || oldProgress != viewModel.progressPercent) {
            // The header depends on course, plan and progress, so a change in any of them rebinds
            // only position 1.
            notifyItemChanged(TYPE_HEADER)
        }
        // The ids matched, so both lists have the same size and units[idx] is in range. Each
        // changed unit rebinds only its own row at TYPE_UNIT + idx.
        oldUnits.forEachIndexed { idx, oldUnit ->
            if (oldUnit != units[idx]) {
                notifyItemChanged(TYPE_UNIT + idx)
            }
        }
    }

    // ========== 辅助方法 ==========

    private fun beginItemTransition(itemView: View, excludeVipOverlay: Boolean = true) {
        // The transition root is the item's parent, normally the RecyclerView, so neighbouring
        // rows move with the resized card. A detached item has no parent and gets no transition.
        val parent = itemView.parent as? ViewGroup ?: return
        // With the flag set, the VIP overlay is left out of the views the transition animates.
        val ids = if (excludeVipOverlay) intArrayOf(R.id.vip_overlay) else IntArray(0)
        ViewUtils.innerShowDelayedTransitionAnimation(parent, ids)
    }

    /**
     * Set and cleared by the attach and detach callbacks; while null, holder lookups and visible
     * refreshes do nothing.
     */
    private var hostRecyclerView: RecyclerView? = null

    /**
     * Gives null when the adapter is detached, the id is unknown, or the card is not currently
     * laid out.
     */
    private fun unitHolder(unitId: String): UnitVH? {
        val rv = hostRecyclerView ?: return null
        val pos = unitAdapterPosition(unitId)
        if (pos == RecyclerView.NO_POSITION) return null
        return rv.findViewHolderForAdapterPosition(pos) as? UnitVH
    }

    /** 可见 UnitVH 行内局部操作，带 Transition 动画 */
    private fun mutateUnit(unitId: String, transition: Boolean = true, excludeVipOverlay: Boolean = true, action: (UnitVH) -> Unit) {
        // Same lookup as unitHolder; nothing runs when the card is off screen.
        val vh = unitHolder(unitId) ?: return
        if (transition) beginItemTransition(vh.itemView, excludeVipOverlay)
        action(vh)
    }

    private fun visibleUnitHolders(): List<UnitVH> {
        val host = hostRecyclerView ?: return emptyList()
        // Walks only attached children, so cached or scrapped holders are not refreshed.
        return (0 until host.childCount).mapNotNull { i ->
            host.getChildViewHolder(host.getChildAt(i)) as? UnitVH
        }
    }

    /**
     * The order is always BASIC_LEARNING, then PRACTICE_QUIZ, whatever the order of
     * learningContents. Several contents of one type give one entry, and other types are left out.
     * Indexes in learningTypeIndexMap refer to this list.
     */
    private fun learningTypesOf(unit: SceneCourseUnitDetail): List<SceneCourseUnitContentLearningType> =
        buildList {
            if (unit.learningContents.any { it.learningType == SceneCourseUnitContentLearningType.BASIC_LEARNING }) {
                add(SceneCourseUnitContentLearningType.BASIC_LEARNING)
            }
            if (unit.learningContents.any { it.learningType == SceneCourseUnitContentLearningType.PRACTICE_QUIZ }) {
                add(SceneCourseUnitContentLearningType.PRACTICE_QUIZ)
            }
        }

    private fun basicContent(unit: SceneCourseUnitDetail): SceneCourseUnitLearningContent? =
        unit.learningContents.firstOrNull { it.learningType == SceneCourseUnitContentLearningType.BASIC_LEARNING }

    /**
     * Falls back to the unit's first content when none has the requested type; null comes back
     * only for a unit with no contents.
     */
    private fun contentFor(unit: SceneCourseUnitDetail, type: SceneCourseUnitContentLearningType): SceneCourseUnitLearningContent? =
        unit.learningContents.firstOrNull { it.learningType == type } ?: unit.learningContents.firstOrNull()

    private fun selectedLearningType(unit: SceneCourseUnitDetail): SceneCourseUnitContentLearningType {
        val types = learningTypesOf(unit)
        // The stored index is clamped to the current type list. Example: index 1 was saved when
        // the unit had two types but it now has one, so coerceIn(0, 0) gives 0. With no types the
        // range is also 0..0 and getOrNull falls back to BASIC_LEARNING.
        val index = (learningTypeIndexMap[unit.summary.id] ?: 0).coerceIn(0, (types.size - 1).coerceAtLeast(0))
        return types.getOrNull(index) ?: SceneCourseUnitContentLearningType.BASIC_LEARNING
    }

    private fun selectedContent(unit: SceneCourseUnitDetail): SceneCourseUnitLearningContent? =
        contentFor(unit, selectedLearningType(unit))

    /**
     * Only basic-learning content feeds the preview. If that content has neither example sentences
     * nor words, no preview shows even on an expanded card.
     */
    private fun hasPreview(unit: SceneCourseUnitDetail): Boolean {
        val c = basicContent(unit)
        return !c?.exampleSentences.isNullOrEmpty() || !c?.words.isNullOrEmpty()
    }

    /**
     * Expanded chevrons sit at 180 degrees, collapsed ones at 0.
     */
    private fun setChevron(view: ImageView, expanded: Boolean, animated: Boolean) {
        val targetRotation = if (expanded) 180f else 0f
        // Cancelling first stops a running rotation from overriding the target after a snap.
        view.animate().cancel()
        // Snaps without animation when asked to, when the view is not attached to a window, or
        // when it already sits at the target.
        if (!animated || !view.isAttachedToWindow || view.rotation == targetRotation) {
            view.rotation = targetRotation
            return
        }
        view.animate().rotation(targetRotation).setDuration(EXPAND_ANIM_MS).start()
    }

    // ========== ViewHolder 定义 ==========

    // --- SpacerVH ---

    private class SpacerVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    // --- ListEndVH ---

    private class ListEndVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    // --- HeaderVH ---

    inner class HeaderVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivCover: ImageView = itemView.findViewById(R.id.iv_course_cover)
        private val tvDifficulty: TextView = itemView.findViewById(R.id.tv_difficulty)
        private val tvName: TextView = itemView.findViewById(R.id.tv_course_name)
        private val btnMore: View = itemView.findViewById(R.id.btn_more)
        private val studyPlanRow: View = itemView.findViewById(R.id.study_plan_row)
        private val tvStudyPlan: TextView = itemView.findViewById(R.id.tv_study_plan_name)
        private val partiesRow: View = itemView.findViewById(R.id.interaction_parties_row)
        private val partiesContainer: LinearLayout = itemView.findViewById(R.id.interaction_parties_container)
        private val tvIntro: TextView = itemView.findViewById(R.id.tv_course_intro)
        private val btnToggleIntro: TextView = itemView.findViewById(R.id.btn_toggle_intro)
        private val progressBar: LearningProgressBar = itemView.findViewById(R.id.progress_bar)
        private val tvUnitPercent: TextView = itemView.findViewById(R.id.tv_unit_percent)
        private val tvUnitsIntro: TextView = itemView.findViewById(R.id.tv_units_intro)

        init {
            // Animates the whole RecyclerView, because a change in intro height moves every row
            // below the header.
            btnToggleIntro.setOnClickListener {
                hostRecyclerView?.innerShowDelayedTransitionAnimation()
                isIntroExpanded = !isIntroExpanded
                applyIntro()
            }
        }

        fun bind() {
            // With no course yet, the header keeps whatever it showed before.
            val course = courseDetail ?: return
            val context = itemView.context
            GlideUtil.setImg(context, course.summary.coverImgUrl, ivCover, R.dimen.m8)
            tvDifficulty.text = course.summary.difficulty.level
            tvName.text = course.summary.name
            // The listener reads the adapter field at click time, so onHeaderMore can be assigned
            // after binding.
            btnMore.setOnClickListener { onHeaderMore?.invoke() }
            btnMore.expandTouchTarget()
            // Without a study plan name, the plan row is hidden.
            val planName = studyPlan?.name.orEmpty()
            studyPlanRow.visibility = if (planName.isNotEmpty()) View.VISIBLE else View.GONE
            tvStudyPlan.text = planName

            // 互动角色
            val roles = course.roleLearningContents
            partiesRow.visibility = if (roles.isNotEmpty()) View.VISIBLE else View.GONE
            // Role chips are rebuilt from scratch on every bind, so repeated binds never duplicate
            // them.
            partiesContainer.removeAllViews()
            roles.forEach { role ->
                val chip = LayoutInflater.from(context)
                    .inflate(R.layout.item_scene_interaction_party, partiesContainer, false) as TextView
                chip.text = role.roleName
                partiesContainer.addView(chip)
            }

            tvIntro.text = course.summary.description
            // Line limit and button label are applied before the posted check, so it measures
            // against the current maxLines.
            applyIntro()
            // Posted so the check runs after the text is laid out and layout and lineCount hold
            // real values.
            tvIntro.post {
                // The toggle shows when the intro is expanded, runs past two lines, has an
                // ellipsized last line, or the description exceeds 60 characters even if it fits.
                val showToggle = isIntroExpanded || tvIntro.lineCount > 2 || (tvIntro.layout?.let {
                    it.getEllipsisCount(tvIntro.lineCount - 1) > 0
                } ?: false) || course.summary.description.length > 60
                btnToggleIntro.visibility = if (showToggle) View.VISIBLE else View.GONE
            }
            // Bar, percent label and label tint all come from one progressPercent value; 45 gives
            // "45%".
            progressBar.setPercent(viewModel.progressPercent)
            tvUnitPercent.text = "${viewModel.progressPercent}%"
            tvUnitPercent.setTextColor(LearningProgressMetrics.tint(context, viewModel.progressPercent))

            // 简介文字样式
            val brand = ContextCompat.getColor(context, R.color.brand_color)
            val gray = ContextCompat.getColor(context, R.color.secondary_text_color)
            // Builds the unit introduction from alternating color runs, one span per appended
            // segment.
            val sb = SpannableStringBuilder().apply {
                append("每节课对应一个交流场景、拆分为多轮对话学习单元。\n", Color = gray)
                append("先通过", Color = gray); append("基础学习", Color = brand)
                append("掌握关键单词例句，然后", Color = gray); append("巩固测验", Color = brand)
                append("检验成果，最后与AI", Color = gray); append("实战对话", Color = brand)
                append("获得能力评分报告。", Color = gray)
            }
            tvUnitsIntro.text = sb
        }

        /**
         * The named argument Color selects this overload over SpannableStringBuilder's own append.
         * Inside, Color is the int argument and shadows android.graphics.Color.
         */
        private fun SpannableStringBuilder.append(text: String, Color: Int) {
            val start = length
            append(text)
            // EXCLUSIVE_EXCLUSIVE stops text appended later from inheriting this color.
            setSpan(ForegroundColorSpan(Color), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        private fun applyIntro() {
            // A collapsed intro shows at most two lines.
            tvIntro.maxLines = if (isIntroExpanded) Int.MAX_VALUE else 2
            btnToggleIntro.text = if (isIntroExpanded) "收起简介" else "展开简介"
        }
    }

    // --- UnitVH ---

    inner class UnitVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvIndex: TextView = itemView.findViewById(R.id.tv_index)
        private val timeline: View = itemView.findViewById(R.id.timeline)
        private val freeBadge: TextView = itemView.findViewById(R.id.free_badge)
        private val headerRow: LinearLayout = itemView.findViewById(R.id.header_row)
        private val titleBlock: LinearLayout = itemView.findViewById(R.id.title_block)
        private val tvRoleBadge: TextView = itemView.findViewById(R.id.tv_role_badge)
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_unit_title)
        private val ivExpandCard: ImageView = itemView.findViewById(R.id.iv_expand_card)
        private val previewSection: LinearLayout = itemView.findViewById(R.id.preview_section)
        private val tabSentences: TextView = itemView.findViewById(R.id.tab_sentences)
        private val tabWords: TextView = itemView.findViewById(R.id.tab_words)
        private val btnGoLearn: TextView = itemView.findViewById(R.id.btn_go_learn)
        private val rvPreview: RecyclerView = itemView.findViewById(R.id.rv_preview)
        private val previewListContainer: FrameLayout = itemView.findViewById(R.id.preview_list_container)
        private val vipOverlay: OpenVipOverlayView = itemView.findViewById(R.id.vip_overlay)
        private val historySection: LinearLayout = itemView.findViewById(R.id.history_section)
        private val historyHeader: LinearLayout = itemView.findViewById(R.id.history_header)
        private val learningTypeInline: LinearLayout = itemView.findViewById(R.id.learning_type_inline)
        private val ivExpandHistory: ImageView = itemView.findViewById(R.id.iv_expand_history)
        private val historyExpanded: LinearLayout = itemView.findViewById(R.id.history_expanded_content)
        private val learningTypeTabs: LinearLayout = itemView.findViewById(R.id.learning_type_tabs)
        private val cooldownView: SceneCourseCooldownView = itemView.findViewById(R.id.cooldown_view)
        private val tvEmptyHistory: TextView = itemView.findViewById(R.id.tv_empty_history)
        private val rvHistory: RecyclerView = itemView.findViewById(R.id.rv_practice_history)
        private val contentTypeContainer: FrameLayout = itemView.findViewById(R.id.learning_content_type_container)
        private val contentTypeText: TextView = itemView.findViewById(R.id.learning_content_type_text)
        private val btnStart: TextView = itemView.findViewById(R.id.btn_start_learning)
        private val btnStartBubbleFill: View = itemView.findViewById(R.id.btn_start_bubble_fill)
        private val btnStartBubbleStroke: View = itemView.findViewById(R.id.btn_start_bubble_stroke)
        /**
         * Unit id the delayed pulse targets; the runnable clears it when it runs, so a stale run
         * does nothing.
         */
        private var pendingPulseUnitId: String? = null
        /**
         * Looks the holder up again by unit id when it fires, because this holder may show another
         * unit by then. The pulse plays only if that button is actually shown.
         */
        private val pulseBubbleRunnable = Runnable {
            val unitId = pendingPulseUnitId ?: return@Runnable
            pendingPulseUnitId = null
            val holder = unitHolder(unitId) ?: return@Runnable
            if (!holder.btnStart.isShown) return@Runnable
            BubblePulseHelper.play(holder.btnStartBubbleFill, holder.btnStartBubbleStroke)
        }

        /**
         * Each card owns one preview adapter, configured once here and given new data in
         * bindPreviewContent.
         */
        private val previewAdapter = SceneCourseWordsAndExampleSentenceAdapter().apply {
            setDashedLine(true)           // 预览卡片例句条目之间用虚线分隔
            setShowLastBottomLine(true)   // 预览列表保留底部边框
            enableHideTextMask = true     // 启用隐藏文本遮罩
        }
        private val historyAdapter = SceneCoursePracticeHistoryExpandableAdapter()

        private var boundUnit: SceneCourseUnitDetail? = null
        /**
         * Generation counter for overlay layout. Every applyVipOverlay call increments it, and
         * posted or layout-time work carrying an older value is dropped.
         */
        private var vipOverlayLayoutGen = 0
        val boundUnitId: String? get() = boundUnit?.summary?.id

        init {
            rvPreview.layoutManager = LinearLayoutManager(itemView.context)
            rvPreview.adapter = previewAdapter
            // Both nested lists have nested scrolling and item animations off, so they grow with
            // their content inside the card and change without their own animation.
            rvPreview.isNestedScrollingEnabled = false
            rvPreview.itemAnimator = null

            rvHistory.layoutManager = LinearLayoutManager(itemView.context)
            rvHistory.adapter = historyAdapter
            rvHistory.isNestedScrollingEnabled = false
            rvHistory.itemAnimator = null

            vipOverlay.setTrackButton(ButtonNameEnum.BUTTON_PURCHASE_VIP_SCENE_COURSE_EXAMPLE_SENTENCE)
            vipOverlay.setStyle(OpenVipOverlayView.Style.MINI)

            // 展开/收起卡片
            headerRow.setOnClickListener { boundUnit?.summary?.id?.let { toggleCardExpanded(it) } }

            // 展开/收起练习记录
            historyHeader.setOnClickListener {
                // Listeners read boundUnit at click time, so they follow whatever unit the
                // recycled holder shows now.
                val unit = boundUnit ?: return@setOnClickListener
                val unitId = unit.summary.id
                // The direction is decided before the flip; history data is requested only when
                // opening, never when closing.
                val expanding = historyExpandedMap[unitId] != true
                historyExpandedMap[unitId] = !(historyExpandedMap[unitId] == true)
                if (expanding) onHistoryExpand?.invoke(unit)
                // Goes through unitHolder, so only the holder laid out for this unit animates.
                unitHolder(unitId)?.let {
                    beginItemTransition(it.itemView, excludeVipOverlay = true)
                    it.applyHistoryExpanded(animated = true)
                }
            }

            // 例句/单词 Tab 切换
            tabSentences.setOnClickListener {
                val unitId = boundUnit?.summary?.id ?: return@setOnClickListener
                // A tab click acts only when the tab really changes. The transition includes the
                // VIP overlay here, since the preview height can change beneath it.
                if (previewTabMap[unitId] == false) {
                    previewTabMap[unitId] = true
                    unitHolder(unitId)?.let { beginItemTransition(it.itemView, excludeVipOverlay = false); it.applyPreviewTab() }
                }
            }
            tabWords.setOnClickListener {
                val unitId = boundUnit?.summary?.id ?: return@setOnClickListener
                if (previewTabMap[unitId] != false) {
                    previewTabMap[unitId] = false
                    unitHolder(unitId)?.let { beginItemTransition(it.itemView, excludeVipOverlay = false); it.applyPreviewTab() }
                }
            }

            // 去学习
            btnGoLearn.setOnClickListener {
                // Opens history if needed, then asks the host to scroll to the start button and
                // schedules its pulse.
                val unit = boundUnit ?: return@setOnClickListener
                val unitId = unit.summary.id
                // The transition runs only when history was closed, but onHistoryExpand is called
                // either way.
                val wasHistoryExpanded = historyExpandedMap[unitId] == true
                historyExpandedMap[unitId] = true
                onHistoryExpand?.invoke(unit)
                if (!wasHistoryExpanded) {
                    unitHolder(unitId)?.let {
                        beginItemTransition(it.itemView, excludeVipOverlay = true)
                        it.applyHistoryExpanded(animated = true)
                    }
                }
                onScrollToStartLearning?.invoke(unitId)
                pulseStartButtonSoon(unitId)
            }

            // 记录展开/折叠
            historyAdapter.setOnExpandClickListener {
                // The transition starts before the adapter changes, so the card's size change is
                // animated.
                beginItemTransition(itemView, excludeVipOverlay = true)
                historyAdapter.setExpanded(true)
            }
            historyAdapter.setOnCollapseClickListener {
                beginItemTransition(itemView, excludeVipOverlay = true)
                historyAdapter.setExpanded(false)
            }

            // 开始学习
            ClickUtils.applySingleDebouncing(btnStart) {
                // Debounced to a single click; nothing starts when the unit has no learning
                // content.
                val unit = boundUnit ?: return@applySingleDebouncing
                selectedContent(unit)?.let { onStartLearning?.invoke(unit, it) }
            }

            // 切换内容形态
            contentTypeContainer.setOnClickListener { onToggleContentType?.invoke() }
        }

        /**
         * Full bind for one card. Every visual state is rebuilt from the maps and the view model,
         * so a recycled holder shows only the new unit.
         */
        fun bind(unit: SceneCourseUnitDetail, index: Int) {
            boundUnit = unit
            val unitId = unit.summary.id
            val context = itemView.context
            val roleIdx = viewModel.roleIndexOf(unit)
            // Role index parity picks the color scheme: even indexes (0, 2, ...) use the brand
            // color, odd ones the yellow.
            val isGreen = roleIdx % 2 == 0
            val lineColor = ContextCompat.getColor(context, if (isGreen) R.color.brand_color else R.color.app_yellow)
            // Stroke is 0.5dp and top corner radius 15dp; at density 3 that is 1.5px and 45px.
            val density = context.resources.displayMetrics.density
            val strokePx = density * 0.5f
            val radiusTop = density * 15f

            // 背景色
            val headerBg = if (isGreen) "#E9FEEE" else "#FEF5E7"
            val previewBg = if (isGreen) "#FBFFFC" else "#FFFDFA"

            // 圆角边框
            headerRow.background     = PartialBorderDrawable(Color.parseColor(headerBg), lineColor, strokePx, radiusTop, !isGreen, isGreen, false, false, true, false, true, true)
            // The preview adapter's fallback color matches the preview section background chosen
            // by the same role scheme.
            previewAdapter.blurFallbackColor = Color.parseColor(previewBg)
            previewSection.background = PartialBorderDrawable(Color.parseColor(previewBg), lineColor, strokePx, 0f, false, false, false, false, false, false, true, true)
            historySection.background = PartialBorderDrawable(Color.WHITE, lineColor, strokePx, radiusTop, false, false, true, true, false, true, true, true)

            // Timeline / index / badge
            tvIndex.text = "%02d".format(index + 1)
            // The index label is one-based and two digits: index 0 shows "01", index 11 shows
            // "12". Its color follows the role scheme.
            tvIndex.setTextColor(lineColor)
            // The timeline connector is hidden on the last unit.
            timeline.visibility = if (index < units.size - 1) View.VISIBLE else View.GONE
            val badgeBg = if (isGreen) R.drawable.bg_scene_role_badge_green else R.drawable.bg_scene_role_badge_yellow
            val rolePlaceholder = unit.summary.role
            tvRoleBadge.setTextColor(lineColor)
            tvRoleBadge.setBackgroundResource(badgeBg)
            bindTitleRow(rolePlaceholder, unit.summary.title)

            // Chips / Preview / Config
            bindLearningTypeChips(unit, learningTypesOf(unit))
            // Preview content is bound before VIP state, so applyVipOverlay measures the current
            // first row.
            bindPreviewContent()

            refreshHideTextMask(DataCenter.getInstance().isHideText())
            refreshVipState()

            // Applied without animation, because this holder may still carry another unit's state.
            applyCardExpanded(animated = false)
            // Binding an open history section also binds its tabs, cooldown, records, content-type
            // switch and start button.
            applyHistoryExpanded(animated = false)

            // 初始化预填练习记录
            if (historyExpandedMap[unitId] == true) onHistoryBind?.invoke(unit)
        }

        private fun bindTitleRow(role: String, title: String) {
            tvRoleBadge.visibility = if (role.isNotEmpty()) View.VISIBLE else View.GONE
            tvRoleBadge.text = role
            tvTitle.text = title; tvTitle.maxLines = 1; tvTitle.ellipsize = TextUtils.TruncateAt.END

            val density = itemView.resources.displayMetrics.density
            val gapPx = (5 * density).toInt()     // 角色标签与单元名称的间距
            val marginPx = (4 * density).toInt()  // 标题区与标签的 topMargin
            val params = tvTitle.layoutParams as LinearLayout.LayoutParams
            // With no role, the title fills the row on its own and needs no margins.
            if (role.isEmpty()) {
                titleBlock.orientation = LinearLayout.HORIZONTAL
                params.width = 0; params.weight = 1f; params.marginStart = 0; params.topMargin = 0
                tvTitle.layoutParams = params; return
            }
            // Available width is the screen width minus 98dp, not the measured view width, so it
            // works before any layout pass.
            val maxPx = itemView.resources.displayMetrics.widthPixels - (98 * density).toInt()
            val badgeW = tvRoleBadge.paint.measureText(role) + tvRoleBadge.paddingLeft + tvRoleBadge.paddingRight
            val totalW = badgeW + gapPx + tvTitle.paint.measureText(title)
            // Example at density 3 on a 1080px screen: maxPx is 786. A 150px badge plus a 15px gap
            // plus a 700px title gives 865, which overflows, so the title moves under the badge
            // with a 12px top margin.
            val overflow = totalW > maxPx
            titleBlock.orientation = if (overflow) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            if (overflow) { params.width = LinearLayout.LayoutParams.MATCH_PARENT; params.weight = 0f; params.marginStart = 0; params.topMargin = marginPx }
            else { params.width = 0; params.weight = 1f; params.marginStart = gapPx; params.topMargin = 0 }
            tvTitle.layoutParams = params
        }

        fun applyCardExpanded(animated: Boolean) {
            val unit = boundUnit ?: return
            val expanded = isCardExpanded(unit.summary.id)
            setChevron(ivExpandCard, expanded, animated)
            // The preview section shows only when the card is expanded and the unit has preview
            // content.
            previewSection.visibility = if (expanded && hasPreview(unit)) View.VISIBLE else View.GONE
        }

        fun applyHistoryExpanded(animated: Boolean) {
            val unit = boundUnit ?: return
            val unitId = unit.summary.id
            val expanded = historyExpandedMap[unitId] == true
            val types = learningTypesOf(unit)
            setChevron(ivExpandHistory, expanded, animated)
            // Inline chips fade out while history is open and stay transparent when the unit has
            // no learning types. Only alpha changes, so the chips keep their space.
            val targetAlpha = if (expanded || types.isEmpty()) 0f else 1f
            learningTypeInline.animate().cancel()
            if (!animated || !learningTypeInline.isAttachedToWindow) {
                learningTypeInline.alpha = targetAlpha
            } else {
                learningTypeInline.animate().alpha(targetAlpha).setDuration(EXPAND_ANIM_MS).start()
            }
            // Expanded content is rebound on every open, so tabs and records reflect the latest
            // state.
            historyExpanded.visibility = if (expanded) View.VISIBLE else View.GONE
            if (expanded) bindHistoryExpandedContent(unit)
        }

        fun applyPreviewTab() { bindPreviewContent() }

        fun refreshPracticeRecords() {
            val unit = boundUnit ?: return
            // Closed history sections are skipped, since they rebind when reopened.
            if (historyExpandedMap[unit.summary.id] != true) return
            bindHistoryRecords(unit, selectedLearningType(unit))
        }

        fun refreshContentType() {
            val unit = boundUnit ?: return
            if (historyExpandedMap[unit.summary.id] != true) return
            bindContentTypeSwitch(selectedContent(unit))
        }

        fun refreshVipState() {
            val unitId = boundUnitId ?: return
            // Same rule as shouldShowFreeBadge; bringToFront keeps the visible badge drawn above
            // its siblings.
            freeBadge.visibility = if (viewModel.isUnitFree(unitId) && !DataCenter.getInstance().isVip()) View.VISIBLE else View.GONE
            if (freeBadge.visibility == View.VISIBLE) freeBadge.bringToFront()
            applyVipOverlay()
        }

        fun refreshHideTextMask(hide: Boolean) {
            // Applies only while the preview adapter has the mask enabled, which init turns on.
            if (!previewAdapter.enableHideTextMask) return
            previewAdapter.updateHideTextMask(hide)
        }

        /**
         * Restarts the pulse: cancels any pending run and the running animation, then fires after
         * 850ms.
         */
        fun pulseStartButtonSoon(unitId: String) {
            // Posts on the RecyclerView while the adapter is attached, otherwise on the item view.
            val anchor = hostRecyclerView ?: itemView
            anchor.removeCallbacks(pulseBubbleRunnable)
            BubblePulseHelper.stop(btnStartBubbleFill, btnStartBubbleStroke)
            pendingPulseUnitId = unitId
            anchor.postDelayed(pulseBubbleRunnable, 850L)
        }

        private fun bindPreviewContent() {
            val unit = boundUnit ?: return
            val unitId = unit.summary.id
            val content = basicContent(unit)
            val examples = content?.exampleSentences.orEmpty()
            val words = content?.words.orEmpty()
            // false in previewTabMap means words; true or no entry means sentences.
            val showWords = previewTabMap[unitId] == false
            // The words tab is hidden when the basic content has no words.
            tabWords.visibility = if (words.isNotEmpty()) View.VISIBLE else View.GONE
            updatePreviewTabs(showWords)
            // Only one list is passed at a time; the other is left empty.
            if (showWords) previewAdapter.updateData(words, emptyList())
            else previewAdapter.updateData(emptyList(), examples)
            // Requests layout so the non-scrolling nested list re-measures for its new item count.
            rvPreview.requestLayout()
            // The overlay position depends on the first preview row, so it is reapplied after new
            // data arrives.
            applyVipOverlay()
        }

        private fun applyVipOverlay() {
            val unitId = boundUnitId ?: return
            // A card is locked when the user is not VIP and the unit is not free.
            val locked = !DataCenter.getInstance().isVip() && !viewModel.isUnitFree(unitId)
            vipOverlay.visibility = if (locked) View.VISIBLE else View.GONE
            // Bumped on every call, so a retry still pending from an earlier call is ignored.
            val gen = ++vipOverlayLayoutGen
            // Example: at density 3 the minimum body is 216px.
            val minBodyPx = (VIP_OVERLAY_MIN_BODY_DP * itemView.resources.displayMetrics.density).toInt()
            // An unlocked card resets the overlay offset and the container's minimum height.
            if (!locked) { applyVipOverlayMetrics(0, 0); return }
            // A synchronous measure gives an early position; the post below corrects it from the
            // laid-out row.
            val measuredH = measureFirstPreviewRowHeight()
            if (measuredH > 0) applyVipOverlayMetrics(measuredH, minBodyPx)
            rvPreview.post { if (gen == vipOverlayLayoutGen) layoutVipOverlayBelowFirstRow(gen, minBodyPx) }
        }

        private fun applyVipOverlayMetrics(firstRowHeight: Int, minBodyPx: Int) {
            val lp = vipOverlay.layoutParams as FrameLayout.LayoutParams
            lp.topMargin = firstRowHeight; lp.gravity = Gravity.TOP
            vipOverlay.layoutParams = lp
            // Example: a 120px first row and a 216px body give a minimum height of 336px. A zero
            // row height clears the minimum.
            previewListContainer.minimumHeight = if (firstRowHeight > 0) firstRowHeight + minBodyPx else 0
        }

        private fun measureFirstPreviewRowHeight(): Int {
            // Gives 0 with no preview items or before any width is known; then only the posted
            // layout path places the overlay.
            if (previewAdapter.itemCount == 0) return 0
            val width = rvPreview.width.takeIf { it > 0 } ?: previewListContainer.width.takeIf { it > 0 } ?: return 0
            // A throwaway holder bound to position 0 and measured at the exact list width with
            // unbounded height yields the row's natural height.
            val vh = previewAdapter.createViewHolder(rvPreview, previewAdapter.getItemViewType(0))
            previewAdapter.bindViewHolder(vh, 0)
            vh.itemView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            return vh.itemView.measuredHeight
        }

        fun layoutVipOverlayBelowFirstRow(gen: Int, minBodyPx: Int) {
            // Stale generations stop here, which also ends any retry chain left from an earlier
            // call.
            if (gen != vipOverlayLayoutGen) return
            val firstRow: View? = rvPreview.layoutManager?.findViewByPosition(0)
                ?: rvPreview.getChildAt(0)
            // With no laid-out row yet, it retries on the next frame while items exist; an empty
            // list schedules nothing.
            if (firstRow == null) {
                if (previewAdapter.itemCount > 0) rvPreview.post { layoutVipOverlayBelowFirstRow(gen, minBodyPx) }
                return
            }
            // A row that is attached but not yet measured is retried after its next layout.
            if (firstRow.height <= 0) {
                // 首行尚未完成布局，布局后再重试
                firstRow.doOnLayout { layoutVipOverlayBelowFirstRow(gen, minBodyPx) }
                return
            }
            applyVipOverlayMetrics(firstRow.height, minBodyPx)
        }

        private fun updatePreviewTabs(showWords: Boolean) {
            // Resource 0 clears the background of the tab that is not selected.
            tabSentences.setBackgroundResource(if (showWords) 0 else R.drawable.bg_scene_preview_tab_selected)
            tabWords.setBackgroundResource(if (showWords) R.drawable.bg_scene_preview_tab_selected else 0)
            tabSentences.setTextColor(ContextCompat.getColor(itemView.context, if (showWords) R.color.secondary_text_color else R.color.primary_text_color))
            tabWords.setTextColor(ContextCompat.getColor(itemView.context, if (showWords) R.color.primary_text_color else R.color.secondary_text_color))
        }

        private fun bindHistoryExpandedContent(unit: SceneCourseUnitDetail) {
            val types = learningTypesOf(unit)
            // Same clamping as selectedLearningType, but the index is kept to mark the selected
            // tab.
            val index = (learningTypeIndexMap[unit.summary.id] ?: 0).coerceIn(0, (types.size - 1).coerceAtLeast(0))
            val type = types.getOrNull(index) ?: SceneCourseUnitContentLearningType.BASIC_LEARNING
            val content = contentFor(unit, type)
            // Bind order: tabs, cooldown, records, content-type switch, then the start button.
            bindLearningTypeTabs(unit, types, index)
            bindCooldown(content)
            bindHistoryRecords(unit, type)
            bindContentTypeSwitch(content)
            bindStartButton(type, content)
        }

        private fun bindCooldown(content: SceneCourseUnitLearningContent?) {
            // The cooldown row needs all three: content present, practice not allowed now, and a
            // known end time.
            if (content != null && !viewModel.canStartPractice(content) && content.cooldownEndTime != null) {
                cooldownView.visibility = View.VISIBLE
                cooldownView.setCooldown(content.learningType.displayText + "冷却中", content.cooldownEndTime, viewModel.courseId)
            } else { cooldownView.visibility = View.GONE }
        }

        private fun bindHistoryRecords(unit: SceneCourseUnitDetail, selectedType: SceneCourseUnitContentLearningType) {
            // Until records are fetched, both the empty text and the list are hidden, so the empty
            // message cannot flash early; a fetched empty list shows the message.
            if (!viewModel.hasPracticeRecordsFetched(unit.summary.id, selectedType)) {
                tvEmptyHistory.visibility = View.GONE; rvHistory.visibility = View.GONE; return
            }
            val records = viewModel.getPracticeRecords(unit.summary.id, selectedType)
            if (records.isEmpty()) {
                tvEmptyHistory.visibility = View.VISIBLE; rvHistory.visibility = View.GONE
            } else {
                tvEmptyHistory.visibility = View.GONE; rvHistory.visibility = View.VISIBLE
                historyAdapter.updateData(records)
                // The item listener is reset on every bind, so it captures the current unit.
                historyAdapter.setOnItemClickListener { record -> onContinueLearning?.invoke(unit, record) }
                rvHistory.requestLayout()
            }
        }

        private fun bindContentTypeSwitch(content: SceneCourseUnitLearningContent?) {
            val show = viewModel.needsShowLearningContentTypeSwitch(content)
            contentTypeContainer.visibility = if (show) View.VISIBLE else View.GONE
            // Text is set only when the switch is shown and content exists.
            if (show && content != null)
                contentTypeText.text = viewModel.learningContentTypeFor(content).displayText
        }

        private fun bindStartButton(selectedType: SceneCourseUnitContentLearningType, content: SceneCourseUnitLearningContent?) {
            btnStart.text = if (selectedType == SceneCourseUnitContentLearningType.PRACTICE_QUIZ) "开始巩固测验" else "开始基础学习"
            // Missing content leaves the button in its enabled style.
            val disabled = content?.let { !viewModel.canStartPractice(it) } ?: false
            if (disabled) { btnStart.setBackgroundResource(R.drawable.bg_button_disabled_round); btnStart.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_999999)) }
            else { btnStart.setBackgroundResource(R.drawable.bg_button_primary_round); btnStart.setTextColor(Color.WHITE) }
            // Posted to run after layout. The button is reported only while it is still attached
            // and visible, with the unit id read at that moment.
            btnStart.post {
                if (!btnStart.isAttachedToWindow || btnStart.visibility != View.VISIBLE) return@post
                val uid = boundUnit?.summary?.id ?: return@post
                onStartLearningButtonLaidOut?.invoke(uid, btnStart)
            }
        }

        private fun bindLearningTypeChips(unit: SceneCourseUnitDetail, types: List<SceneCourseUnitContentLearningType>) {
            // Chips are rebuilt on every bind, one per learning type in learningTypesOf order.
            learningTypeInline.removeAllViews()
            val inflater = LayoutInflater.from(itemView.context)
            types.forEach { type ->
                val view = inflater.inflate(R.layout.item_scene_learning_type_chip, learningTypeInline, false)
                val ivCheck = view.findViewById<ImageView>(R.id.iv_check)
                val dot = view.findViewById<View>(R.id.dot)
                val tvLabel = view.findViewById<TextView>(R.id.tv_learning_type)
                tvLabel.text = type.shortDisplayText
                // A completed type shows a brand-tinted check, brand text and brand border;
                // otherwise a dot shows with tertiary text.
                if (isTypeCompleted(unit, type)) {
                    ivCheck.visibility = View.VISIBLE; dot.visibility = View.GONE
                    ivCheck.setColorFilter(ContextCompat.getColor(itemView.context, R.color.brand_color))
                    tvLabel.setTextColor(ContextCompat.getColor(itemView.context, R.color.brand_color))
                    view.setBackgroundResource(R.drawable.bg_scene_learning_chip_stroke_brand)
                } else {
                    ivCheck.visibility = View.GONE; dot.visibility = View.VISIBLE
                    tvLabel.setTextColor(ContextCompat.getColor(itemView.context, R.color.tertiary_text_color))
                    view.setBackgroundResource(R.drawable.bg_scene_learning_chip_stroke)
                }
                learningTypeInline.addView(view)
            }
        }

        /**
         * Completion comes from the unit summary's learning progress; any other learning type
         * counts as not completed.
         */
        private fun isTypeCompleted(unit: SceneCourseUnitDetail, type: SceneCourseUnitContentLearningType): Boolean = when (type) {
            SceneCourseUnitContentLearningType.BASIC_LEARNING -> unit.summary.learningProgress.basicLearningStatus == LearningStatusEnum.LEARNING_STATUS_COMPLETED
            SceneCourseUnitContentLearningType.PRACTICE_QUIZ -> unit.summary.learningProgress.practiceQuizStatus == LearningStatusEnum.LEARNING_STATUS_COMPLETED
            else -> false
        }

        private fun bindLearningTypeTabs(unit: SceneCourseUnitDetail, types: List<SceneCourseUnitContentLearningType>, selectedIdx: Int) {
            val inflater = LayoutInflater.from(itemView.context)
            val resources = itemView.context

            // 仅在 Tab 数量变化时重建，否则复用已有子 View
            if (learningTypeTabs.childCount != types.size) {
                // Capsules are recreated only when the tab count changes; otherwise the existing
                // children are re-styled in place.
                learningTypeTabs.removeAllViews()
                repeat(types.size) { learningTypeTabs.addView(inflater.inflate(R.layout.item_scene_learning_type_capsule, learningTypeTabs, false)) }
            }

            types.forEachIndexed { index, type ->
                val view = learningTypeTabs.getChildAt(index)
                val ivCheck = view.findViewById<ImageView>(R.id.iv_check)
                val dot = view.findViewById<View>(R.id.dot); ViewUtils.setCornerRadius(dot, 100f)
                val tvLabel = view.findViewById<TextView>(R.id.tv_learning_type)
                tvLabel.text = type.displayText
                val selected = index == selectedIdx
                if (isTypeCompleted(unit, type)) {
                    ivCheck.visibility = View.VISIBLE; dot.visibility = View.GONE
                    ivCheck.setColorFilter(ContextCompat.getColor(resources, if (selected) R.color.brand_color else R.color.tertiary_text_color))
                } else {
                    ivCheck.visibility = View.GONE; dot.visibility = View.VISIBLE
                    dot.setBackgroundColor(ContextCompat.getColor(resources, if (selected) R.color.primary_text_color else R.color.tertiary_text_color))
                }
                tvLabel.setTextColor(ContextCompat.getColor(resources, if (selected) R.color.primary_text_color else R.color.tertiary_text_color))
                view.setBackgroundResource(if (selected) R.drawable.bg_scene_preview_tab_selected else 0)
                // Clicking the selected index does nothing. Otherwise the new index is stored and
                // the visible holder rebinds its whole expanded section.
                view.setOnClickListener {
                    val bu = boundUnit ?: return@setOnClickListener
                    if (learningTypeIndexMap[bu.summary.id] == index) return@setOnClickListener
                    learningTypeIndexMap[bu.summary.id] = index
                    unitHolder(bu.summary.id)?.let { beginItemTransition(it.itemView, excludeVipOverlay = true); it.bindHistoryExpandedContent(bu) }
                }
            }
        }
    }
}
