/*
 * Shows one plaza tab's study-plan list together with its sidebar, filter/search bar and filter
 * popover, all driven by a LearningToolsViewModel shared with the parent fragment and with every
 * sibling tab instance. onViewCreated builds the adapters and listeners, then observe() sends
 * every LiveData change into bindCurrentState(), which redraws the sidebar, bar and panel and,
 * only for the selected tab, the list and its loading, empty and error states. Because the view
 * model is shared, actions that change it are mostly gated by isCurrentTab(), so hidden tab
 * instances do not refresh or filter. Exposure tracking runs from onResume to onPause, and the
 * binding exists only between onCreateView and onDestroyView.
 */
package com.prironex.android.fragment.plaza

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.activity.studyplan.StudyPlanDetailsActivity
import com.prironex.android.adapter.home_menu.homeTopicAdapter
import com.prironex.android.adapter.plaza.PlazaFilterChip
import com.prironex.android.adapter.plaza.PlazaFilterChipAdapter
import com.prironex.android.adapter.plaza.PlazaFilterSummaryTagAdapter
import com.prironex.android.adapter.plaza.PlazaStudyPlanAdapter
import com.prironex.android.databinding.FragmentPlazaStudyPlanListBinding
import com.prironex.android.learningplan.CustomizeAICourseNavigator
import com.prironex.android.learningplan.LearningPlanMorePresenter
import com.prironex.android.learningsearch.LearningFacetCount
import com.prironex.android.learningsearch.LearningHiddenResultsFooter
import com.prironex.android.model.StudyPlan.PlazaSidebarItem
import com.prironex.android.model.StudyPlan.StudyPlan
import com.prironex.android.model.StudyPlan.StudyPlanTag
import com.prironex.android.model.homemenu.Topic
import com.prironex.android.model.lesson.LearningStatusEnum
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.KeyboardUtils
import com.prironex.android.utils.SpacesItemDecoration
import com.prironex.android.utils.ViewAnimationUitls
import com.prironex.android.utils.attribution.AttributionTracker
import com.prironex.android.utils.attribution.ExposureTracker
import com.prironex.android.utils.attribution.ExposureTrackerHub
import com.prironex.android.utils.attribution.ListTrackingStore
import com.prironex.android.view.FacetedModeToggleView
import com.prironex.android.view.FilterPopoverMetrics
import com.prironex.android.view.FilterPopoverSections
import com.prironex.android.viewmodel.LearningToolsViewModel
import kotlin.math.abs

/**
 * 单个广场页签的列表内容。
 *
 * 每个页签是独立实例，拥有自己的 RecyclerView。
 * 共享数据来自父 Fragment 级 [LearningToolsViewModel]，本 Fragment 只绑定自己页签的缓存。
 */
class PlazaStudyPlanListFragment : Fragment() {

    /**
     * Holds the view binding only while the view exists; it is set in onCreateView and cleared in
     * onDestroyView.
     */
    private var _binding: FragmentPlazaStudyPlanListBinding? = null
    /**
     * Throws if read outside the view lifecycle, so posted or deferred work reads _binding and
     * returns early instead.
     */
    private val binding get() = _binding!!

    private lateinit var vm: LearningToolsViewModel
    /**
     * Resolved from arguments in onCreate and possibly swapped in onViewCreated for an
     * Organization tab carrying the view model's own tag instance; the tag id stays the same.
     */
    private lateinit var tab: LearningToolsViewModel.PlazaTab

    private lateinit var planAdapter: PlazaStudyPlanAdapter
    private lateinit var sidebarAdapter: homeTopicAdapter
    private lateinit var barSummaryAdapter: PlazaFilterSummaryTagAdapter
    private lateinit var statusPanelAdapter: PlazaFilterChipAdapter
    private lateinit var difficultyPanelAdapter: PlazaFilterChipAdapter
    /**
     * Adapters of the extra filter sections, in the order they were added; the faceted code relies
     * on index 0 being the primary section and index 1 the secondary one.
     */
    private val extraSectionAdapters = mutableListOf<PlazaFilterChipAdapter>()
    private var facetedModeToggle: FacetedModeToggleView? = null
    /**
     * Category id the faceted mode toggle was built for; together with facetedModeToggle it lets
     * the panel be updated in place instead of being rebuilt.
     */
    private var boundFacetedCategoryId: String? = null
    /**
     * Lazily inflated footer views added to the empty view's root and reused afterwards; both stay
     * null until first needed.
     */
    private var emptyHiddenActions: View? = null
    private var customizeEmptyView: View? = null

