/*
 * Hosts the learning-tools tab: a list whose tabs switch between scene courses, all study plans
 * and tag-filtered study plans, a slide-up word-search overlay, and a quick-start flow that opens
 * a random scene course unit. User actions reach the adapter's callbacks, which call
 * LearningToolsViewModel, and the view model's LiveData flows back through observeViewModel into
 * the adapter and the SmartRefreshLayout. initView reads adapter and learningToolsVm, so init must
 * have created them first. isShowingGuidance is shared by the guide tip, the quick-start request
 * and fastLearning.
 */
package com.prironex.android.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.prironex.android.R
import com.prironex.android.activity.collect.CollectActivity
import com.prironex.android.activity.main.MainActivity
import com.prironex.android.activity.scenecourse.SceneCourseDetailsActivity
import com.prironex.android.activity.scenecourse.SceneCourseUnitDetailsActivity
import com.prironex.android.activity.studyplan.StudyPlanDetailsActivity
import com.prironex.android.activity.word.WordActivity
import com.prironex.android.adapter.LearningToolsAdapter
import com.prironex.android.databinding.FragmentLearningToolsBinding
import com.prironex.android.dialog.LearningToolsShadowingSentenceDialog
import com.prironex.android.dialog.NewSceneCourseGuideDialog
import com.prironex.android.dialog.PolishSentenceDialog
import com.prironex.android.dialog.TranslateDialog
import com.prironex.android.dialog.WordDialog
import com.prironex.android.model.EventInfo
import com.prironex.android.model.EventTrackReq
import com.prironex.android.model.SceneCourse.GetRandomSceneCourseUnitToLearnResponse
import com.prironex.android.model.SceneCourse.SceneCourseUnitDetail
import com.prironex.android.model.SceneCourse.SceneCourseUnitLearningContent
import com.prironex.android.model.StudyPlan.StudyPlanType
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.SPManager
import com.prironex.android.utils.StatusBarUtils
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.ViewAnimationUitls
import com.prironex.android.view.SearchHistoryViewModel
import com.prironex.android.view.TipsGuideView
import com.prironex.android.viewmodel.LearningToolsViewModel
import io.reactivex.rxjava3.disposables.Disposable

