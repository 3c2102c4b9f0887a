/*
 * Shows a learning-plan list in one of three modes (pool, my added, records), chosen by an intent
 * extra and passed to a LearningPlanListViewModel built for that mode. User input goes into the
 * view model: the search bar, the filter panel, pull-to-refresh, load-more and the adapter
 * callbacks. The view model's LiveData comes back through observeViewModel into renderList and
 * renderChrome. Those push items into the adapter and choose between full-screen loading, error,
 * empty state and the list. In records mode a sticky date bar mirrors the date row at the top and
 * is rebound after every adapter change. Exposure tracking is attached in onStart and detached in
 * onStop and onDestroy, keyed by the tracking scene for the mode.
 */
package com.prironex.android.activity.learningplan

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.prironex.android.R
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.ActivityLearningPlanListBinding
import com.prironex.android.databinding.ItemLearningPlanDateHeaderBinding
import com.prironex.android.learningplan.LearningPlanDirtyFlag
import com.prironex.android.learningsearch.LearningHiddenResultsFooter
import com.prironex.android.utils.Router
import com.prironex.android.utils.StatusBarUtils
import com.prironex.android.utils.attribution.ExposureTracker
import com.prironex.android.utils.attribution.ExposureTrackerHub
import com.prironex.android.utils.attribution.ListTrackingRequestHelpers
import com.prironex.android.utils.attribution.ListTrackingStore
import com.prironex.android.view.HomeBgGradientView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import kotlin.ranges.coerceAtLeast

class LearningPlanListActivity : BaseActivity() {

    companion object {
        /**
         * Holds the mode's enum name as a string; onCreate turns it back into a mode with
         * LearningPlanListMode.fromName.
         */
        private const val EXTRA_MODE = "learning_plan_list_mode"

        @JvmStatic
        fun start(context: Context, mode: LearningPlanListMode) {
            val intent = Intent(context, LearningPlanListActivity::class.java).apply {
                putExtra(EXTRA_MODE, mode.name)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityLearningPlanListBinding
    private lateinit var adapter: LearningPlanListAdapter
    private lateinit var mode: LearningPlanListMode
    /**
     * Whether the filter panel is meant to be open. The filter, difficulty, category and facet
     * observers reconfigure the panel only while this is true. It is cleared by toggleFilter or by
     * the collapse callback.
     */
    private var filterExpanded = false
    private var stickyHeaderHelper: LearningPlanDateStickyHeaderHelper? = null

    /**
     * Key and expanded flag last bound into the sticky date bar, compared to skip redundant
     * rebinds. Setting both to null forces the next header to be bound again.
     */
    private var boundStickyKey: String? = null
    private var boundStickyExpanded: Boolean? = null
    /**
     * Empty-state extras are inflated lazily on first need, added to the empty view once, then
     * only shown, hidden or rebound.
     */
    private var emptyHiddenActions: View? = null
    private var emptyPlazaFooter: View? = null

    /**
     * The factory ignores modelClass and always builds the view model with mode. Because mode is
     * lateinit, the view model must not be touched before onCreate assigns it.
     */
    private val viewModel: LearningPlanListViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                LearningPlanListViewModel(mode) as T
        }
    }

    /**
     * Supplies the list id for the current scene, or null when mode is not yet set or the store
     * has no entry for the scene.
     */
    private val exposureTracker = ExposureTracker {
        activeScene()?.let { ListTrackingStore.current(it) }?.listId ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come first, because the view model factory, activeScene and every mode check below
        // read this field.
        mode = LearningPlanListMode.fromName(intent.getStringExtra(EXTRA_MODE))
        pageName = when (mode) {
            LearningPlanListMode.POOL -> "PAGE_LEARNING_PLAN_POOL"
            LearningPlanListMode.MY_ADDED -> "PAGE_LEARNING_PLAN_MY_ADDED"
            LearningPlanListMode.RECORDS -> "PAGE_LEARNING_RECORDS"
        }
        autoReportPageEnterLeaveEvent = true

        binding = ActivityLearningPlanListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only the top padding changes: it becomes the status bar height, since the activity
        // reports itself as full-screen.
        binding.toolbar.setPadding(
            binding.toolbar.paddingLeft,
            StatusBarUtils.windowStatusBarHeight,
            binding.toolbar.paddingRight,
            binding.toolbar.paddingBottom
        )

        binding.bgGradient.applyStyle(
            if (mode == LearningPlanListMode.MY_ADDED) HomeBgGradientView.Style.ORANGE
            else HomeBgGradientView.Style.GREEN
        )
        binding.tvTitle.text = mode.title
        binding.btnBack.setOnClickListener { finish() }
        binding.btnFilter.setOnClickListener { toggleFilter() }
        binding.tvListSubtitle.visibility = if (mode == LearningPlanListMode.POOL) View.VISIBLE else View.GONE

        // 全屏加载失败：去掉背景色，点"重试"重载
        binding.errorRetryOverlay.root.setBackgroundColor(Color.TRANSPARENT)
        // Retry goes through the view model; the overlay hides again once renderChrome sees
        // shouldShowError turn false.
        binding.errorRetryOverlay.errorRetry.setOnClickListener { viewModel.retry() }

        // 搜索
        binding.searchBar.text = viewModel.search.draft
        binding.searchBar.onTextChanged = { viewModel.search.draft = it }
        binding.searchBar.onSubmit = { raw ->
            viewModel.search.draft = raw
            viewModel.submitSearch()
        }
        binding.searchBar.onClear = {
            viewModel.search.draft = ""
            viewModel.clearSearch()
        }

        // Positional callbacks, in order: reload after a plan mutation, remove an item locally and
        // then reload, load more for a bound position, and clear filters while keeping keywords.
        adapter = LearningPlanListAdapter(
            mode,
            { viewModel.reloadAfterPlanMutation() },
            { item -> viewModel.removeLocallyThenReloadAfterMutation(item) },
            { position -> viewModel.loadMoreIfNeeded(position) },
            { viewModel.clearFiltersKeepingKeywords() }
        ).also { bridge ->
            bridge.setOnPlazaClick { Router.showLearningToolsPage() }
        }
        binding.recycler.layoutManager = LearningPlanLayoutManager(this)
        binding.recycler.adapter = adapter

        // 记录 tab：去掉列表上/左/右内边距，并挂置顶悬浮日期栏
        if (mode == LearningPlanListMode.RECORDS) {
            // Left, top and right padding go to zero so date rows span the full width under the
            // sticky bar; bottom padding stays.
            binding.recycler.setPadding(
                0, 0, 0, binding.recycler.paddingBottom
            )
            setupDateStickyHeader()
        } else {
            binding.stickyDateHeader.root.visibility = View.GONE
        }

        binding.smartRefresh.setOnMultiListener(object : SimpleMultiListener() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.reload()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // An empty adapter gives itemCount - 1 = -1, which coerceAtLeast(0) turns into
                // index 0, so loadMoreIfNeeded never gets a negative position.
                val lastIndex = (adapter.itemCount - 1).coerceAtLeast(0)
                viewModel.loadMoreIfNeeded(lastIndex)
                // When more data exists, the footer is finished later by the isLoading observer
                // once loading ends.
                if (viewModel.hasMore.value != true) {
                    binding.smartRefresh.finishLoadMoreWithNoMoreData()
                }
            }

            // 下拉刷新时悬浮条随头部偏移
            override fun onHeaderMoving(
                header: RefreshHeader,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                // Shifts the sticky bar by the pull offset so it moves with the refresh header;
                // onHeaderFinish resets it to 0.
                stickyHeaderHelper?.onRefreshOffset(offset)
            }

            override fun onHeaderFinish(header: RefreshHeader, success: Boolean) {
                stickyHeaderHelper?.onRefreshOffset(0)
            }
        })