    /**
     * The lambda is evaluated when the tracker needs a list id, so it reads the current list for
     * this tab's scene and may yield null when no list is stored yet.
     */
    private val exposureTracker: ExposureTracker = ExposureTracker {
        ListTrackingStore.current(trackingScene())?.listId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing tab key becomes an empty string, which fails the SceneCourse match and leaves
        // the choice to the tag id.
        val tabKey = requireArguments().getString(ARG_TAB_KEY).orEmpty()
        val orgTagId = requireArguments().getString(ARG_TAG_ID)
        // Example: key equal to SceneCourse's cacheKey gives SceneCourse even if a tag id was
        // passed; another key with tag id "t1" gives Organization("t1"); another key and no tag id
        // falls back to SceneCourse.
        tab = when {
            tabKey == LearningToolsViewModel.PlazaTab.SceneCourse.cacheKey ->
                LearningToolsViewModel.PlazaTab.SceneCourse

            // Builds a placeholder tag that carries only the id with an empty name; onViewCreated
            // replaces it with the loaded tag when the view model has one.
            orgTagId != null ->
                LearningToolsViewModel.PlazaTab.Organization(
                    StudyPlanTag(orgTagId, "", StudyPlanTag.TagType.STUDY_PLAN_TAG_TYPE_ORGANIZATION_CUSTOMIZATION)
                )

            else -> LearningToolsViewModel.PlazaTab.SceneCourse
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlazaStudyPlanListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the parent fragment, so every tab instance observes and mutates the same view
        // model; requireParentFragment throws if this fragment is not nested.
        vm = ViewModelProvider(requireParentFragment()).get(LearningToolsViewModel::class.java)
        // 机构 tab 的 tag 须用 ViewModel 内已加载实例
        (tab as? LearningToolsViewModel.PlazaTab.Organization)?.let { org ->
            vm.organizationTags.value?.firstOrNull { it.id == org.tag.id }?.let { tab = LearningToolsViewModel.PlazaTab.Organization(it) }
        }
        // Every setup call must run before observe and bindCurrentState, because binding touches
        // the lateinit adapters and would throw if any were uninitialized.
        setupList()
        setupSidebar()
        setupFilterBar()
        setupFilterPanel()
        observe()
        // Renders the current view model state at once instead of waiting for observers to be
        // dispatched when the view lifecycle starts.
        bindCurrentState()
    }

    /** 当前选中页签是否即本 Fragment 所属页签。 */
    private fun isCurrentTab(): Boolean {
        // The selected tab is shared by all instances; SceneCourse matches by type, Organization
        // only by tag id because this fragment's tag object may differ from the one in the view
        // model.
        val current = vm.selectedTabValue
        return if (tab == LearningToolsViewModel.PlazaTab.SceneCourse) {
            current is LearningToolsViewModel.PlazaTab.SceneCourse
        } else {
            tab is LearningToolsViewModel.PlazaTab.Organization &&
                current is LearningToolsViewModel.PlazaTab.Organization && current.tag.id == (tab as LearningToolsViewModel.PlazaTab.Organization).tag.id
        }
    }

    private fun setupList() {
        // The plan adapter's click reports the plan and its adapter position, which the open
        // tracking records before the details screen starts.
        planAdapter = PlazaStudyPlanAdapter().apply {
            setOnStudyPlanClick { plan, position ->
                trackPlazaOpen(plan, position)
                // The tab supplies the event source passed to the details screen.
                StudyPlanDetailsActivity.start(requireContext(), plan, (tab).sceneCourseEventSource)
            }
            setOnStudyPlanMoreClick { plan ->
                LearningPlanMorePresenter.presentPlaza(requireContext(), plan, null, trackingScene = trackingScene())
            }
        }
        binding.recyclerView.adapter = planAdapter
        // Nested scrolling on both the refresh layout and the RecyclerView lets the list cooperate
        // with enclosing scroll containers.
        binding.smartRefreshLayout.setEnableNestedScroll(true)
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, true)
        // 下拉刷新/上拉加载/重试只在本页签为当前页签时生效。
        binding.smartRefreshLayout.setOnRefreshListener {
            // The view model is shared, so a pull on a hidden tab must not refresh the list of the
            // selected one.
            if (isCurrentTab()) {
                vm.refreshList()
            }
        }
        // Load-more is gated the same way; the shared view model pages only the selected tab's
        // list.
        binding.smartRefreshLayout.setOnLoadMoreListener {
            if (isCurrentTab()) {
                vm.loadMore()
            }
        }
        // The retry overlay belongs to this tab's view but reloads through the shared view model,
        // hence the same gate.
        binding.errorRetryOverlay.errorRetry.setOnClickListener {
            if (isCurrentTab()) {
                vm.refreshList()
            }
        }
    }

    /**
     * Organization tabs get a scene keyed by tag id, so list ids and exposure for each
     * organization are tracked apart from the general plaza scene.
     */
    private fun trackingScene(): ListTrackingStore.Scene =
        when (val currentTab = tab) {
            is LearningToolsViewModel.PlazaTab.Organization -> ListTrackingStore.Scene.PlazaOrganization(currentTab.tag.id)
            else -> ListTrackingStore.Scene.Plaza
        }

    private fun trackPlazaOpen(plan: StudyPlan, position: Int) {
        // Records which plan was opened and its list position under this tab's scene.
        AttributionTracker.trackListOpen(plan.id, trackingScene(), position)
    }

    override fun onResume() {
        super.onResume()
        // Attaches on every resume; attachExposure returns early when the view or the plan adapter
        // is missing.
        attachExposure()
    }

    override fun onPause() {
        // Stops exposure before the superclass pause so pending exposures are flushed while the
        // list is still attached.
        stopExposure()
        super.onPause()
    }

    private fun attachExposure() {
        // Resume can run without a view or before setupList, so both the binding and the lateinit
        // adapter are checked.
        val rv = _binding?.recyclerView ?: return
        if (!::planAdapter.isInitialized) return
        val scene = trackingScene()
        // Registers with the hub under the same scene that stopExposure later unregisters, then
        // attaches with a supplier that asks the adapter for the frames currently visible in the
        // list.
        ExposureTrackerHub.register(exposureTracker, scene)
        exposureTracker.attach(rv) { planAdapter.exposureFrames(rv) }
    }

    private fun stopExposure() {
        // trackingScene reads the lateinit tab, which is unset if the fragment pauses before
        // onCreate finished, so that case skips the teardown.
        if (!::tab.isInitialized) return
        exposureTracker.onLeavePage()
        exposureTracker.detach()
        ExposureTrackerHub.unregister(exposureTracker, trackingScene())
    }

