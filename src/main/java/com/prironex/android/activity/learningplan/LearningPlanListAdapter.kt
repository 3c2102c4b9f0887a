/*
 * Builds the time label for learning record timeline rows from a card's epoch-second timestamps.
 * It always uses HH:mm in the Asia/Shanghai zone, whatever the device locale or zone.
 */
/*
 * Turns cached learning content cards into RecyclerView rows and binds each row type to its own
 * view holder. Records mode adds a header for each day, other modes list cards flat, and at most
 * one footer follows. submitItems stores its inputs and rebuild makes the rows again through
 * buildRows, cancelling any date toggle still in progress. Tapping a date header flips its key in
 * collapsedKeys and pins the header at its current on-screen offset. It then submits new rows and
 * finishes the pin on a later pre-draw, once the diff is applied and running animations end. The
 * counter dateToggleGen is shared by rebuild, detach and toggles, and stale callbacks compare
 * against it and give up.
 */
package com.prironex.android.activity.learningplan

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prironex.android.R
import com.prironex.android.databinding.ItemLearningPlanDateHeaderBinding
import com.prironex.android.fragment.home.learningplan.LearningPlanCardView
import com.prironex.android.learningplan.LearningPlanMorePresenter
import com.prironex.android.learningplan.LearningPlanNavigator
import com.prironex.android.learningsearch.LearningHiddenResultsFooter
import com.prironex.android.model.learningplan.LearningContentCard
import com.prironex.android.model.learningplan.LearningContentType
import com.prironex.android.model.statistics.TrackingSection
import com.prironex.android.utils.DelayedTransitionItemAnimator
import com.prironex.android.utils.attribution.ExposureTracker
import com.prironex.android.utils.useDelayedTransitionAnimator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 学习记录时间线文本：自由对话显示起止时间，其它内容显示 [LearningContentCard.lastLearnedAt]。
 */
fun LearningContentCard.learningRecordTimelineText(): String {
    // For free chat, a missing freeChat gives an empty string. An end time later than the start
    // gives "start~", a line break, then the end; otherwise only the start is shown.
    if (contentType == LearningContentType.LEARNING_CONTENT_TYPE_FREE_CHAT) {
        val fc = freeChat ?: return ""
        val start = fc.timeStart.formatHHmm()
        val te = fc.timeEnd
        return if (te != null && te > fc.timeStart) {
            "$start~\n${te.formatHHmm()}"
        } else {
            start
        }
    }
    // A zero or negative timestamp means none was recorded and yields an empty string.
    if (lastLearnedAt <= 0) return ""
    return lastLearnedAt.formatHHmm()
}

private fun Int.formatHHmm(): String {
    val sdf = SimpleDateFormat("HH:mm", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("Asia/Shanghai")
    }
    // Seconds are multiplied by 1000L so the millisecond value is computed as a Long and cannot
    // overflow Int.
    return sdf.format(Date(this * 1000L))
}