class LearningToolsFragment : BaseMainFragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this) in init, so it holds the loaded
     * lists and paging flags across calls to refreshData and loadMoreData.
     */
    private lateinit var learningToolsVm: LearningToolsViewModel
    private lateinit var adapter: LearningToolsAdapter
    lateinit var binding: FragmentLearningToolsBinding
    /**
     * Set to true when the search overlay slides in and to false when the dimmed background is
     * tapped.
     */
    private var isShowWordOverlay = false
    /**
     * Set by showGuidance, cleared when the quick-start request ends and after fastLearning
     * launches its pages, and passed to the unit detail intent.
     */
    private var isShowingGuidance = false

    /**
     * Built directly rather than through ViewModelProvider, so its history lives only as long as
     * this fragment instance; the key names the stored history list.
     */
    private val searchVm: SearchHistoryViewModel = SearchHistoryViewModel("word_search_history")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // pageName is set before anything else because onResume and onPause put it in the
        // ENTER_PAGE and LEAVE_PAGE events.
        pageName = "PAGE_LEARNING_TOOLS"
        binding = FragmentLearningToolsBinding.inflate(inflater)
        // The binding root is handed to the base class through view before super.onCreateView
        // runs, and that call's result is returned.
        view = binding.root
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getContentViewID(): Int {
        return R.layout.fragment_learning_tools
    }

    override fun init() {
        learningToolsVm = ViewModelProvider(this)[LearningToolsViewModel::class.java]
        adapter = LearningToolsAdapter()
        // A plain vertical list; the adapter itself draws the tab bar and the tab contents.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Each resume reports ENTER_PAGE and then reloads the currently selected tab through
        // adapter.onTabSelected, so returning from a detail page shows fresh data.
        reportEventTrack(
            EventTrackReq(EventInfo("ENTER_PAGE", pageName, ""))
        )
        // 确保在显示时刷新数据
        adapter.onTabSelected?.invoke(adapter.selectedTabIndex)

        // 检查场景课新功能引导
        context?.let { ctx ->
            if (!SPManager.isSceneCourseFeatureGuidanceShown) {
                // The callback runs showGuidance, which highlights the quick-start button once the
                // dialog hands over.
                NewSceneCourseGuideDialog.show(ctx) {
                    // 展示引导
                    showGuidance()
                }
                // The flag is stored right after show is called rather than in the callback, so
                // the dialog is offered only once even if the user closes it without reaching the
                // guide.
                SPManager.isSceneCourseFeatureGuidanceShown = true
            }
        }
    }



    override fun onPause() {
        super.onPause()
        reportEventTrack(
            EventTrackReq(EventInfo("LEAVE_PAGE", pageName, ""))
        )
    }


    /**
     * setupRecyclerView installs onTabSelected, which onResume and pull-to-refresh both invoke to
     * load data.
     */
    override fun initView() {
        setupWordSearch()
        setupRecyclerView()
        setupSmartRefresh()
        observeViewModel()
    }

    override fun initData() {
    }

    override fun isBindLifeCycle(): Boolean = true

    private fun setupWordSearch() {
        // Top padding equal to the status bar height keeps the search input below the status bar;
        // the bar stays hidden until editing starts.
        binding.wordSearchBar.setPadding(0, StatusBarUtils.windowStatusBarHeight, 0, 0)
        binding.wordSearchBar.visibility = View.GONE

        // 初始化内容面板位置到屏幕下方
        binding.wordSearchOverlayContent.translationY = resources.getDimension(R.dimen.m_500)

        // History is bound to viewLifecycleOwner so its observers stop when the view is destroyed.
        binding.wordSearchHistory.bindViewModel(searchVm, viewLifecycleOwner)
        // Tapping a history keyword copies it into the input and opens the word dialog directly.
        searchVm.onSearchKeyword = { keyword ->
            binding.wordSearchBar.binding.searchInput.setText(keyword)
            searchWord(keyword)
        }
        // Submitted text goes to searchVm; in this class the word dialog is opened from
        // onSearchKeyword.
        binding.wordSearchBar.onSearch = {
            searchVm.search(it)
        }

        // Only the start of editing opens the overlay; closing is done by the background tap
        // handler below.
        binding.wordSearchBar.onEditingChanged = {
            if (it) {
                isShowWordOverlay = true
                ViewAnimationUitls.fadeIn(binding.wordSearchOverlayBg, 300)
                // The content panel slides from its m_500 offset up to 0 over 300 ms, the same
                // duration as the background fade.
                binding.wordSearchOverlayContent.animate()
                    .setDuration(300)
                    .setInterpolator(FastOutSlowInInterpolator())
                    .translationY(0f)
                    .start()
                binding.wordSearchBar.visibility = View.VISIBLE
            }
        }

        // Closing reverses the opening: editing ends, the background fades out and the panel
        // slides back to the same m_500 offset used at setup.
        binding.wordSearchOverlayBg.setOnClickListener {
            binding.wordSearchBar.endEditing()
            isShowWordOverlay = false
            ViewAnimationUitls.fadeOut(binding.wordSearchOverlayBg, 300)
            binding.wordSearchOverlayContent.animate()
                .setDuration(300)
                .setInterpolator(FastOutSlowInInterpolator())
                .translationY(resources.getDimension(R.dimen.m_500))
                .start()
            // The bar is hidden at once, while the panel is still animating away.
            binding.wordSearchBar.visibility = View.GONE
        }
    }

    private fun setupRecyclerView() {
        // The search item in the list only starts editing on the overlay bar.
        adapter.onSearchBarClick = {
            binding.wordSearchBar.beginEditing()
        }

        // The page is opened only while the host activity is neither destroyed nor finishing.
        adapter.onVocabularyBookClick = {
            if (!activity.isDestroyed && !activity.isFinishing) {
                val intent = Intent(activity, WordActivity::class.java)
                startActivity(intent)
            }
        }

        adapter.onCollectedSentencesClick = {
            if (!activity.isDestroyed && !activity.isFinishing) {
                val intent = Intent(activity, CollectActivity::class.java)
                startActivity(intent)
            }
        }

        adapter.onTranslateClick = {
            TranslateDialog.showIn(requireActivity(), "", true)
        }

        // The cast requires the host to be MainActivity; any other host throws a
        // ClassCastException here.
        adapter.onPolishClick = {
            PolishSentenceDialog.showIn(requireActivity() as MainActivity, "")
        }

        adapter.onShadowingClick = {
            LearningToolsShadowingSentenceDialog.showIn(requireActivity(), "")
        }


        adapter.onStudyPlanClick = { studyPlan ->
            // 启动学习计划详情页面
            StudyPlanDetailsActivity.start(requireContext(), studyPlan)
        }

        adapter.onCollectClick = { studyPlan ->
            learningToolsVm.toggleCollect(studyPlan)
        }

        // No study plan id is passed, since this opens a course from the list rather than from a
        // plan.
        adapter.onSceneCourseClick = { summary ->
             SceneCourseDetailsActivity.start(requireContext(), summary.id, null, summary)
        }

        // Every tab change goes through refreshData, which reloads the tab from its first page.
        adapter.onTabSelected = { tabIndex ->
            refreshData(tabIndex)
        }

        // 设置快速开始按钮点击事件
        adapter.onQuickStartClick = {
            showLoadingDialog()
            ServerManager.getRandomSceneCourseUnitForFastLearning(object :
                MyObserver<GetRandomSceneCourseUnitToLearnResponse>() {
                // The subscription is handed to bindRxCycleLife.
                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                }

                override fun onData(it: GetRandomSceneCourseUnitToLearnResponse) {
                    fastLearning(it)
                }

                // The server's message is shown as a toast; no page is opened.
                override fun onError(errorResult: ErrorResult) {
                    ToastUtils.showShort(requireContext(), errorResult.msg)
                }

                // The loading dialog is dismissed and isShowingGuidance cleared here, so a tip
                // opened by showGuidance can be shown again later.
                override fun onEnd() {
                    disMissLoadingDialog()
                    isShowingGuidance = false
                }
            })
        }

        // 设置 Tips 点击事件
        adapter.onTipsClick = {
            context?.let {
                // No callback is given here, so reopening the tips dialog does not start
                // showGuidance.
                NewSceneCourseGuideDialog.show(it)
            }
        }
    }

    private fun setupSmartRefresh() {
        // Pull-to-refresh reuses the tab callback, so it reloads whichever tab is selected.
        binding.smartRefreshLayout.setOnRefreshListener {
            adapter.onTabSelected?.invoke(adapter.selectedTabIndex)
        }

        binding.smartRefreshLayout.setOnLoadMoreListener {
            // Load-more pages the selected tab through loadMoreData.
            loadMoreData(adapter.selectedTabIndex)
        }

        binding.smartRefreshLayout.setEnableLoadMore(true)
        binding.smartRefreshLayout.setEnableRefresh(true)
    }

    private fun observeViewModel() {
        // 观察学习计划数据
        var previousStudyPlanCount = 0
        // previousStudyPlanCount is captured by this observer and survives between emissions. The
        // list is replaced on a refresh or on the first emission; otherwise only the tail is
        // appended. Example: 20 items before and 35 now gives takeLast(15). If the list shrinks or
        // stays the same size without a refresh, the adapter is left unchanged and only the
        // counter moves.
        learningToolsVm.studyPlans.observe(viewLifecycleOwner) { studyPlans ->
            val currentCount = studyPlans.size
            // hasMore is read from its current value at the time of this emission, defaulting to
            // false before it has been set.
            val hasMore = learningToolsVm.hasMore.value ?: false

            if (learningToolsVm.isRefreshing.value == true || previousStudyPlanCount == 0) {
                adapter.updateStudyPlans(studyPlans, hasMore)
            } else if (currentCount > previousStudyPlanCount) {
                // 只添加新的项目
                val newItems = studyPlans.takeLast(currentCount - previousStudyPlanCount)
                adapter.addStudyPlans(newItems, hasMore)
            }
            previousStudyPlanCount = currentCount
        }

         // 观察场景课程数据
         var previousSceneCourseCount = 0
         // Same replace-or-append rule with its own counter; both lists share the single hasMore
         // flag.
         learningToolsVm.sceneCourses.observe(viewLifecycleOwner) { sceneCourses ->
             val currentCount = sceneCourses.size
             val hasMore = learningToolsVm.hasMore.value ?: false

             if (learningToolsVm.isRefreshing.value == true || previousSceneCourseCount == 0) {
                 adapter.updateSceneCourses(sceneCourses, hasMore)
             } else if (currentCount > previousSceneCourseCount) {
                 // 只添加新的项目
                 val newItems = sceneCourses.takeLast(currentCount - previousSceneCourseCount)
                 adapter.addSceneCourses(newItems, hasMore)
             }
             previousSceneCourseCount = currentCount
         }

        // 观察刷新状态
        learningToolsVm.isRefreshing.observe(viewLifecycleOwner) { isRefreshing ->
            if (!isRefreshing) {
                // The refresh spinner is stopped only when refreshing turns false.
                binding.smartRefreshLayout.finishRefresh()
            }
        }

        // 观察加载状态
        learningToolsVm.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (!isLoading) {
                // A delay of 0 ends the load-more footer at once; the adapter also gets the flag
                // for its own loading row.
                binding.smartRefreshLayout.finishLoadMore(0)
            }
            adapter.setLoading(isLoading)
        }

        // 观察是否有更多数据
        learningToolsVm.hasMore.observe(viewLifecycleOwner) { hasMore ->
            binding.smartRefreshLayout.setEnableLoadMore(hasMore)
            // With no more data, load-more is disabled, the footer shows its no-more state and any
            // pending load-more is ended.
            binding.smartRefreshLayout.setNoMoreData(!hasMore)
            if (!hasMore) {
                binding.smartRefreshLayout.finishLoadMore(0)
            }
            adapter.setHasMore(hasMore)
        }

        // 观察错误信息
        learningToolsVm.errorMessage.observe(viewLifecycleOwner) { errorMsg ->
            if (errorMsg.isNotEmpty()) {
                // An empty message is ignored, so the view model can reset the error without a
                // toast.
                ToastUtils.showShort(requireContext(), errorMsg)
            }
        }

        // 观察分组标签
        learningToolsVm.allTags.observe(viewLifecycleOwner) { tags ->
            adapter.updateOrganizationTags(tags)
        }
    }

    /**
     * Tab 0 is scene courses, tab 1 is all study plans, and tab 2 or above maps to tags[tabIndex -
     * 2]. Example: tab 4 needs at least 3 tags and loads tags[2]; with fewer tags, nothing is
     * loaded.
     */
    private fun refreshData(tabIndex: Int) {
        if (tabIndex == 0) {
            // 场景课 Tab
            learningToolsVm.loadSceneCourses(true)
        } else if (tabIndex == 1) {
            // "全部" Tab
            learningToolsVm.refresh()
        } else {
            // 分组 Tab
            val tags = learningToolsVm.allTags.value ?: emptyList()
            if (tabIndex - 2 < tags.size) {
                val selectedTag = tags[tabIndex - 2]
                learningToolsVm.loadAllStudyPlans(selectedTag, true)
            }
        }
    }

    /**
     * Same tab mapping as refreshData, but each call asks for the next page instead of the first.
     */
    private fun loadMoreData(tabIndex: Int) {
        if (tabIndex == 0) {
            // 场景课 Tab
            learningToolsVm.loadSceneCourses(false)
        } else if (tabIndex == 1) {
            // "全部" Tab
            learningToolsVm.loadMore()
        } else {
            // 分组 Tab
            val tags = learningToolsVm.allTags.value ?: emptyList()
            if (tabIndex - 2 < tags.size) {
                val selectedTag = tags[tabIndex - 2]
                learningToolsVm.loadAllStudyPlans(selectedTag, false)
            }
        }
    }

    private fun searchWord(
        word: String,
    ) {
        context?.let {
            // Opens the word lookup as a bottom sheet for the given word.
            WordDialog.showWordDialog(it, false, R.style.bottom_sheet_dialog, word, null, "", null, "", "")
        }
    }

    /**
     * Builds a back stack of pages: the study plan page when the response has one, then the scene
     * course page, then the unit page when the role is found. startActivities puts the last intent
     * on top, so Back steps through the earlier pages.
     */
    fun fastLearning(it: GetRandomSceneCourseUnitToLearnResponse) {
        context?.let { context ->
            val intents: MutableList<Intent> = arrayListOf()
            if (it.studyPlan != null) {
                intents.add(
                    StudyPlanDetailsActivity.getIntent(
                        context,
                        it.studyPlan!!
                    )
                )
            }
            // 场景课详情页
            intents.add(
                SceneCourseDetailsActivity.getIntent(
                    context,
                    it.courseDetail.summary.id,
                    it.studyPlan?.id,
                    it.courseDetail.summary,
                    it.roleName
                )
            )

            // The unit is looked up only inside the role named in the response; if that role is
            // missing, the stack ends at the course page.
            val sceneCourseUnit =
                it.courseDetail.roleLearningContents.find { content -> content.roleName == it.roleName }
            if (sceneCourseUnit != null) {
                // first throws NoSuchElementException if the role has no unit with the response's
                // unitId.
                val firstUnit = sceneCourseUnit.units.first { unit -> unit.id == it.unitId }
                // The unit detail is sent with an empty content list, so only the unit itself is
                // passed on.
                val emptyUnitLearningContentList: List<SceneCourseUnitLearningContent> =
                    emptyList()
                val sceneCourseUnitDetail =
                    SceneCourseUnitDetail(firstUnit, emptyUnitLearningContentList)
                // True only for a WEEKLY_FREE plan whose requested unit is the role's first unit;
                // for example, unitId equal to units[0].id on such a plan.
                val isOldStudyPlan =
                    it.studyPlan?.type == StudyPlanType.WEEKLY_FREE && sceneCourseUnit.units.first().id == it.unitId
                intents.add(
                    SceneCourseUnitDetailsActivity.getIntent(
                        context,
                        it.courseDetail.summary.id,
                        it.unitId,
                        it.studyPlan?.id,
                        sceneCourseUnitDetail,
                        isOldStudyPlan,
                        isShowingGuidance
                    )
                )
            }

            // isShowingGuidance is passed to the unit page above before being cleared here.
            context.startActivities(intents.toTypedArray())
            isShowingGuidance = false
        }
    }

    /**
     * Nothing is shown while adapter.quickStartBtn is null, and in that case the flag stays
     * unchanged.
     */
    private fun showGuidance() {
        // isShowingGuidance stays true until the quick-start request ends, so a second call while
        // it is set shows nothing.
        if (!isShowingGuidance) {
            val targetView = adapter.quickStartBtn
            if (targetView != null) {
                isShowingGuidance = true
                // A corner radius of half the button height gives a pill-shaped highlight; the
                // tip's button clicks the real quick-start button, so the normal quick-start
                // request runs.
                TipsGuideView.show(
                    context = requireContext(),
                    window = requireActivity().window,
                    fromView = targetView,
                    highlightCornerRadius = targetView.height / 2f,
                    tipText = "专属学习计划已备好，口语提升快人一步！",
                    onButtonClick = {
                        // 点击快速开始按钮
                        targetView.callOnClick()
                    },
                    onDismiss = {
                    }
                )
            }
        }
    }


}