    private fun setupSidebar() {
        // Starts empty; bindSidebar fills it with topics on every state bind.
        sidebarAdapter = homeTopicAdapter(requireContext(), arrayListOf())
        binding.sidebarList.layoutManager = LinearLayoutManager(requireContext())
        binding.sidebarList.adapter = sidebarAdapter
        // A tap sends the row position to the view model, which owns the sidebar selection.
        sidebarAdapter.setOnClickListener { position ->
            if (isCurrentTab()) {
                vm.selectSidebarItem(position)
            }
        }
    }

    private fun setupFilterBar() {
        val barBinding = binding.filterBar

        barSummaryAdapter = PlazaFilterSummaryTagAdapter()
        // The summary chips scroll horizontally in a single row.
        barBinding.chipList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        barBinding.chipList.adapter = barSummaryAdapter
        // Adds spacing between chips using the m15 dimension.
        barBinding.chipList.addItemDecoration(
            SpacesItemDecoration(0, 0, resources.getDimension(R.dimen.m15).toInt(), 0)
        )
        // Tapping any summary tag opens the filter popover, the same as the expand button.
        barSummaryAdapter.setOnTagClick {
            if (isCurrentTab()) {
                showFilterPanel()
            }
        }
        // The expand button starts hidden; its click handler below still opens the panel if it is
        // shown.
        barBinding.filterExpand.visibility = View.GONE

        // Debounced so a double tap does not try to open the popover twice.
        ClickUtils.applySingleDebouncing(barBinding.filterExpand) {
            if (isCurrentTab()) {
                showFilterPanel()
            }
        }

        ClickUtils.applySingleDebouncing(barBinding.filterSearch) {
            if (!isCurrentTab()) {
                return@applySingleDebouncing
            }
            // Entering search mode seeds the draft from the committed keywords, so the input shows
            // the current search, and collapses the panel state.
            vm.isSearchMode = true
            vm.setSearchDraft(vm.keywords)
            vm.isFilterExpanded = false
            // With isSearchMode now true, bindFilterBar swaps the chip row for the search
            // container and writes the draft into the input.
            bindFilterBar()
            hideFilterPanel(immediate = true)
            // Focuses the input and raises the keyboard for immediate typing.
            barBinding.searchInput.requestFocus()
            KeyboardUtils.showKeyboard(barBinding.searchInput)
        }

        // Leaving search mode hides the keyboard and drops the keywords; clearSearch reports
        // whether anything was cleared, and only then is the list reloaded.
        ClickUtils.applySingleDebouncing(barBinding.searchBack) {
            KeyboardUtils.hideKeyboard(activity?.currentFocus)
            vm.isSearchMode = false
            if (vm.clearSearch()) {
                vm.refreshList()
            }
            bindFilterBar()
        }

        // Empties the field, which also updates the draft through the TextWatcher, then clears
        // committed keywords and reloads only if some were active.
        ClickUtils.applySingleDebouncing(barBinding.searchClear) {
            barBinding.searchInput.setText("")
            if (vm.clearSearch()) {
                vm.refreshList()
            }
            // Forces the clear button hidden and the submit icon gray right away.
            bindSearchIcon(has = false)
        }

        ClickUtils.applySingleDebouncing(barBinding.searchSubmit) {
            submitSearch()
        }

        // Handles the keyboard's search or done action; calls carrying a key event return false so
        // hardware Enter is left to the key listener below and submits only once.
        barBinding.searchInput.setOnEditorActionListener { _, actionId, event ->
            if (event != null) return@setOnEditorActionListener false
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                submitSearch()
                true
            } else {
                false
            }
        }