class LearningPlanListAdapter(
    private val mode: LearningPlanListMode,
    private val onReload: () -> Unit,
    private val onRemoved: (LearningContentCard) -> Unit,
    private val onLoadMore: (position: Int) -> Unit,
    private val onClearFilters: () -> Unit
) : ListAdapter<LearningPlanListAdapter.Row, RecyclerView.ViewHolder>(Diff) {

    /**
     * Keys of collapsed date groups; they outlive submitItems, so a day stays collapsed when fresh
     * data formats to the same date string.
     */
    private val collapsedKeys = mutableSetOf<String>()
    /**
     * These four hold the last submitItems inputs so a date toggle can run buildRows again without
     * a new submit.
     */
    private var cachedItems: List<LearningContentCard> = emptyList()
    private var cachedHiddenCount: Int = 0
    private var cachedShowsHidden: Boolean = false
    /**
     * Starts true so no plaza footer can appear before the first submitItems.
     */
    private var cachedHasMore: Boolean = true
    private var onPlazaClick: (() -> Unit)? = null
    // 当前挂载的 RecyclerView（detach 时清空）。
    private var hostRecycler: RecyclerView? = null
    // 世代号：每次 toggle / rebuild 自增，异步回调据此判断本次切换是否已作废。
    private var dateToggleGen = 0
    // submitList 提交完成后置位，等待下一次预绘制时收尾 pin。
    private var pinAwaitingLayout = false
    // pin 期间挂在 ViewTreeObserver 上的 OnPreDraw 监听器（收尾即摘除）。
    private var pinWatch: ViewTreeObserver.OnPreDrawListener? = null

    /** 当前可见卡片的曝光帧；position 与点击上报的位置同源。 */
    fun exposureFrames(recyclerView: RecyclerView): Map<ExposureTracker.ItemKey, Rect> {
        // Only pool mode reports a tracking section; the other modes report null.
        val section = when (mode) {
            LearningPlanListMode.POOL -> TrackingSection.TRACKING_SECTION_POOL
            LearningPlanListMode.MY_ADDED,
            LearningPlanListMode.RECORDS -> null
        }
        val out = mutableMapOf<ExposureTracker.ItemKey, Rect>()
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val adapterPos = recyclerView.getChildAdapterPosition(child)
            // Children without an adapter position, such as views animating out, are skipped.
            if (adapterPos == RecyclerView.NO_POSITION) continue
            // Headers and footers are skipped, so only card rows produce exposure frames.
            val row = currentList.getOrNull(adapterPos) as? Row.Card ?: continue
            // In records mode flatIndex still counts cards in collapsed days, so a card keeps its
            // position: with a collapsed first day of 3 cards, the next day's first card reports
            // 3.
            val pos = if (mode == LearningPlanListMode.RECORDS) row.flatIndex else row.card.listIndex
            out[ExposureTracker.ItemKey(row.card.contentId, section, pos)] =
                ExposureTracker.globalRectOf(child)
        }
        return out
    }

    /** 当前所有日期头的 (adapterPosition, header)。 */
    fun dateHeaderPositions(): List<Pair<Int, Row.DateHeader>> =
        currentList.mapIndexedNotNull { i, row -> (row as? Row.DateHeader)?.let { i to it } }

    /** 就地重绑一个日期头；点击仍走 toggleDateSection。 */
    fun bindDateHeader(binding: ItemLearningPlanDateHeaderBinding, header: Row.DateHeader) {
        binding.tvDate.setText(header.title)
        binding.ivChevron.rotation = if (header.expanded) 180f else 0f
        binding.root.setOnClickListener { toggleDateSection(header.key, it) }
    }

    fun setOnPlazaClick(action: () -> Unit) {
        onPlazaClick = action
    }

    companion object {
        private const val TYPE_DATE = 1
        private const val TYPE_CARD = 2
        private const val TYPE_HIDDEN = 3
        private const val TYPE_PLAZA = 4

        /**
         * One formatter is shared by every adapter; it formats in Shanghai time, so day grouping
         * does not follow the device time zone.
         */
        private val dateFormatter = SimpleDateFormat("yyyy年M月d日", Locale.CHINA).apply {
            timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        }

        /**
         * lastLearnedAt is treated as seconds and multiplied to milliseconds; days keep
         * first-appearance order and cards keep input order within a day, and key and title are
         * the same string. Non-adjacent cards of one day join the first group for that day.
         */
        fun groupByDate(items: List<LearningContentCard>): List<Triple<String, String, List<LearningContentCard>>> {
            val groups = linkedMapOf<String, MutableList<LearningContentCard>>()
            for (item in items) {
                val date = dateFormatter.format(Date(item.lastLearnedAt * 1000L))
                groups.getOrPut(date) { mutableListOf() }.add(item)
            }
            return groups.map { (date, cards) -> Triple(date, date, cards) }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        hostRecycler = recyclerView
        recyclerView.clipToPadding = false
        recyclerView.useDelayedTransitionAnimator()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Only the tracked recycler is torn down; bumping the generation makes a pending commit
        // callback or pre-draw listener from a toggle do nothing.
        if (hostRecycler === recyclerView) {
            dateToggleGen++
            moveAnimator()?.cancelPin()
            releaseDatePin()
            hostRecycler = null
        }
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /** 延迟 move 动画器（未挂载或不是该类型时为 null）。 */
    private fun moveAnimator(): DelayedTransitionItemAnimator? =
        hostRecycler?.itemAnimator as? DelayedTransitionItemAnimator

    /** 撤销日期头 pin：清 LayoutManager 的 pin 并摘除预绘制监听。 */
    private fun releaseDatePin() {
        // Cleared first so a listener that is still registered can no longer finish a pin.
        pinAwaitingLayout = false
        (hostRecycler?.layoutManager as? LearningPlanLayoutManager)?.clearPin()
        pinWatch?.let { l ->
            pinWatch = null
            // removeOnPreDrawListener throws on an observer that is no longer alive, hence the
            // isAlive check.
            hostRecycler?.viewTreeObserver?.takeIf { it.isAlive }?.removeOnPreDrawListener(l)
        }
    }

    /**
     * Uses the same positions exposureFrames reports: listIndex outside records mode, flatIndex in
     * records mode.
     */
    private fun trackingClickPosition(row: Row.Card): Int = when (mode) {
        LearningPlanListMode.POOL,
        LearningPlanListMode.MY_ADDED -> row.card.listIndex
        LearningPlanListMode.RECORDS -> row.flatIndex
    }

    private fun rebuild() {
        // 作废进行中的日期切换
        dateToggleGen++
        moveAnimator()?.cancelPin()
        releaseDatePin()
        // Called on every rebuild, even with no toggle running, so a listener waiting after
        // onToggleStarted always sees an end.
        onToggleSettled?.invoke()
        submitList(buildRows())
    }

    fun submitItems(items: List<LearningContentCard>, hiddenCount: Int, showsHiddenFooter: Boolean, hasMore: Boolean) {
        cachedItems = items
        cachedHiddenCount = hiddenCount
        cachedShowsHidden = showsHiddenFooter
        cachedHasMore = hasMore
        rebuild()
    }

    /**
     * Example in records mode with days A (2 cards, collapsed) and B (1 card): rows are header A,
     * header B, then B's card with flatIndex 2. In other modes every card gets a row, and
     * displayIndex is listIndex plus one.
     */
    private fun buildRows(): List<Row> {
        val rows = mutableListOf<Row>()
        var flatIndex = 0
        if (mode == LearningPlanListMode.RECORDS) {
            groupByDate(cachedItems).forEach { (key, title, cards) ->
                val expanded = key !in collapsedKeys
                rows.add(Row.DateHeader(key, title, expanded))
                if (expanded) {
                    for (c in cards) {
                        rows.add(Row.Card(c, flatIndex, timelineText = c.learningRecordTimelineText(), displayIndex = null))
                        flatIndex++
                    }
                } else {
                    flatIndex += cards.size
                }
            }
        } else {
            for (c in cachedItems) {
                rows.add(Row.Card(c, flatIndex, timelineText = null, displayIndex = c.listIndex + 1))
                flatIndex++
            }
        }
        when {
            // The when picks at most one footer: the hidden-results footer wins, and the plaza
            // footer needs a non-records mode, no more pages and at least one card.
            cachedShowsHidden && cachedHiddenCount > 0 -> rows.add(Row.HiddenFooter(cachedHiddenCount))
            mode != LearningPlanListMode.RECORDS && !cachedHasMore && cachedItems.isNotEmpty() ->
                rows.add(Row.PlazaFooter)
        }
        return rows
    }

    /**
     * Toggle hooks: onToggleStarted fires just before the rows are submitted, and onToggleSettled
     * fires when the pin finishes or a rebuild cancels it.
     */
    var onToggleStarted: (() -> Unit)? = null
    var onToggleSettled: (() -> Unit)? = null

    private fun toggleDateSection(key: String, tapped: View? = null) {
        val recycler = hostRecycler
        val lm = recycler?.layoutManager as? LinearLayoutManager
        val headerPos = currentList.indexOfFirst { (it as? Row.DateHeader)?.key == key }
        val headerView = if (headerPos >= 0) lm?.findViewByPosition(headerPos) else null
        // 记录日期头当前在屏幕上的位置，切换后把它钉回原处。
        val anchorY = when {
            // A tapped view that is not a direct child of the recycler, such as a header bound
            // through bindDateHeader, gives its own top as the anchor.
            tapped != null && tapped.parent !== recycler -> tapped.top + tapped.translationY
            // A header that is still partly visible anchors at its top, which may be negative;
            // otherwise the anchor falls back to 0.
            headerView != null && headerView.bottom + headerView.translationY > 0f -> headerView.top + headerView.translationY
            else -> 0f
        }
        if (key in collapsedKeys) collapsedKeys.remove(key) else collapsedKeys.add(key)
        // Without a linear layout manager or a recycler, the new rows are built without any pin.
        if (lm == null || recycler == null) { rebuild(); return }

        val animator = moveAnimator()
        val gen = ++dateToggleGen
        releaseDatePin()
        // Running animations are ended before a new pin starts; the predicate finds the header by
        // view type and by the tag DateVH.bind sets.
        animator?.endAnimations()
        val pinToken = animator?.beginPin { holder -> holder.itemViewType == TYPE_DATE && holder.itemView.tag == key }
        // The offset is measured from the top padding: an anchor of 120 with paddingTop 16 gives
        // 104.
        val targetOff = (anchorY - recycler.paddingTop).toInt()
        val pin = lm as? LearningPlanLayoutManager
        // Pins at the header's old index now and again at its index in the new list once the
        // commit callback runs.
        if (headerPos >= 0 && pin != null) pin.pin(headerPos, targetOff)

        // 只收尾一次，且仅当本次切换仍是最新一轮。
        var settled = false
        // Runs at most once per toggle and only while this toggle still holds the latest
        // generation.
        fun finishPin() {
            if (settled || gen != dateToggleGen) return
            settled = true
            if (pinToken != null && animator != null) animator.endPin(pinToken)
            releaseDatePin()
            onToggleSettled?.invoke()
        }

        // Always returns true so drawing goes on; it acts only after the commit callback has set
        // pinAwaitingLayout.
        val watch = ViewTreeObserver.OnPreDrawListener {
            if (gen == dateToggleGen && pinAwaitingLayout) {
                animator?.reapplyPendingMoves()
                pinAwaitingLayout = false
                if (animator != null && animator.isRunning) {
                    // This RecyclerView ItemAnimator overload calls the listener when running
                    // animations finish, so the pin is held until then.
                    animator.isRunning { finishPin() }
                } else {
                    finishPin()
                }
            }
            true
        }
        pinWatch = watch
        recycler.viewTreeObserver.addOnPreDrawListener(watch)
        onToggleStarted?.invoke()
        // The callback runs after the diff is applied, so the header is looked up again by key in
        // the new list.
        submitList(buildRows()) {
            if (gen != dateToggleGen) return@submitList
            val newIdx = currentList.indexOfFirst { (it as? Row.DateHeader)?.key == key }
            if (newIdx >= 0 && pin != null) pin.pin(newIdx, targetOff)
            pinAwaitingLayout = true
        }
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Row.DateHeader -> TYPE_DATE
        is Row.Card -> TYPE_CARD
        is Row.HiddenFooter -> TYPE_HIDDEN
        is Row.PlazaFooter -> TYPE_PLAZA
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_DATE -> DateVH(ItemLearningPlanDateHeaderBinding.inflate(inflater, parent, false))
            TYPE_HIDDEN ->
                object : RecyclerView.ViewHolder(
                    LearningHiddenResultsFooter.inflate(parent, 1) {}
                ) {}
            TYPE_PLAZA -> PlazaVH(inflater.inflate(R.layout.item_learning_plan_plaza_footer, parent, false))
            else -> CardVH(LearningPlanCardView(parent.context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = getItem(position)) {
            is Row.DateHeader -> (holder as DateVH).bind(row)
            is Row.HiddenFooter -> LearningHiddenResultsFooter.bind(
                holder.itemView,
                row.hiddenCount,
                onViewAll = onClearFilters
            )
            is Row.PlazaFooter -> (holder as PlazaVH).bind()
            is Row.Card -> (holder as CardVH).bind(row)
        }
    }

    private inner class DateVH(private val binding: ItemLearningPlanDateHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(row: Row.DateHeader) {
            // Sets the tag that the pin predicate in toggleDateSection matches.
            binding.root.tag = row.key  // 供 pin 按类型 + 分组键识别日期头
            binding.tvDate.text = row.title
            binding.ivChevron.rotation = if (row.expanded) 180f else 0f
            binding.root.setOnClickListener { toggleDateSection(row.key, it) }
        }
    }

    private inner class PlazaVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            itemView.findViewById<View>(R.id.btn_plaza).setOnClickListener { onPlazaClick?.invoke() }
        }
    }

    private inner class CardVH(private val view: LearningPlanCardView) : RecyclerView.ViewHolder(view) {
        fun bind(row: Row.Card) {
            // The card view is built in code with no parent, so RecyclerView layout params are set
            // on each bind.
            view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Learning-trail dialogs appear only for scene courses outside records mode.
            val showTrail = mode != LearningPlanListMode.RECORDS &&
                row.card.contentType == LearningContentType.LEARNING_CONTENT_TYPE_SCENE_COURSE
            view.bind(
                card = row.card,
                style = LearningPlanCardStyle.COMPACT,
                scene = LearningPlanCardScene.LIST,
                mode = mode,
                displayIndex = row.displayIndex,
                timelineText = row.timelineText,
                showsMoreButton = showTrail,
                onMore = if (showTrail) {
                    {
                        LearningPlanMorePresenter.presentInPlan(
                            view.context,
                            row.card,
                            onReload = onReload,
                            onRemove = { onRemoved(row.card) },
                            confirmBeforeRemove = mode != LearningPlanListMode.MY_ADDED
                        )
                    }
                } else null,
                onPrimary = { LearningPlanNavigator.primaryAction(row.card, mode.sceneCourseEventSource, trackingClickPosition(row)) },
                onSecondary = { LearningPlanNavigator.secondaryAction(row.card, mode.sceneCourseEventSource, trackingClickPosition(row)) },
                onPracticeTap = { LearningPlanNavigator.openPracticeRecords(it) },
                onTap = { LearningPlanNavigator.open(row.card, mode.sceneCourseEventSource, trackingClickPosition(row)) }
            )
            // Every bind reports the row's flatIndex to onLoadMore, so the owner decides from the
            // bound position when to fetch the next page.
            onLoadMore(row.flatIndex)
        }
    }

    sealed class Row {
        /** displayIndex：非记录模式为 listIndex + 1，记录模式为 null。 */
        data class Card(val card: LearningContentCard, val flatIndex: Int, val timelineText: String?, val displayIndex: Int?) : Row()
        data class DateHeader(val key: String, val title: String, val expanded: Boolean) : Row()
        data class HiddenFooter(val hiddenCount: Int) : Row()
        data object PlazaFooter : Row()
    }

    /**
     * Headers match by key and each footer type by kind. Cards match by id, type and
     * lastLearnedAt, so relearned content becomes a new item. Contents compare by data-class
     * equality, so a change in expanded rebinds the header.
     */
    private object Diff : DiffUtil.ItemCallback<Row>() {
        override fun areItemsTheSame(oldItem: Row, newItem: Row): Boolean = when {
            oldItem is Row.DateHeader && newItem is Row.DateHeader -> oldItem.key == newItem.key
            oldItem is Row.HiddenFooter && newItem is Row.HiddenFooter -> true
            oldItem is Row.PlazaFooter && newItem is Row.PlazaFooter -> true
            oldItem is Row.Card && newItem is Row.Card -> {
                oldItem.card.contentId == newItem.card.contentId &&
                    oldItem.card.contentType == newItem.card.contentType &&
                    oldItem.card.lastLearnedAt == newItem.card.lastLearnedAt
            }
            else -> false
        }

        override fun areContentsTheSame(oldItem: Row, newItem: Row): Boolean = oldItem == newItem
    }
}