        // 筛选面板：收起完成后隐藏
        binding.expandedFilter.onCollapse = {
            // State is reset only if the panel really is no longer showing, so a collapse notice
            // does not undo a panel that is visible again.
            if (!binding.expandedFilter.isShowing()) {
                filterExpanded = false
                updateFilterButton()
                binding.expandedFilter.visibility = View.GONE
            }
        }
        binding.expandedFilter.onStateChange = { state ->
            viewModel.applyFilter(state)
        }

        // Observers are registered before onAppear so the first loading and item emissions reach
        // renderList and renderChrome.
        observeViewModel()

        viewModel.onAppear()
    }

    override fun onStart() {
        super.onStart()
        // Does nothing if called before the adapter exists or while no scene is available.
        attachExposure()
    }

    override fun onResume() {
        super.onResume()
        // Only a true return from consume() triggers a reload here, so a plain resume keeps the
        // current list.
        if (LearningPlanDirtyFlag.consume()) {
            // 计划被标记为已修改 → 重新加载
            viewModel.reload(true)
        }
    }

    override fun onStop() {
        // stopExposure runs from both onStop and onDestroy, so tracking ends whichever comes
        // first.
        stopExposure()
        super.onStop()
    }

    override fun onDestroy() {
        stopExposure()
        super.onDestroy()
    }

    /**
     * Null until mode is initialized, which makes attachExposure and stopExposure no-ops in that
     * window.
     */
    private fun activeScene(): ListTrackingStore.Scene? =
        if (::mode.isInitialized) ListTrackingRequestHelpers.trackingScene(mode) else null

    private fun attachExposure() {
        if (!::adapter.isInitialized) return
        val scene = activeScene() ?: return
        ExposureTrackerHub.register(exposureTracker, scene)
        // Frames are read from the adapter each time the tracker asks, so they always reflect the
        // current layout.
        exposureTracker.attach(binding.recycler) {
            adapter.exposureFrames(binding.recycler)
        }
    }

    private fun stopExposure() {
        val scene = activeScene() ?: return
        exposureTracker.onLeavePage()
        exposureTracker.detach()
        ExposureTrackerHub.unregister(exposureTracker, scene)
    }

    private fun setupDateStickyHeader() {
        // The sticky bar reuses the date-header item binding, so adapter.bindDateHeader fills it
        // exactly like a list row.
        val sticky = ItemLearningPlanDateHeaderBinding.bind(binding.stickyDateHeader.root)
        sticky.root.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F0FFF5))
        stickyHeaderHelper = LearningPlanDateStickyHeaderHelper(
            binding.recycler,
            sticky.root,
            { adapter.dateHeaderPositions() },
            { header ->
                // key + expanded 均未变则跳过重绑
                if (boundStickyKey != header.key || boundStickyExpanded != header.expanded) {
                    boundStickyKey = header.key
                    boundStickyExpanded = header.expanded
                    adapter.bindDateHeader(sticky, header)
                }
            }
        )
        // The sticky bar is frozen while a date group's toggle animates and released once it
        // settles.
        adapter.onToggleStarted = { stickyHeaderHelper?.freeze() }
        adapter.onToggleSettled = { stickyHeaderHelper?.unfreeze() }
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                stickyHeaderHelper?.onScrolled()
            }
        })
        // 数据变化时位置映射改变：失效悬浮条缓存并重刷
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Any data change can move header positions, so every kind of notification funnels
            // into refreshSticky.
            override fun onChanged() = refreshSticky()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = refreshSticky()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = refreshSticky()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = refreshSticky()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = refreshSticky()
        })
    }

    /**
     * Clears the bound key to force a rebind, then posts onScrolled so it runs after the pending
     * layout with the new positions.
     */
    private fun refreshSticky() {
        boundStickyKey = null
        boundStickyExpanded = null
        binding.recycler.post { stickyHeaderHelper?.onScrolled() }
    }

    private fun observeViewModel() {
        // items, unfilteredTotal, listTotal and filter all rebuild the list from current view
        // model values, whichever one changed.
        viewModel.items.observe(this) { renderList() }
        viewModel.unfilteredTotal.observe(this) { renderList() }
        viewModel.listTotal.observe(this) { renderList() }
        viewModel.filter.observe(this) { filter ->
            renderList()
            if (filterExpanded) configureFilter()
        }
        viewModel.isLoading.observe(this) { loading ->
            if (loading != true) {
                binding.smartRefresh.finishRefresh()
                binding.smartRefresh.finishLoadMore()
            }
            renderChrome()
        }
        viewModel.hasMore.observe(this) { more ->
            binding.smartRefresh.setEnableLoadMore(more == true)
            if (more != true) binding.smartRefresh.finishLoadMoreWithNoMoreData()
        }
        viewModel.loadFailed.observe(this) { renderChrome() }
        viewModel.difficulties.observe(this) { if (filterExpanded) configureFilter() }
        viewModel.categories.observe(this) { if (filterExpanded) configureFilter() }
        viewModel.search.facets.observe(this) { if (filterExpanded) configureFilter() }
    }

    private fun renderList() {
        // Besides the items, the adapter gets the hidden count, whether to show the hidden-results
        // footer, and whether more pages exist.
        adapter.submitItems(
            viewModel.items.value ?: emptyList(),
            viewModel.hiddenCount,
            viewModel.showsHiddenFooter,
            viewModel.hasMore.value == true,
        )
        renderChrome()
    }

    /** 全屏加载 / 错误 / 空态状态机（首屏加载期间不出现"暂无数据"误导） */
    private fun renderChrome() {
        // The empty state needs no full loading, no error, and null or empty items, so a first
        // load never flashes "暂无数据".
        val full = viewModel.shouldShowFullLoading
        val error = viewModel.shouldShowError
        val showEmpty = !full && !error &&
            viewModel.items.value.orEmpty().isEmpty()

        binding.loading.visibility = if (full) View.VISIBLE else View.GONE
        binding.errorRetryOverlay.root.visibility = if (error) View.VISIBLE else View.GONE
        binding.recycler.visibility = if (!full && !error) View.VISIBLE else View.GONE

        binding.emptyView.root.visibility = if (showEmpty) View.VISIBLE else View.GONE
        if (showEmpty) {
            binding.emptyView.ivEmpty.visibility = View.VISIBLE
            binding.emptyView.tvEmpty.text = "暂无数据"
            binding.emptyView.tvEmpty.setTextColor(ContextCompat.getColor(this, R.color.tertiary_text_color))
            binding.emptyView.tvEmptyHint.visibility = View.VISIBLE
            // The hidden count counts only while filters are active; otherwise 0 is passed and
            // bindEmptyExtra takes the non-filter branch.
            val hidden = if (viewModel.filter.value?.hasActiveFilters == true) viewModel.hiddenCount else 0
            bindEmptyExtra(hidden)
        } else {
            emptyHiddenActions?.visibility = View.GONE
            emptyPlazaFooter?.visibility = View.GONE
        }

        // In records mode with the list visible the sticky bar is refreshed; in every other case
        // it is hidden and its cached binding is cleared.
        if (!full && !error && mode == LearningPlanListMode.RECORDS) {
            refreshSticky()
        } else {
            binding.stickyDateHeader.root.visibility = View.GONE
            boundStickyKey = null
            boundStickyExpanded = null
        }
    }

    /** 空态附加行动区：有被筛选隐藏的结果时挂清除筛选入口；否则非记录模式挂广场入口 */
    private fun bindEmptyExtra(hidden: Int) {
        // If the empty view's root is not a ViewGroup, no extra actions are added.
        val container = binding.emptyView.root as? ViewGroup ?: return
        val hasHidden = hidden > 0
        // Example: hidden = 3 shows the clear-filter actions; hidden = 0 in POOL or MY_ADDED shows
        // the plaza footer; hidden = 0 in RECORDS shows neither.
        val isPlazaFooter = !hasHidden && mode != LearningPlanListMode.RECORDS

        if (hasHidden) {
            emptyPlazaFooter?.visibility = View.GONE
            // Inflated and added once, then rebound on every call so the hidden count in the text
            // stays current.
            val actions = emptyHiddenActions ?: LearningHiddenResultsFooter.inflate(
                container, hidden, onViewAll = { viewModel.clearFiltersKeepingKeywords() }
            ).also {
                container.addView(it)
                emptyHiddenActions = it
            }
            actions.visibility = View.VISIBLE
            LearningHiddenResultsFooter.bind(
                actions, hidden, emptyStyle = true, onViewAll = { viewModel.clearFiltersKeepingKeywords() }
            )
        } else {
            emptyHiddenActions?.visibility = View.GONE
            if (isPlazaFooter) {
                val footer = emptyPlazaFooter ?: layoutInflater
                    .inflate(R.layout.item_learning_plan_plaza_footer, container, false)
                    .also {
                        // The extra m15 top gap is applied only at inflation, so reusing the
                        // footer does not stack padding.
                        val gap = resources.getDimensionPixelSize(R.dimen.m15)
                        it.setPadding(it.paddingLeft, it.paddingTop + gap, it.paddingRight, it.paddingBottom)
                        it.findViewById<View>(R.id.btn_plaza).setOnClickListener {
                            Router.showLearningToolsPage()
                        }
                        container.addView(it)
                        emptyPlazaFooter = it
                    }
                footer.visibility = View.VISIBLE
            } else {
                emptyPlazaFooter?.visibility = View.GONE
            }
        }
    }

    private fun configureFilter() {
        // Missing values fall back to the mode's default filter state and empty difficulty and
        // category lists.
        binding.expandedFilter.configure(
            mode,
            viewModel.filter.value ?: LearningPlanFilterState.defaultState(mode),
            viewModel.difficulties.value ?: emptyList(),
            viewModel.categories.value ?: emptyList(),
            viewModel.search.facets.value,
            viewModel.search.showsFacetCounts,
        )
    }

    private fun toggleFilter() {
        // Opening needs both the flag off and the panel not showing. The panel is configured
        // before showFilter so it opens with current state; any other tap closes it.
        if (!filterExpanded && !binding.expandedFilter.isShowing()) {
            filterExpanded = true
            updateFilterButton()
            configureFilter()
            binding.expandedFilter.showFilter()
        } else {
            filterExpanded = false
            updateFilterButton()
            binding.expandedFilter.dismissFilter()
        }
    }

    private fun updateFilterButton() {
        binding.btnFilterTxt.text = if (filterExpanded) "收起" else "筛选"
        // Cancelling first stops rapid taps from stacking animations; the arrow turns to 180° when
        // open and back to 0° when closed, over 200 ms.
        binding.btnFilterIcon.animate().cancel()
        binding.btnFilterIcon.animate().rotation(if (filterExpanded) 180f else 0f).setDuration(200).start()
    }

    override fun isFullScreen(): Boolean = true

    fun applyNavigationBarInset(): Boolean = false
}