        // 硬件回车键（含小键盘回车）提交搜索。
        barBinding.searchInput.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                // Submits only on the first down event of a press, ignoring key repeats and the up
                // event.
                if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                    submitSearch()
                }
                // Returns true for both down and up of Enter, so the key never reaches the text
                // field itself.
                true
            } else {
                false
            }
        }

        // Every edit, including setText from bindFilterBar, copies the text into the view model's
        // draft, so the draft always mirrors the field.
        barBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                vm.setSearchDraft(text)
                bindSearchIcon(has = text.isNotEmpty())
            }
        })
    }

    private fun submitSearch() {
        val barBinding = binding.filterBar
        // Takes the trimmed text, or an empty string if the field has none, as the keyword.
        val keyword = barBinding.searchInput.text?.toString()?.trim().orEmpty()
        // Order matters: the draft must hold the trimmed keyword before submitSearch commits it,
        // and the reload runs last so it uses the committed keywords.
        vm.setSearchDraft(keyword)
        vm.submitSearch()
        KeyboardUtils.hideKeyboard(barBinding.searchInput)
        vm.refreshList()
    }

    /**
     * Shows the clear button and switches the submit icon to green only when there is text.
     */
    private fun bindSearchIcon(has: Boolean) {
        val barBinding = binding.filterBar
        barBinding.searchClear.visibility = if (has) View.VISIBLE else View.GONE
        barBinding.searchSubmitIcon.setBackgroundResource(
            if (has) R.mipmap.menu_sub_topic_expand_search_green
            else R.mipmap.menu_sub_topic_expand_search_gray
        )
    }

    private fun setupFilterPanel() {
        // At setup the panel's content width is unknown, so the column count is based on the
        // screen width; bindFilterPanelContent recomputes it from the real width later.
        val panelColumns = FilterPopoverMetrics.columnCount(
            requireContext(),
            resources.displayMetrics.widthPixels,
        )

        statusPanelAdapter = PlazaFilterChipAdapter(true)
        binding.filterStatusList.layoutManager = GridLayoutManager(requireContext(), panelColumns)
        binding.filterStatusList.adapter = statusPanelAdapter
        binding.filterStatusList.addItemDecoration(gridDecoration())
        // Status chip ids are enum names; the all chip with a null id, or a name that fails
        // valueOf such as an unknown string, both map to a null status.
        statusPanelAdapter.setOnChipClick { chip ->
            val status = chip.id?.let {
                runCatching { LearningStatusEnum.valueOf(it) }.getOrNull()
            }
            if (isCurrentTab()) {
                // selectPlazaLearningStatus reports whether the selection changed; the list
                // reloads only on a real change.
                if (vm.selectPlazaLearningStatus(status)) {
                    vm.refreshList()
                }
            }
            // Always resubmits the chips so the highlight reflects the view model, which reverts a
            // tap made while this tab is not selected.
            statusPanelAdapter.submit(learningStatusChips())
        }

        difficultyPanelAdapter = PlazaFilterChipAdapter(true)
        binding.filterDifficultyList.layoutManager = GridLayoutManager(requireContext(), panelColumns)
        binding.filterDifficultyList.adapter = difficultyPanelAdapter
        binding.filterDifficultyList.addItemDecoration(gridDecoration())
        difficultyPanelAdapter.setOnChipClick { chip ->
            if (isCurrentTab()) {
                // Difficulty chip ids are integers stored as strings; the all chip's null id
                // becomes a null difficulty.
                if (vm.selectDifficulty(chip.id?.toIntOrNull())) {
                    vm.refreshList()
                }
            }
            difficultyPanelAdapter.submit(difficultyChips())
        }

        // Ignores taps that FastClick treats as too rapid.
        binding.filterRetract.setOnClickListener {
            if (ClickUtil.FastClick()) return@setOnClickListener
            hideFilterPanel()
        }

        // Reserves the m100 dimension as the bottom margin of the popover content.
        binding.filterPopover.setContentBottomMargin(resources.getDimension(R.dimen.m100).toInt())
        // However the popover closes, the shared expanded flag is cleared so later binds do not
        // treat the panel as open.
        binding.filterPopover.setOnDismissListener {
            vm.isFilterExpanded = false
        }

        // 需布局完成后才能取得 popover 高度，用 post 推迟计算内容区最大高度。
        binding.filterPopover.post { updateFilterMaxHeight() }
    }

    /**
     * Caps the popover content at its own height minus bottom padding, with a floor of m80.
     * Example: height 600, padding 30 and m80 of 160 give a cap of 570.
     */
    private fun updateFilterMaxHeight() {
        // Runs from a posted callback, so the view may already be destroyed.
        val b = _binding ?: return
        val popover = b.filterPopover ?: return
        val paddingBottom = resources.getDimensionPixelSize(R.dimen.m15)
        val available = popover.height - paddingBottom
        // A height of one pixel or less means the popover has not been laid out yet, so nothing is
        // changed.
        if (available <= 1) return
        val minH = resources.getDimensionPixelSize(R.dimen.m80)
        val target = available.coerceAtLeast(minH)
        // Only sets a new cap when it differs by more than one pixel, avoiding relayouts from
        // rounding noise; a current cap of 571 against a target of 570 is kept.
        if (abs(popover.getMaxContentHeight() - target) > 1) {
            popover.setMaxContentHeight(target)
        }
    }

    /**
     * Returns a fresh decoration on each call, so every grid section gets its own instance based
     * on the detail content view.
     */
    private fun gridDecoration(): RecyclerView.ItemDecoration =
        FilterPopoverSections.gridDecoration(binding.filterDetailContent)

    private fun observe() {
        // Every data source funnels into the same full bind, so the screen always reflects the
        // whole view model state rather than one field at a time.
        vm.studyPlans.observe(viewLifecycleOwner) { bindCurrentState() }
        vm.filterState.observe(viewLifecycleOwner) { bindCurrentState() }
        vm.categories.observe(viewLifecycleOwner) { bindCurrentState() }
        vm.searchSession.facets.observe(viewLifecycleOwner) { bindCurrentState() }
        vm.searchSession.keywords.observe(viewLifecycleOwner) { bindCurrentState() }
        vm.listTotal.observe(viewLifecycleOwner) { bindCurrentState() }
        vm.unfilteredTotal.observe(viewLifecycleOwner) { bindCurrentState() }
        // 刷新/加载状态由父 Fragment 级 vm 共享，页签内按 isCurrentTab 守卫。
        vm.isRefreshing.observe(viewLifecycleOwner) {
            // Refresh state is shared across tabs, so only the selected tab stops its
            // pull-to-refresh animation when refreshing ends.
            if (isCurrentTab() && it != true) binding.smartRefreshLayout.finishRefresh()
            bindCurrentState()
        }
        vm.isLoading.observe(viewLifecycleOwner) { bindCurrentState() }
        // Load-more end only stops the footer animation on the selected tab and does not rebind.
        vm.isLoadingMore.observe(viewLifecycleOwner) {
            if (isCurrentTab() && it != true) binding.smartRefreshLayout.finishLoadMore()
        }
        // Enables or disables load-more for the selected tab as the shared hasMore flag changes.
        vm.hasMore.observe(viewLifecycleOwner) { more ->
            if (isCurrentTab()) binding.smartRefreshLayout.setEnableLoadMore(more == true)
        }
        // On a tab switch the popover is closed at once unless the shared state says it is
        // expanded, then the new selection is bound.
        vm.selectedTab.observe(viewLifecycleOwner) {
            if (!vm.isFilterExpanded) hideFilterPanel(immediate = true)
            bindCurrentState()
        }
    }

    private fun bindCurrentState() {
        bindSidebar()
        bindFilterBar()
        // Fast path: while the panel is open for the same faceted category whose toggle already
        // exists, chips are updated in place so the toggle and sections are not rebuilt; otherwise
        // the whole panel content is rebuilt.
        if (vm.isFilterExpanded && boundFacetedCategoryId == vm.selectedCategoryValue?.id && facetedModeToggle != null) {
            statusPanelAdapter.submit(learningStatusChips())
            difficultyPanelAdapter.submit(difficultyChips())
            bindFacetedChipSections()
            syncFilterPanelSize()
        } else {
            bindFilterPanelContent()
        }
        // Hidden tabs stop here, so their list, loading and empty views keep whatever was last
        // bound while this tab was selected.
        if (!isCurrentTab()) return

        // Plans are cached per tab in the view model, so each tab shows its own list even though
        // paging state is shared.
        val plans = vm.cachedPlans(tab)
        val hiddenCount = if (isCurrentTab()) vm.hiddenResultsCount else 0
        // The hidden-results count and callback let the adapter show a footer that offers to drop
        // filters; hidden tabs never reach this point.
        planAdapter.submit(
            plans,
            vm.hasMore(tab),
            hiddenCount,
        ) { onViewAllHiddenResults() }
        val loading = vm.shouldShowListLoading(tab)
        val showEmpty = vm.shouldShowListEmpty(tab)
        val showError = vm.hasListLoadFailed(tab)
        // Loading is shown or hidden with a 250 ms fade.
        if (loading) {
            ViewAnimationUitls.fadeIn(binding.listLoading, 250)
        } else {
            ViewAnimationUitls.fadeOut(
                binding.listLoading,
                250,
                false,
                null
            )
        }
        // Empty and error overlays are toggled independently from their own view model checks.
        binding.emptyView.root.visibility = if (showEmpty) View.VISIBLE else View.GONE
        binding.errorRetryOverlay.root.visibility = if (showError) View.VISIBLE else View.GONE
        if (showEmpty) {
            binding.emptyView.ivEmpty.visibility = View.VISIBLE
            binding.emptyView.tvEmpty.text = "暂无数据"
            // The empty state then chooses between the customize entry and the hidden-results
            // actions.
            bindEmptyState(hiddenCount)
        } else {
            emptyHiddenActions?.visibility = View.GONE
            customizeEmptyView?.visibility = View.GONE
        }
        // Keeps the popover closed whenever the shared state says it is collapsed.
        if (!vm.isFilterExpanded) {
            hideFilterPanel(immediate = true)
        }
        // Re-applies load-more availability from this tab's own hasMore value.
        binding.smartRefreshLayout.setEnableLoadMore(vm.hasMore(tab))
    }

    private fun bindEmptyState(hiddenCount: Int) {
        val keywords = vm.searchSession.keywordsParam
        // The customize entry applies only to SceneCourse with active keywords, an unfiltered
        // total of zero and no hidden results. Example: keyword set, unfiltered total 0, hidden
        // count 0 shows it; hidden count 2 shows the hidden-results actions instead.
        val customizeEntry = tab is LearningToolsViewModel.PlazaTab.SceneCourse &&
            keywords != null &&
            (vm.unfilteredTotal.value ?: 0) == 0 &&
            hiddenCount == 0
        // The generic empty hint is hidden while the customize entry is shown.
        binding.emptyView.tvEmptyHint.visibility = if (customizeEntry) View.GONE else View.VISIBLE
        if (customizeEntry && keywords != null) {
            emptyHiddenActions?.visibility = View.GONE
            showCustomizeEmpty(keywords)
            return
        }
        customizeEmptyView?.visibility = View.GONE
        bindEmptyHiddenActions(hiddenCount)
    }

    private fun showCustomizeEmpty(keywords: String) {
        val container = binding.emptyView.root as? ViewGroup ?: return
        // The click reads keywordsParam when tapped rather than capturing the keyword passed in,
        // so a reused view opens the current search.
        fun onClick() { CustomizeAICourseNavigator.start(requireContext(), vm.searchSession.keywordsParam) }
        // Inflates and attaches the view only once, then reuses it on later binds.
        val view = customizeEmptyView ?: LearningHiddenResultsFooter.inflateCustomize(container, keywords, ::onClick).also {
            container.addView(it)
            customizeEmptyView = it
        }
        view.visibility = View.VISIBLE
        // Binds on every call, including right after inflation, so the shown keyword stays
        // current.
        LearningHiddenResultsFooter.bindCustomize(view, keywords, ::onClick)
    }

    private fun bindEmptyHiddenActions(hiddenCount: Int) {
        val container = binding.emptyView.root as? ViewGroup ?: return
        // Hidden-results actions are shown only when some results are hidden by filters.
        if (hiddenCount > 0) {
            // The footer is inflated into the empty view's root once and cached.
            val view = emptyHiddenActions ?: LearningHiddenResultsFooter.inflate(
                container,
                hiddenCount,
                isRXUI = false,
                rightIconResId = 0
            ) { onViewAllHiddenResults() }.also {
                container.addView(it)
                emptyHiddenActions = it
            }
            view.visibility = View.VISIBLE
            // Rebinds the count each time so a reused footer shows the current number.
            LearningHiddenResultsFooter.bind(
                view,
                hiddenCount,
                isRXUI = false,
                rightIconResId = 0,
                showRightBtn = true
            ) { onViewAllHiddenResults() }
        } else {
            emptyHiddenActions?.visibility = View.GONE
        }
    }

    private fun onViewAllHiddenResults() {
        // Clearing filters updates view model state, which the observers turn into a rebind; the
        // summary chip row is then scrolled to its start after layout.
        vm.clearPlazaFiltersKeepingKeywords()
        binding.filterBar.chipList.post { _binding?.filterBar?.chipList?.smoothScrollToPosition(0) }
    }

    private fun bindSidebar() {
        // SceneCourse lists its categories with facet counts, or one all item while none are
        // loaded; Organization shows a single all item carrying the tab's own facet count.
        val sidebarItems: List<PlazaSidebarItem> = when (val current = tab) {
            is LearningToolsViewModel.PlazaTab.SceneCourse -> {
                val cats = vm.categories.value.orEmpty()
                if (cats.isEmpty()) {
                    listOf(PlazaSidebarItem.ALL)
                } else {
                    cats.map { category ->
                        PlazaSidebarItem(
                            id = category.id,
                            name = category.name,
                            countText = LearningFacetCount.text(
                                vm.categoryFacetCount(
                                    category.id,
                                    vm.selectedCategoryValue?.id == category.id,
                                )
                            )
                        )
                    }
                }
            }

            is LearningToolsViewModel.PlazaTab.Organization -> {
                // Passes true for the only item, which is always the selected one.
                val count = vm.organizationTabFacetCount(current, true)
                listOf(
                    PlazaSidebarItem(
                        id = "",
                        name = "全部",
                        countText = LearningFacetCount.text(count)
                    )
                )
            }

            else -> listOf(PlazaSidebarItem.ALL)
        }

        // Converts the sidebar items into the Topic objects the sidebar adapter expects.
        val topics = ArrayList(
            sidebarItems.map { item ->
                Topic().apply {
                    id = item.id
                    title = item.name
                    facetCountText = item.countText
                }
            }
        )
        // Only SceneCourse has a selectable sidebar, so other tabs always highlight row 0.
        val selectedIndex = if (tab is LearningToolsViewModel.PlazaTab.SceneCourse) {
            vm.selectedSidebarIndex
        } else {
            0
        }
        sidebarAdapter.setTopics(topics, selectedIndex)
    }

    private fun bindFilterBar() {
        val barBinding = binding.filterBar
        // isSearchMode is shared, so only the selected tab switches its bar into search mode.
        val searchMode = isCurrentTab() && vm.isSearchMode
        barBinding.filterChipsContainer.visibility = if (searchMode) View.GONE else View.VISIBLE
        barBinding.searchContainer.visibility = if (searchMode) View.VISIBLE else View.GONE
        if (searchMode) {
            val draft = vm.searchDraft
            // Writes the draft only when it differs, which avoids resetting the cursor and
            // re-entering the TextWatcher on every bind.
            if (barBinding.searchInput.text?.toString() != draft) {
                barBinding.searchInput.setText(draft)
                // Puts the cursor at the end, clamped to the field's actual length in case the
                // field did not keep the whole draft.
                barBinding.searchInput.setSelection(
                    draft.length.coerceAtMost(barBinding.searchInput.text?.length ?: 0)
                )
            }
            bindSearchIcon(has = draft.isNotEmpty())
            return
        }
        // Outside search mode the bar shows the summary tags of the active filters.
        barSummaryAdapter.submit(vm.plazaFilterSummaryTags)
    }

    /**
     * Builds the all chip followed by one chip per difficulty; each count is requested with a flag
     * telling whether that chip is selected. Example: with difficulty 2 selected, the all chip and
     * chip 1 pass false and chip 2 passes true.
     */
    private fun difficultyChips(): List<PlazaFilterChip> {
        val selectedValue = vm.selectedDifficulty
        val selectedAllCount = vm.difficultyFacetCount(
            null,
            selectedValue == null,
        )
        val all = PlazaFilterChip(
            id = null,
            name = "全部",
            isSelected = selectedValue == null,
            countText = LearningFacetCount.text(selectedAllCount),
        )
        // Difficulty values and labels come from the view model; none loaded yields only the all
        // chip.
        val values = vm.difficulties.value.orEmpty().map { d ->
            val value = d.difficulty
            val count = vm.difficultyFacetCount(
                value,
                selectedValue != null && selectedValue == value,
            )
            // The chip id is the difficulty as a string, decoded back with toIntOrNull on click,
            // and the name joins both level labels with surrounding spaces trimmed.
            PlazaFilterChip(
                id = value.toString(),
                name = (d.level + d.zhLevel).trim(),
                isSelected = selectedValue != null && selectedValue == value,
                countText = LearningFacetCount.text(count),
            )
        }
        return listOf(all) + values
    }

    /**
     * Same pattern for flat subcategories: an all chip selected when no subcategory id is set,
     * followed by one chip per subcategory, counted in FLAT scope.
     */
    private fun flatSubChips(): List<PlazaFilterChip> {
        val sid = vm.selectedFlatSubCategoryId
        val selectedAllCount = vm.subCategoryFacetCount(
            null,
            LearningToolsViewModel.SubCategoryFacetScope.FLAT,
            sid == null,
        )
        val all = PlazaFilterChip(
            id = null,
            name = "全部",
            isSelected = sid == null,
            countText = LearningFacetCount.text(selectedAllCount),
        )
        val values = vm.flatSubCategoriesForBar.map { sub ->
            val count = vm.subCategoryFacetCount(
                sub.id,
                LearningToolsViewModel.SubCategoryFacetScope.FLAT,
                sid == sub.id,
            )
            PlazaFilterChip(sub.id, sub.name, isSelected = sid == sub.id, countText = LearningFacetCount.text(count))
        }
        return listOf(all) + values
    }

    /** 按面板内容区实际宽度重算列数，并刷新面板各 section。 */
    private fun bindFilterPanelContent() {
        // Uses the content area's measured width once laid out, falling back to the screen width
        // while it is still zero.
        val panelColumns = FilterPopoverMetrics.columnCount(
            requireContext(),
            binding.filterDetailContent.width
                .takeIf { it > 0 }
                ?: resources.displayMetrics.widthPixels,
        )
        (binding.filterStatusList.layoutManager as? GridLayoutManager)?.spanCount = panelColumns
        (binding.filterDifficultyList.layoutManager as? GridLayoutManager)?.spanCount = panelColumns
        statusPanelAdapter.submit(learningStatusChips())
        difficultyPanelAdapter.submit(difficultyChips())

        // Extra sections exist only for SceneCourse; other tabs clear them and keep just status
        // and difficulty.
        if (tab !is LearningToolsViewModel.PlazaTab.SceneCourse) {
            clearExtraSections()
            syncFilterPanelSize()
            return
        }
        val category = vm.selectedCategoryValue
        if (category == null) {
            clearExtraSections()
            syncFilterPanelSize()
            return
        }
        // Faceted categories get a mode toggle plus primary and secondary chip sections; other
        // categories get at most one flat subcategory section.
        if (category.isFaceted) {
            ensureFacetedModeSection(category.id)
            bindFacetedChipSections()
            syncFilterPanelSize()
            return
        }
        clearExtraSections()
        // Sections are cleared first, so the flat section is always rebuilt from scratch and never
        // duplicated.
        if (category.hasFlatSubCategories) {
            addFilterSection("课程分类", flatSubChips()) { chip ->
                if (vm.selectFlatSubCategory(chip.id)) vm.refreshList()
            }
        }
        syncFilterPanelSize()
    }

    /**
     * One chip per status and label pair defined by the view model; a null status becomes a chip
     * with a null id.
     */
    private fun learningStatusChips(): List<PlazaFilterChip> {
        val sel = vm.selectedPlazaLearningStatus
        return LearningToolsViewModel.filterContentLearningStatus.map { (status, label) ->
            val selectedStatusCount = vm.learningStatusFacetCount(
                status,
                sel == status,
            )
            PlazaFilterChip(
                id = status?.name,
                name = label,
                isSelected = sel == status,
                countText = LearningFacetCount.text(selectedStatusCount),
            )
        }
    }

    /**
     * 同一分面分类只创建一次模式切换 section；已创建且仍有内容时直接返回。
     */
    private fun ensureFacetedModeSection(categoryId: String) {
        // All extra sections live in this container; the toggle is always child 0.
        val container = binding.filterExtraSections
        // Reuses the existing toggle only for the same category and while the container still
        // holds views.
        if (facetedModeToggle != null && boundFacetedCategoryId == categoryId && container.childCount > 0) {
            return
        }
        // Rebuilding drops every old section and its adapters, so the index layout assumed by
        // bindFacetedChipSections starts fresh.
        container.removeAllViews()
        extraSectionAdapters.clear()
        boundFacetedCategoryId = categoryId
        // Adds the mode toggle as the first child with the view model's current mode.
        facetedModeToggle = FilterPopoverSections.addFacetedModeSection(
            container,
            layoutInflater,
            vm.facetedModeSectionTitle,
            vm.facetedBrowseMode,
        ) { mode ->
            if (!isCurrentTab()) {
                return@addFacetedModeSection
            }
            // selectFacetedBrowseMode reports whether the mode changed; sections are rebound
            // either way because titles and items depend on the mode, but the list reloads only on
            // a change.
            val changed = vm.selectFacetedBrowseMode(mode)
            bindFacetedChipSections()
            syncFilterPanelSize()
            if (changed) vm.refreshList()
        }
    }

    /**
     * Expects child 0 to be the toggle, child 1 the primary section and child 2 the secondary
     * section.
     */
    private fun bindFacetedChipSections() {
        val container = binding.filterExtraSections
        val primaryChips = facetedPrimaryChips()
        val secondaryChips = facetedSecondaryChips()
        // When both sections already exist, titles, chips and click handlers are updated in place,
        // since the titles change with the browse mode.
        if (container.childCount >= 3 && extraSectionAdapters.size >= 2) {
            container.getChildAt(1).findViewById<TextView>(R.id.section_title)?.text =
                vm.facetedPrimaryTitle
            container.getChildAt(2).findViewById<TextView>(R.id.section_title)?.text =
                vm.facetedSecondaryTitle
            extraSectionAdapters[0].submit(primaryChips)
            extraSectionAdapters[1].submit(secondaryChips)
            extraSectionAdapters[0].setOnChipClick(::onFacetedPrimaryClick)
            extraSectionAdapters[1].setOnChipClick(::onFacetedSecondaryClick)
            return
        }
        // Otherwise removes everything after the toggle and re-adds the two sections, so adapter
        // indexes 0 and 1 match children 1 and 2.
        while (container.childCount > 1) container.removeViewAt(1)
        extraSectionAdapters.clear()
        addFilterSection(vm.facetedPrimaryTitle, primaryChips, ::onFacetedPrimaryClick)
        addFilterSection(vm.facetedSecondaryTitle, secondaryChips, ::onFacetedSecondaryClick)
    }

    /**
     * Primary chips: the all chip is selected when no primary id is set; counts use
     * FACETED_PRIMARY scope.
     */
    private fun facetedPrimaryChips(): List<PlazaFilterChip> {
        val sid = vm.facetedPrimarySelectedId
        val allCount = vm.subCategoryFacetCount(
            null,
            LearningToolsViewModel.SubCategoryFacetScope.FACETED_PRIMARY,
            sid == null,
        )
        val all = PlazaFilterChip(
            id = null,
            name = "全部",
            isSelected = sid == null,
            countText = LearningFacetCount.text(allCount),
        )
        val values = vm.facetedPrimaryItems.map { sub ->
            val count = vm.subCategoryFacetCount(
                sub.id,
                LearningToolsViewModel.SubCategoryFacetScope.FACETED_PRIMARY,
                sid == sub.id,
            )
            PlazaFilterChip(sub.id, sub.name, isSelected = sid == sub.id, countText = LearningFacetCount.text(count))
        }
        return listOf(all) + values
    }

    /**
     * Secondary chips follow the same pattern with the FACETED_SECONDARY scope and selection.
     */
    private fun facetedSecondaryChips(): List<PlazaFilterChip> {
        val sid = vm.facetedSecondarySelectedId
        val allCount = vm.subCategoryFacetCount(
            null,
            LearningToolsViewModel.SubCategoryFacetScope.FACETED_SECONDARY,
            sid == null,
        )
        val all = PlazaFilterChip(
            id = null,
            name = "全部",
            isSelected = sid == null,
            countText = LearningFacetCount.text(allCount),
        )
        val values = vm.facetedSecondaryItems.map { sub ->
            val count = vm.subCategoryFacetCount(
                sub.id,
                LearningToolsViewModel.SubCategoryFacetScope.FACETED_SECONDARY,
                sid == sub.id,
            )
            PlazaFilterChip(sub.id, sub.name, isSelected = sid == sub.id, countText = LearningFacetCount.text(count))
        }
        return listOf(all) + values
    }

    /**
     * The list reloads on every primary tap, and the sections are rebound because the secondary
     * items can depend on the primary choice.
     */
    private fun onFacetedPrimaryClick(chip: PlazaFilterChip) {
        if (!isCurrentTab()) return
        vm.selectFacetedPrimary(chip.id)
        vm.refreshList()
        bindFacetedChipSections()
        syncFilterPanelSize()
    }

    private fun onFacetedSecondaryClick(chip: PlazaFilterChip) {
        if (!isCurrentTab()) return
        // Maps the chip id back to the secondary item; the all chip or an id not in the current
        // items gives null.
        val selected = chip.id?.let { id ->
            vm.facetedSecondaryItems.firstOrNull { it.id == id }
        }
        vm.selectFacetedSecondary(selected)
        vm.refreshList()
        bindFacetedChipSections()
    }

    /**
     * Resets the faceted bookkeeping together with the views, so the fast paths in
     * bindCurrentState and ensureFacetedModeSection cannot reuse stale sections.
     */
    private fun clearExtraSections() {
        facetedModeToggle = null
        boundFacetedCategoryId = null
        extraSectionAdapters.clear()
        binding.filterExtraSections.removeAllViews()
    }

    /** 面板展开且本页签为当前页签时，更新 popover 内容尺寸。 */
    private fun syncFilterPanelSize() {
        // Resizing applies only while this tab's panel is open.
        if (!vm.isFilterExpanded || !isCurrentTab()) return
        binding.filterPopover.updateContentSizeIfNeeded(true)
    }

    private fun addFilterSection(
        title: String,
        chips: List<PlazaFilterChip>,
        onChipClick: (PlazaFilterChip) -> Unit,
    ) {
        // Appends a titled grid section to the extra-sections container and keeps its adapter, in
        // add order, for later in-place updates.
        val adapter = FilterPopoverSections.addGridSection(
            binding.filterExtraSections,
            layoutInflater,
            title,
            chips,
            gridDecoration(),
            onChipClick,
        )
        extraSectionAdapters.add(adapter)
    }

    private fun showFilterPanel() {
        // Opening an already showing popover is ignored.
        if (binding.filterPopover.isShowing) return
        // The flag is set before binding so syncFilterPanelSize, called during binding, resizes
        // the now-open panel.
        vm.isFilterExpanded = true
        updateFilterMaxHeight()
        bindFilterPanelContent()
        // Brought to the front so the popover draws above the list and overlays.
        binding.filterPopover.bringToFront()
        binding.filterPopover.show()
    }

    /**
     * Public so callers outside this fragment can close the panel; the shared flag is cleared even
     * when there is no view, and the dismiss is animated unless immediate is true.
     */
    fun hideFilterPanel(immediate: Boolean = false) {
        vm.isFilterExpanded = false
        val popover = _binding?.filterPopover ?: return
        if (popover.visibility == View.VISIBLE || popover.isShowing) {
            popover.dismiss(!immediate)
        }
    }

    /**
     * The view is gone, so the binding reference is dropped; later callbacks see a null _binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val ARG_TAB_KEY = "tab_key"
        private const val ARG_TAG_ID = "tag_id"

        /**
         * Builds a tab instance from its cache key and an optional organization tag id, which
         * onCreate turns back into the tab.
         */
        fun newInstance(tabKey: String, tagId: String? = null) =
            PlazaStudyPlanListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TAB_KEY, tabKey)
                    putString(ARG_TAG_ID, tagId)
                }
            }
    }
}
