/*
 * Builds and drives the home learning-plan list, flattening today's cards, upcoming cards, a
 * card-pool footer and two fixed top blocks into one typed row list for a RecyclerView. submit
 * turns the caller's card lists into Row objects, and ListAdapter diffs them against the previous
 * list with Diff. Each Row subtype maps to one view type and one view holder, and bindings wire
 * clicks to navigation, the more-actions presenter, dialogs and the callbacks passed to the
 * constructor. The adapter also keeps per-submit state read by header binding, and it answers
 * position queries used for exposure tracking and event reporting.
 */
package com.prironex.android.fragment.home.learningplan

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prironex.android.R
import com.prironex.android.activity.learningplan.LearningPlanCardStyle
import com.prironex.android.activity.learningplan.LearningPlanListActivity
import com.prironex.android.activity.learningplan.LearningPlanListMode
import com.prironex.android.databinding.ItemLearningPlanEmptyBinding
import com.prironex.android.databinding.ItemLearningPlanPoolFooterBinding
import com.prironex.android.databinding.ItemLearningPlanSectionHeaderBinding
import com.prironex.android.dialog.CommonAlertDialog
import com.prironex.android.enumtype.EventSourceEnum
import com.prironex.android.learningplan.LearningPlanMorePresenter
import com.prironex.android.learningplan.LearningPlanNavigator
import com.prironex.android.model.learningplan.LearningContentCard
import com.prironex.android.model.statistics.TrackingSection
import com.prironex.android.utils.Router
import com.prironex.android.utils.attribution.ExposureTracker

/**
 * All six callbacks are fixed at construction and outlive any single submit, so a bound view can
 * call them after later list updates.
 */
class HomeLearningPlanAdapter(
    private val onReload: () -> Unit,
    private val onRemoved: (LearningContentCard) -> Unit,
    /** 「换一批推荐」确认后的回调 */
    private val onRefreshNext: () -> Unit,
    /** 掌握程度视图的绑定回调，可为 null */
    private val onBindProficiency: ((View) -> Unit)? = null,
    /** 常用工具视图的绑定回调，可为 null */
    private val onBindTools: ((View) -> Unit)? = null,
    /** 标记了 trackGuide 的今日首张卡绑定后回调 */
    private val onFirstTodayCardReady: ((LearningPlanCardView) -> Unit)? = null
) : ListAdapter<HomeLearningPlanAdapter.Row, RecyclerView.ViewHolder>(Diff) {

    /**
     * One variant per visual row; because Row subtypes are data classes or objects, equality is
     * structural, which is what Diff.areContentsTheSame relies on to skip or trigger rebinds.
     */
    sealed class Row {
        data object Proficiency : Row()
        data object Tools : Row()
        /**
         * The refresh flag is carried in the row itself so that toggling it changes row equality
         * and makes the header rebind with a spinning or static icon.
         */
        data class SectionToday(val isRefreshingNext: Boolean = false) : Row()
        data class SectionNext(val isRefreshing: Boolean = false) : Row()
        /**
         * [trackGuide]：绑定时是否回调 onFirstTodayCardReady（仅今日第一张卡可能为 true）。
         */
        data class Card(
            val section: Section,
            val card: LearningContentCard,
            val displayIndex: Int,
            val style: LearningPlanCardStyle,
            val trackGuide: Boolean = false
        ) : Row() {
            /**
             * Maps the row's section to the event source handed to the navigator on every tap, so
             * TODAY and NEXT cards report different sources.
             */
            val eventSource: EventSourceEnum
                get() = when (section) {
                    Section.TODAY -> EventSourceEnum.EVENT_SOURCE_LEARNING_PLAN_TODAY
                    Section.NEXT -> EventSourceEnum.EVENT_SOURCE_LEARNING_PLAN_NEXT
                }
        }
        data class Empty(val section: Section) : Row()
        /**
         * The count is part of row equality, so a new pool size rebinds the footer without
         * replacing the row, because Diff treats any two footers as the same item.
         */
        data class Footer(val poolCount: Int) : Row()
    }

    /**
     * Card rows and empty rows carry this value, and it decides which header, style, tracking
     * section and event source they use.
     */
    enum class Section { TODAY, NEXT }

    /** 返回各 section header 在列表中的位置 */
    fun headerPositions(): List<Pair<Int, Section>> {
        // Scans every row in order and records each header's adapter position. For 2 today cards
        // and 3 next cards, submit yields the headers at 2 and 5, so the result is [(2, TODAY),
        // (5, NEXT)].
        val out = ArrayList<Pair<Int, Section>>()
        for (i in 0 until itemCount) {
            when (val it = getItem(i)) {
                is Row.SectionToday -> out.add(i to Section.TODAY)
                is Row.SectionNext -> out.add(i to Section.NEXT)
                else -> {}
            }
        }
        return out
    }

    /** 按 section 绑定标题/副标题/副键 */
    fun bindSectionHeader(binding: ItemLearningPlanSectionHeaderBinding, section: Section) {
        // Reads the adapter-level isRefreshingNext and onRefreshNextAction stored by the last
        // submit, not a Row, so it reflects whatever submit ran most recently.
        when (section) {
            Section.TODAY -> HeaderBinder.bindToday(binding)
            Section.NEXT -> HeaderBinder.bindNext(binding, isRefreshingNext) { onRefreshNextAction?.invoke() }
        }
    }

    /** submit 时置为 onRefreshNext，供 bindSectionHeader 的「换一批」副键调用 */
    private var onRefreshNextAction: (() -> Unit)? = null
    /**
     * Set on every submit. Only bindSectionHeader reads it; onBindViewHolder takes the flag from
     * the SectionNext row instead.
     */
    private var isRefreshingNext: Boolean = false
    /** 本轮 submit 是否给今日首张卡标记 trackGuide */
    private var trackGuideOnFirstToday: Boolean = false

    /**
     * 曝光追踪：给定 [recyclerView]，返回可见卡片的 `ItemKey → Rect（全局坐标）`。
     */
    fun exposureFrames(recyclerView: RecyclerView): Map<ExposureTracker.ItemKey, Rect> {
        // Walks only the child views currently attached to the RecyclerView, so off-screen rows
        // never appear, and a LinkedHashMap keeps them in on-screen child order.
        val out = LinkedHashMap<ExposureTracker.ItemKey, Rect>()
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val pos = recyclerView.getChildAdapterPosition(child)
            // Children being added or removed during an animation can have no adapter position,
            // and they are skipped instead of being looked up.
            if (pos == RecyclerView.NO_POSITION) continue
            // getOrNull guards against a position past the current list, and the safe cast drops
            // headers, empty rows, the footer and the top blocks.
            val row = currentList.getOrNull(pos) as? Row.Card ?: continue
            val section = when (row.section) {
                Section.TODAY -> TrackingSection.TRACKING_SECTION_TODAY
                Section.NEXT -> TrackingSection.TRACKING_SECTION_NEXT
            }
            // The key uses the section-local index rather than the adapter position, so the first
            // NEXT card is reported as 0 no matter how many today cards sit above it.
            val key = ExposureTracker.ItemKey(row.card.contentId, section, sectionLocalPosition(row))
            out[key] = ExposureTracker.globalRectOf(child)
        }
        return out
    }

    /** 运营位点：用于打点的 position 按 section-local（今日/接下来各自从 0 起）。 */
    fun sectionLocalPosition(row: Row.Card): Int {
        // Counts only Card rows of the same section, in list order, until one matches by both
        // contentId and contentType. For the third NEXT card it returns 2.
        var idx = 0
        for (item in currentList) {
            val c = item as? Row.Card ?: continue
            if (c.section != row.section) continue
            if (c.card.contentId == row.card.contentId &&
                c.card.contentType == row.card.contentType) return idx
            idx++
        }
        // Reached when no card matches, and then the result equals the number of cards in that
        // section, one past the last valid index.
        return idx
    }

    /**
     * Builds the whole row list on each call; ListAdapter diffs it on a background thread and
     * applies it later, so currentList can briefly still hold the previous rows.
     */
    fun submit(
        today: List<LearningContentCard>,
        next: List<LearningContentCard>,
        poolCount: Int,
        hideChrome: Boolean,
        isRefreshingNext: Boolean,
        trackGuideOnFirstToday: Boolean = false
    ) {
        // These fields are written before any early return, so header binding sees the new refresh
        // state even when the cards are hidden.
        this.isRefreshingNext = isRefreshingNext
        this.trackGuideOnFirstToday = trackGuideOnFirstToday
        this.onRefreshNextAction = onRefreshNext

        // With the cards hidden, only the two top blocks remain and no headers, cards, empty rows
        // or footer are shown.
        if (hideChrome) {
            submitList(listOf(Row.Proficiency, Row.Tools))
            return
        }

        val rows = ArrayList<Row>()
        rows.add(Row.Proficiency)
        rows.add(Row.Tools)  // 常用工具居下，紧贴今日

        /** 两个 section 都常驻标题 */
        rows.add(Row.SectionToday())
        // An empty section still gets its header followed by a single Empty row, so each header is
        // always followed by at least one row.
        if (today.isEmpty()) {
            rows.add(Row.Empty(Section.TODAY))
        } else {
            // displayIndex is 1-based. Only index 0 can get trackGuide, and only when the flag
            // passed to this call is true.
            today.forEachIndexed { idx, card ->
                rows.add(
                    Row.Card(
                        section = Section.TODAY,
                        card = card,
                        displayIndex = idx + 1,
                        style = LearningPlanCardStyle.TODAY,
                        trackGuide = trackGuideOnFirstToday && idx == 0
                    )
                )
            }
        }
        // Next-section numbering continues after today's. With 2 today cards, the next cards get
        // display indexes 3, 4, 5 and so on.
        rows.add(Row.SectionNext(isRefreshingNext))
        if (next.isEmpty()) {
            rows.add(Row.Empty(Section.NEXT))
        } else {
            next.forEachIndexed { idx, card ->
                rows.add(
                    Row.Card(
                        section = Section.NEXT,
                        card = card,
                        displayIndex = today.size + idx + 1,
                        style = LearningPlanCardStyle.COMPACT
                    )
                )
            }
        }
        // The footer is always the last row whenever the cards are shown, even when both sections
        // are empty.
        rows.add(Row.Footer(poolCount))
        submitList(rows)
    }

    /**
     * The two header variants share a view type and therefore one holder class; onBindViewHolder
     * picks the today or next binding.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Row.Proficiency -> VIEW_TYPE_PROFICIENCY
        is Row.Tools -> VIEW_TYPE_TOOLS
        is Row.SectionToday, is Row.SectionNext -> VIEW_TYPE_HEADER
        is Row.Card -> VIEW_TYPE_CARD
        is Row.Empty -> VIEW_TYPE_EMPTY
        is Row.Footer -> VIEW_TYPE_FOOTER
    }

    /**
     * Any view type other than the five listed falls through to the footer holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_PROFICIENCY -> {
                val v = inflater.inflate(R.layout.view_home_proficiency_section, parent, false)
                ProficiencyVH(v)
            }
            VIEW_TYPE_TOOLS -> {
                val v = inflater.inflate(R.layout.view_home_tools_section, parent, false)
                ToolsVH(v)
            }
            VIEW_TYPE_HEADER -> HeaderVH(ItemLearningPlanSectionHeaderBinding.inflate(inflater, parent, false))
            // The card view is built in code rather than inflated, so it has no layout params from
            // the parent; CardVH.bind assigns them.
            VIEW_TYPE_CARD -> CardVH(LearningPlanCardView(parent.context))
            VIEW_TYPE_EMPTY -> EmptyVH(ItemLearningPlanEmptyBinding.inflate(inflater, parent, false))
            else -> FooterVH(ItemLearningPlanPoolFooterBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Each cast matches the holder created for the view type that getItemViewType returned for the
     * same row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = getItem(position)) {
            is Row.Proficiency -> (holder as ProficiencyVH).bind(onBindProficiency)
            is Row.Tools -> (holder as ToolsVH).bind(onBindTools)
            is Row.SectionToday -> (holder as HeaderVH).bindToday()
            is Row.SectionNext -> (holder as HeaderVH).bindNext(row.isRefreshing, onRefreshNext)
            is Row.Card -> (holder as CardVH).bind(row, onReload, onRemoved, onFirstTodayCardReady)
            is Row.Empty -> (holder as EmptyVH).bind(row.section)
            is Row.Footer -> (holder as FooterVH).bind(row.poolCount)
        }
    }

    private inner class CardVH(private val view: LearningPlanCardView) : RecyclerView.ViewHolder(view) {
        fun bind(
            row: Row.Card,
            onReload: () -> Unit,
            onRemoved: (LearningContentCard) -> Unit,
            onFirstTodayCardReady: ((LearningPlanCardView) -> Unit)?
        ) {
            // 卡片宽度撑满、高度自适应
            view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The click lambdas capture this row and call sectionLocalPosition only when clicked,
            // so the index comes from the list current at that moment.
            view.bind(
                card = row.card,
                style = row.style,
                displayIndex = row.displayIndex,
                onMore = {
                    val ctx = view.context
                    LearningPlanMorePresenter.presentInPlan(
                        context = ctx,
                        card = row.card,
                        onReload = onReload,
                        onRemove = { onRemoved(row.card) }
                    )
                },
                onTap = { LearningPlanNavigator.open(row.card, row.eventSource, sectionLocalPosition(row)) },
                onPrimary = { LearningPlanNavigator.primaryAction(row.card, row.eventSource, sectionLocalPosition(row)) },
                onSecondary = { LearningPlanNavigator.secondaryAction(row.card, row.eventSource, sectionLocalPosition(row)) },
                onPracticeTap = { LearningPlanNavigator.openPracticeRecords(it) }
            )
            // Runs on every bind of a flagged row, including rebinds after scrolling, not just the
            // first time it appears.
            if (row.trackGuide && onFirstTodayCardReady != null) {
                onFirstTodayCardReady.invoke(view)
            }
        }
    }

    private class ProficiencyVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Tracks binding per holder instance: the proficiency callback runs once for each holder
         * created and is skipped on later rebinds of the same holder.
         */
        private var bound = false
        fun bind(onBindProficiency: ((View) -> Unit)?) {
            if (!bound) {
                bound = true
                onBindProficiency?.invoke(itemView)
            }
        }
    }

    /**
     * 常用工具视图持有者：上下留白由 [ToolsVH] 自身通过 padding 设置
     *   - 顶部 25dp
     *   - 底部 10dp
     */
    private class ToolsVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Padding is set once when the holder is created. At density 2.0 this gives 50 px on top
         * and 20 px at the bottom, and the left and right padding are kept.
         */
        init {
            val density = itemView.resources.displayMetrics.density
            val topPx = (25 * density).toInt()
            val bottomPx = (10 * density).toInt()
            itemView.setPadding(itemView.paddingLeft, topPx, itemView.paddingRight, bottomPx)
        }

        fun bind(onBindTools: ((View) -> Unit)?) {
            onBindTools?.invoke(itemView)
        }
    }

    /** 「今日学习」与「接下来学习」两个 section header 共用的 binder。 */
    private object HeaderBinder {
        /**
         * The title and subtitle are fixed text. The two link buttons open the list screen in
         * MY_ADDED and RECORDS modes.
         */
        fun bindToday(binding: ItemLearningPlanSectionHeaderBinding) {
            binding.tvSectionTitle.text = "今日学习"
            binding.tvSectionSubtitle.text = "可栗AI为你规划了今天的学习内容，跟着学更高效"
            // Holders are recycled, so the accessory row is cleared first; without this each
            // rebind would add another set of buttons.
            binding.accessoryRow.removeAllViews()
            val ctx = binding.root.context
            binding.accessoryRow.addView(linkButton(ctx, "我添加的", R.drawable.ic_learning_plan_my_added) {
                LearningPlanListActivity.start(ctx, LearningPlanListMode.MY_ADDED)
            })
            // Only the second button gets a start margin, which leaves a gap between the two
            // links.
            binding.accessoryRow.addView(linkButton(ctx, "学习记录", R.drawable.ic_learning_plan_course) {
                LearningPlanListActivity.start(ctx, LearningPlanListMode.RECORDS)
            }, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { marginStart = binding.root.resources.getDimensionPixelSize(R.dimen.m10) })
        }

        /**
         * The button is disabled while a refresh is in progress, so the confirm dialog cannot open
         * until the next submit clears the flag.
         */
        fun bindNext(
            binding: ItemLearningPlanSectionHeaderBinding,
            isRefreshing: Boolean,
            onRefresh: () -> Unit
        ) {
            binding.tvSectionTitle.text = "接下来学习"
            binding.tvSectionSubtitle.text = "完成今日学习后，接下来要学的内容"
            // Clearing also detaches the previous icon, and its detach listener then cancels any
            // spin started by an earlier bind.
            binding.accessoryRow.removeAllViews()
            // 副键与今日区「学习记录」同款：[icon + 文案]；点击 => 二次确认弹窗 => onRefresh
            val ctx = binding.root.context
            // The whole horizontal group is the click target. onRefresh runs only from the
            // dialog's confirm action, never directly on tap.
            val holder = LinearLayout(ctx).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                isEnabled = !isRefreshing
                setOnClickListener {
                    CommonAlertDialog.show(
                        context = ctx,
                        title = "确定换一批吗？",
                        desc = "当前清单里的课程（包括主动添加的）都可能被替换成新推荐。今日已安排的学习不会受影响。",
                        confirmText = "换一批",
                        cancelText = "取消",
                        iconResId = R.mipmap.talk_warning,
                        onConfirm = onRefresh
                    )
                }
            }
            // 1) 图标：15dp，tint = tertiary
            val icon = ImageView(ctx).apply {
                layoutParams = LinearLayout.LayoutParams(dp(binding, 15), dp(binding, 15))
                setImageResource(R.drawable.ic_learning_plan_refresh)
                imageTintList = ColorStateList.valueOf(ctx.getColor(R.color.tertiary_text_color))
            }
            // 2) 文案：H5，secondary_text_color
            val label = TextView(ctx).apply {
                text = " 换一批推荐"  // 左侧留一个空格与图标隔开
                setTextAppearance(R.style.TextAppearance_PriroNex_H5)
                setTextColor(ctx.getColor(R.color.secondary_text_color))
            }
            holder.addView(icon); holder.addView(label)
            binding.accessoryRow.addView(holder)
            // A non-refreshing bind builds a fresh icon with no animator, and rotation is reset to
            // 0 here.
            if (isRefreshing) startRefreshSpin(icon) else icon.rotation = 0f
        }

        /** 副键刷新中旋转动画；脱离窗口时取消并复位 */
        private fun startRefreshSpin(icon: ImageView) {
            // One full turn every 800 ms at constant speed, repeating until it is cancelled.
            val animator = ObjectAnimator.ofFloat(icon, View.ROTATION, 0f, 360f).apply {
                duration = 800L; repeatCount = ValueAnimator.INFINITE; interpolator = LinearInterpolator()
            }
            // Ties the animation to window attachment. A freshly bound icon may not be attached
            // yet, so the animator starts on attach and stops and resets on detach.
            icon.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) { if (!animator.isRunning) animator.start() }
                override fun onViewDetachedFromWindow(v: View) {
                    animator.cancel(); v.rotation = 0f
                }
            })
            // Covers an icon that is already attached when this runs, because
            // onViewAttachedToWindow would not fire for it.
            if (icon.isAttachedToWindow && !animator.isRunning) animator.start()
        }

        /** header 副键共用的 inline「link」按钮：icon + 文字，文字颜色 secondary。 */
        private fun linkButton(ctx: Context, title: String, @DrawableRes icon: Int, onClick: () -> Unit): View {
            // The 20 dp icon size is converted to pixels with the display density, in the same way
            // dp does for the refresh icon.
            val density = ctx.resources.displayMetrics.density
            return LinearLayout(ctx).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setOnClickListener { onClick() }
                addView(ImageView(ctx).apply {
                    layoutParams = LinearLayout.LayoutParams((20 * density).toInt(), (20 * density).toInt())
                    setImageResource(icon)
                })
                addView(TextView(ctx).apply {
                    text = " $title"
                    setTextAppearance(R.style.TextAppearance_PriroNex_H5)
                    setTextColor(ctx.getColor(R.color.secondary_text_color))
                })
            }
        }

        /**
         * Converts dp to pixels by truncating, so 15 dp at density 2.75 gives 41 px.
         */
        private fun dp(binding: ItemLearningPlanSectionHeaderBinding, v: Int): Int =
            (v * binding.root.resources.displayMetrics.density).toInt()
    }

    /**
     * A single holder type serves both sections; the binding is rewritten in full each time, so
     * one holder can move between the TODAY and NEXT headers.
     */
    private class HeaderVH(private val binding: ItemLearningPlanSectionHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindToday() = HeaderBinder.bindToday(binding)
        fun bindNext(isRefreshing: Boolean, onRefresh: () -> Unit) = HeaderBinder.bindNext(binding, isRefreshing, onRefresh)
    }

    /**
     * The NEXT empty text suggests the refresh action shown in that section's header.
     */
    private class EmptyVH(private val binding: ItemLearningPlanEmptyBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(section: Section) {
            binding.tvEmpty.text = if (section == Section.TODAY) "暂无" else "暂无，试试换一批"
        }
    }

    /**
     * Click listeners are set again on every bind, replacing earlier ones, and only the title text
     * depends on the row.
     */
    private class FooterVH(private val binding: ItemLearningPlanPoolFooterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(poolCount: Int) {
            // 标题「待学习清单 · N个」
            binding.tvPoolTitle.text = "待学习清单 · ${poolCount}个"
            // Opens the list screen in POOL mode, using the context of the footer view.
            binding.poolEntry.setOnClickListener { LearningPlanListActivity.start(binding.root.context, LearningPlanListMode.POOL) }
            // 广场入口点击 => 切到口语广场
            binding.btnPlaza.root.setOnClickListener { Router.showLearningToolsPage() }
        }
    }

    /**
     * Item identity decides whether a row is moved and rebound or removed and recreated; content
     * equality decides whether a rebind is needed at all.
     */
    private object Diff : DiffUtil.ItemCallback<Row>() {
        override fun areItemsTheSame(oldItem: Row, newItem: Row): Boolean = when {
            oldItem is Row.Proficiency && newItem is Row.Proficiency -> true
            oldItem is Row.Tools && newItem is Row.Tools -> true
            oldItem is Row.SectionToday && newItem is Row.SectionToday -> true
            oldItem is Row.SectionNext && newItem is Row.SectionNext -> true
            // The TODAY and NEXT empty rows are different items, so switching sections replaces
            // the row rather than rebinding it.
            oldItem is Row.Empty && newItem is Row.Empty -> oldItem.section == newItem.section
            oldItem is Row.Footer && newItem is Row.Footer -> true
            // A card that moves between sections counts as a different item, even when its content
            // and type are the same.
            oldItem is Row.Card && newItem is Row.Card ->
                oldItem.card.contentId == newItem.card.contentId &&
                    oldItem.card.contentType == newItem.card.contentType &&
                    oldItem.section == newItem.section
            else -> false
        }

        /**
         * Data-class equality covers every field, so a change to displayIndex, style, trackGuide
         * or the card itself causes a rebind.
         */
        override fun areContentsTheSame(oldItem: Row, newItem: Row): Boolean = oldItem == newItem
    }

    /**
     * View type values only need to be distinct; each one selects a holder in onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_PROFICIENCY = -1
        private const val VIEW_TYPE_TOOLS = 0
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_CARD = 2
        private const val VIEW_TYPE_EMPTY = 3
        private const val VIEW_TYPE_FOOTER = 4
    }
}
