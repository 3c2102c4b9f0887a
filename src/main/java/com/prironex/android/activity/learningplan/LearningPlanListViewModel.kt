/*
 * Loads one paged list of learning content for a fixed mode, using one of three server list calls,
 * and exposes the results as LiveData for a view to observe. View intents such as appear, search,
 * filter, retry, scroll and plan changes all lead to reload or load. These build a paged request
 * from the current filter, the search keywords and the list-tracking ids, then pass the response
 * to apply and finishLoad. A sequence number that every callback checks lets only the newest
 * request change state. Cards removed locally stay hidden through a set of suppressed keys until a
 * server response no longer contains them, and difficulty and category metadata are fetched
 * separately from the list.
 */
package com.prironex.android.activity.learningplan

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prironex.android.MyApplication
import com.prironex.android.learningplan.LearningPlanSession
import com.prironex.android.learningsearch.LearningSearchSession
import com.prironex.android.model.ApiRequest
import com.prironex.android.model.ListRequest
import com.prironex.android.model.StudyPlan.ListStudyPlanCategoriesEnvelope
import com.prironex.android.model.StudyPlan.StudyPlanCategory
import com.prironex.android.model.bean.ListResponse
import com.prironex.android.model.learningplan.LearningContentCard
import com.prironex.android.model.learningplan.LearningContentType
import com.prironex.android.model.learningplan.ListLearningPlanPoolEnvelope
import com.prironex.android.model.learningplan.ListLearningRecordsEnvelope
import com.prironex.android.model.learningplan.ListMyAddedLearningPlanEnvelope
import com.prironex.android.model.lesson.customization.CourseDifficulty
import com.prironex.android.model.lesson.customization.GetCoursePlanCustomizationPreferenceResponse
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.RetrofitManager
import com.prironex.android.network.SceneApi
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.attribution.ListTrackingRequestHelpers
import com.prironex.android.utils.attribution.ListTrackingStore
import com.prironex.android.utils.attribution.SearchSessionStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 学习内容列表 ViewModel。
 *
 * 三模式共用：
 *   - [LearningPlanListMode.POOL]：ListLearningPlanPool
 *   - [LearningPlanListMode.MY_ADDED]：ListMyAddedLearningPlan
 *   - [LearningPlanListMode.RECORDS]：ListLearningRecords
 *
 * 每次 reload 用自增 seq 防止老请求覆盖新状态；加载结束统一复位 isLoading
 * 与 isLoadingMore。
 */
class LearningPlanListViewModel(val mode: LearningPlanListMode) : ViewModel() {

    // ─── 子会话 ───────────────────────────────────────────────────────
    private val disposables = CompositeDisposable()
    /**
     * The search session is handed this ViewModel's CompositeDisposable, so its facet and search
     * subscriptions are disposed in onCleared together with the list requests.
     */
    val search = LearningSearchSession(disposables)

    /**
     * The starting filter comes from the mode, and clearFiltersKeepingKeywords resets to this same
     * default state.
     */
    private val _filter = MutableLiveData(LearningPlanFilterState.defaultState(mode))
    val filter: LiveData<LearningPlanFilterState> = _filter

    // ─── 数据 ─────────────────────────────────────────────────────────
    private val _items = MutableLiveData<List<LearningContentCard>>(emptyList())
    val items: LiveData<List<LearningContentCard>> = _items

    /** 未过滤的 total —— 与当前过滤 total 的差值用于 hidden footer。 */
    private val _unfilteredTotal = MutableLiveData(0)
    val unfilteredTotal: LiveData<Int> = _unfilteredTotal

    /** 当前过滤条件下的 total。 */
    private val _listTotal = MutableLiveData(0)
    val listTotal: LiveData<Int> = _listTotal

    /**
     * The number of results the active filter hides. For example, an unfiltered total of 30 and a
     * filtered total of 12 give 18, and a filtered total above the unfiltered one is clamped to 0.
     */
    val hiddenCount: Int
        get() {
            val u = _unfilteredTotal.value ?: 0
            val t = _listTotal.value ?: 0
            return maxOf(0, u - t)
        }

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _isLoadingMore = MutableLiveData(false)
    val isLoadingMore: LiveData<Boolean> = _isLoadingMore

    private val _hasMore = MutableLiveData(true)
    val hasMore: LiveData<Boolean> = _hasMore

    private val _loadFailed = MutableLiveData(false)
    val loadFailed: LiveData<Boolean> = _loadFailed

    /** difficulty 元数据。 */
    private val _difficulties = MutableLiveData<List<CourseDifficulty>>(emptyList())
    val difficulties: LiveData<List<CourseDifficulty>> = _difficulties

    /** category 元数据。 */
    private val _categories = MutableLiveData<List<StudyPlanCategory>>(emptyList())
    val categories: LiveData<List<StudyPlanCategory>> = _categories

    // ─── 内部状态 ─────────────────────────────────────────────────────
    private var loadSeq = 0
    /**
     * This holds the server token for the next page. Refresh always sends "0" without reading it,
     * and apply stores an empty string when the server returns no token.
     */
    private var nextPageToken = "0"
    /**
     * This stays false until the first load finishes, whether it succeeds or fails, so
     * shouldShowFullLoading shows the full-screen loader before that even when isLoading is still
     * false.
     */
    private var hasCompletedInitialLoad = false
    private val mainHandler = Handler(Looper.getMainLooper())
    // 变更后短暂延迟再补一次 reload。
    private val delayedReloadRunnable = Runnable { reload() }
    // 本地移除后立即过滤这些 key，直到服务端响应中不再出现。
    private val suppressedItemKeys = LinkedHashSet<String>()

    // ─── 对外：视图意图 ───────────────────────────────────────────────

    fun onAppear() {
        // The list is fetched only when nothing is shown yet, so returning to a screen that
        // already has items keeps them. The metadata check runs on every appear.
        if (_items.value.isNullOrEmpty()) reload()
        loadMetaIfNeeded()
    }

    fun retry() { reload() }

    /**
     * Resetting the token and hasMore first makes the request start from page "0". With
     * keepLoadedCount true, the refresh asks for at least as many rows as are already shown.
     */
    fun reload(keepLoadedCount: Boolean = false) {
        nextPageToken = "0"
        _hasMore.value = true
        load(isRefresh = true, keepLoadedCount = keepLoadedCount)
    }

    fun reloadAfterPlanMutation() {
        reload()
        // Only POOL schedules a second reload. Removing any pending runnable first means several
        // mutations within one second leave just one delayed reload, which runs one second after
        // the last of them.
        if (mode != LearningPlanListMode.POOL) return
        mainHandler.removeCallbacks(delayedReloadRunnable)
        mainHandler.postDelayed(delayedReloadRunnable, 1000)
    }

    fun removeLocallyThenReloadAfterMutation(card: LearningContentCard) {
        // In RECORDS mode the card stays visible and only the reloads happen.
        if (mode == LearningPlanListMode.POOL || mode == LearningPlanListMode.MY_ADDED) {
            removeLocally(card)
        }
        reloadAfterPlanMutation()
    }

    private fun removeLocally(card: LearningContentCard) {
        val key = itemKey(card)
        // The key is recorded even when the card is not in the current list, so a later response
        // that contains it still filters it out.
        suppressedItemKeys.add(key)
        val current = _items.value ?: emptyList()
        val before = current.size
        val next = current.filterNot { itemKey(it) == key }
        // If nothing was removed, the totals stay as they are, which avoids lowering them twice
        // for a card that is already gone.
        if (next.size == before) {
            return
        }
        _items.value = next
        _unfilteredTotal.value = maxOf(0, (_unfilteredTotal.value ?: 0) - 1)
        _listTotal.value = maxOf(0, (_listTotal.value ?: 0) - 1)
    }

    private fun itemKey(card: LearningContentCard): String {
        // A card is identified by its content type together with its id, so equal ids of different
        // content types do not clash.
        return "${card.contentType}|${card.contentId}"
    }

    /** 页内滚动：从接近末尾自动加载下一页。 */
    fun loadMoreIfNeeded(currentIndex: Int) {
        val list = _items.value ?: emptyList()
        // The next page is requested when the index is within the last three rows. With 20 items,
        // index 17 qualifies because 17 >= 17, and an empty list makes every index count as near
        // the end.
        val nearEnd = currentIndex >= (list.size - 3)
        // No load-more starts while a refresh or another page load is running or when the server
        // reported no more pages.
        if (_hasMore.value == true && _isLoading.value != true && _isLoadingMore.value != true && nearEnd) {
            load(isRefresh = false)
        }
    }

    fun submitSearch() {
        // If submit returns false, nothing is reloaded. If the submitted search has no keywords,
        // the search session for this mode's scope is ended before the reload.
        if (!search.submit()) return
        if (search.keywordsParam == null) {
            SearchSessionStore.end(searchScope())
        }
        reloadFacets()
        reload()
    }

    fun clearSearch() {
        if (!search.clear()) return
        // Clearing always ends the search session for this mode's scope, then refreshes the facets
        // and the list so both match the state without keywords.
        SearchSessionStore.end(searchScope())
        reloadFacets()
        reload()
    }

    fun applyFilter(newFilter: LearningPlanFilterState) {
        _filter.value = newFilter
        reloadFacets()
        reload()
    }

    fun clearFiltersKeepingKeywords() {
        _filter.value = LearningPlanFilterState.defaultState(mode)
        reloadFacets()
        reload()
    }

    /** 按当前过滤条件重新加载分面。 */
    fun reloadFacets() {
        val f = _filter.value ?: LearningPlanFilterState.defaultState(mode)
        // Facets are scoped by the mode's search scope and the plan id held by
        // LearningPlanSession, along with the filter values that apply to this mode.
        search.loadFacets(
            mode.searchScope,
            /** 仅 RECORDS 模式发 last_learned_range */
            if (mode == LearningPlanListMode.RECORDS) f.lastLearnedRange else null,
            /** 仅 SCENE_COURSE 类型发 category */
            if (f.contentType == LearningContentType.LEARNING_CONTENT_TYPE_SCENE_COURSE) {
                f.categoryId
            } else null,
            LearningPlanSession.planId,
        )
    }

    // ─── 内部 load ────────────────────────────────────────────────────

    private fun loadMetaIfNeeded() {
        // 仅在为空时拉取 difficulties + categories
        if (_difficulties.value.isNullOrEmpty()) {
            // Failures are ignored and leave the list empty, so the next onAppear tries again.
            // Success stores a non-null list even when the response has none.
            val api = RetrofitManager.getInstance().getRetrofitToken().create(SceneApi::class.java)
            api.getCustomizationPreference(ApiRequest.emptyRequestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MyObserver<GetCoursePlanCustomizationPreferenceResponse>() {
                    override fun onBegin(d: Disposable) { disposables.add(d) }
                    override fun onData(response: GetCoursePlanCustomizationPreferenceResponse) {
                        _difficulties.value = response.difficulty ?: emptyList()
                    }
                    override fun onError(errorResult: ErrorResult) { /* 静默 */ }
                })
        }
        if (_categories.value.isNullOrEmpty()) {
            ServerManager.listStudyPlanCategories(object : MyObserver<ListStudyPlanCategoriesEnvelope.Response>() {
                override fun onBegin(d: Disposable) { disposables.add(d) }
                override fun onData(response: ListStudyPlanCategoriesEnvelope.Response) {
                    _categories.value = response.categories ?: emptyList()
                }
                override fun onError(errorResult: ErrorResult) { /* 静默 */ }
            })
        }
    }

    private fun load(isRefresh: Boolean, keepLoadedCount: Boolean = false) {
        // Every call, refresh or page, gets a new sequence number. Any earlier request still in
        // flight then fails the seq check in its callbacks and cannot overwrite state or clear the
        // loading flags.
        val seq = ++loadSeq
        if (isRefresh) { _isLoading.value = true; _loadFailed.value = false }
        else _isLoadingMore.value = true

        // Each limit value is a page size. A keepLoadedCount refresh with 35 cards shown asks for
        // 35 rows, and with 10 shown it asks for 20.
        val pageToken = if (isRefresh) "0" else nextPageToken
        val limit = if (isRefresh && keepLoadedCount) {
            maxOf(DEFAULT_PAGE_SIZE, (_items.value ?: emptyList()).size)
        } else DEFAULT_PAGE_SIZE
        val listRequest = ListRequest(limit, pageToken)
        // The filter and the keywords from the search session are combined into one API filter, so
        // the keywords and the filter always go out together in every mode.
        val filter = (_filter.value ?: LearningPlanFilterState.defaultState(mode))
            .asAPIFilter(search.keywordsParam)

        // List Tracking 请求参数
        val trackingScene = ListTrackingRequestHelpers.trackingScene(mode)
        // The tracking ids are read when the request is built, before it is sent, so they reflect
        // the list and search state at that moment.
        val clientSessionId = ListTrackingRequestHelpers.sessionId()
        val prevListId = listPrevListId(trackingScene)
        val searchSessionId = listSearchSessionId()

        when (mode) {
            // The pool request needs the current plan id, which is resolved asynchronously first.
            // A failure to resolve is handled like a failure of the list call.
            LearningPlanListMode.POOL -> {
                // 先解析当前 Plan 的 id，再请求 Pool 列表。
                LearningPlanSession.resolvePlanId(
                    { id ->
                        ServerManager.listLearningPlanPool(
                            ListLearningPlanPoolEnvelope.Request(
                                listRequest,
                                filter,
                                id,
                                clientSessionId,
                                prevListId,
                                searchSessionId,
                            ),
                            object : MyObserver<ListLearningPlanPoolEnvelope.Response>() {
                                override fun onBegin(d: Disposable) { disposables.add(d) }
                                override fun onData(response: ListLearningPlanPoolEnvelope.Response) {
                                    if (seq != loadSeq) return
                                    // Tracking data from the response is stored for this scene
                                    // before the items are applied, so the next request can send
                                    // it as prev_list_id.
                                    ListTrackingRequestHelpers.apply(response.listTracking, trackingScene)
                                    apply(response.items, response.listResponse, response.unfilteredTotal, isRefresh)
                                    finishLoad(seq)
                                }
                                override fun onError(errorResult: ErrorResult) {
                                    if (seq != loadSeq) return
                                    handleError(errorResult, isRefresh)
                                    finishLoad(seq)
                                }
                            },
                        )
                    },
                    { err ->
                        if (seq != loadSeq) return@resolvePlanId
                        handleError(err, isRefresh)
                        finishLoad(seq)
                    },
                )
            }
            // The MY_ADDED list is always requested sorted by added time, oldest first, and there
            // is no plan-id step.
            LearningPlanListMode.MY_ADDED -> {
                ServerManager.listMyAddedLearningPlan(
                    ListMyAddedLearningPlanEnvelope.Request(
                        listRequest,
                        filter,
                        ListMyAddedLearningPlanEnvelope.Sort.MY_ADDED_SORT_ADDED_AT_ASC,
                        clientSessionId,
                        prevListId,
                        searchSessionId,
                    ),
                object : MyObserver<ListMyAddedLearningPlanEnvelope.Response>() {
                    override fun onBegin(d: Disposable) { disposables.add(d) }
                    override fun onData(response: ListMyAddedLearningPlanEnvelope.Response) {
                        if (seq != loadSeq) return
                        ListTrackingRequestHelpers.apply(response.listTracking, trackingScene)
                        apply(response.items, response.listResponse, response.unfilteredTotal, isRefresh)
                        finishLoad(seq)
                    }
                    override fun onError(errorResult: ErrorResult) {
                        if (seq != loadSeq) return
                        handleError(errorResult, isRefresh)
                        finishLoad(seq)
                    }
                })
            }
            LearningPlanListMode.RECORDS -> {
                ServerManager.listLearningRecords(
                    ListLearningRecordsEnvelope.Request(
                        listRequest,
                        filter,
                        clientSessionId,
                        prevListId,
                        searchSessionId,
                    ),
                    object : MyObserver<ListLearningRecordsEnvelope.Response>() {
                        override fun onBegin(d: Disposable) { disposables.add(d) }
                        override fun onData(response: ListLearningRecordsEnvelope.Response) {
                            if (seq != loadSeq) return
                            ListTrackingRequestHelpers.apply(response.listTracking, trackingScene)
                            apply(response.items, response.listResponse, response.unfilteredTotal, isRefresh)
                            finishLoad(seq)
                        }
                        override fun onError(errorResult: ErrorResult) {
                            if (seq != loadSeq) return
                            handleError(errorResult, isRefresh)
                            finishLoad(seq)
                        }
                    },
                )
            }
        }
    }

    private fun apply(
        newItems: List<LearningContentCard>,
        listResponse: ListResponse,
        unfiltered: Int,
        isRefresh: Boolean,
    ) {
        val responseKeys = newItems.map { itemKey(it) }.toSet()
        // Suppressed keys are kept only while the server still returns them. A refresh drops any
        // key missing from its response, so the item shows again if a later response contains it.
        if (isRefresh) suppressedItemKeys.retainAll(responseKeys)
        val visibleItems = newItems.filterNot { suppressedItemKeys.contains(itemKey(it)) }
        // hasMore comes from the server's flag and not from whether the token is empty.
        nextPageToken = listResponse.nextPageToken ?: ""
        _hasMore.value = listResponse.isHasMore
        _loadFailed.value = false
        // A refresh replaces the list, and a page load appends the visible new cards after the
        // existing ones.
        _items.value = if (isRefresh) visibleItems else (_items.value ?: emptyList()) + visibleItems
        // Both totals are reduced by the suppressed keys still present. For example, an unfiltered
        // total of 50 with one suppressed key gives 49, clamped at 0.
        _unfilteredTotal.value = maxOf(0, unfiltered - suppressedItemKeys.size)
        _listTotal.value = maxOf(0, listResponse.total - suppressedItemKeys.size)
    }

    private fun handleError(error: ErrorResult, isRefresh: Boolean) {
        val hasItems = !_items.value.isNullOrEmpty()
        // A failed refresh with nothing shown sets loadFailed for the full error view. In every
        // other case the current items stay, and the error message is shown as a toast.
        if (isRefresh && !hasItems) {
            _loadFailed.value = true
        } else {
            toast(error.msg)
        }
    }

    private fun finishLoad(seq: Int) {
        // A stale sequence number returns early, so only the newest request clears both loading
        // flags.
        if (seq != loadSeq) return
        hasCompletedInitialLoad = true
        _isLoading.value = false
        _isLoadingMore.value = false
    }

    /**
     * The full loader appears only while the list is empty and no failure is flagged, and either a
     * load is running or no load has finished yet.
     */
    val shouldShowFullLoading: Boolean
        get() = (_loadFailed.value != true) && _items.value.isNullOrEmpty() &&
            ((_isLoading.value == true) || (!hasCompletedInitialLoad))

    val shouldShowError: Boolean
        get() = (_loadFailed.value == true) && _items.value.isNullOrEmpty()

    /** 是否显示 Hidden footer —— 需有关键词 + total 差 + 有 active filters + 至少一个可见项。 */
    val showsHiddenFooter: Boolean
        get() {
            val f = _filter.value ?: LearningPlanFilterState.defaultState(mode)
            if (search.keywordsParam == null) return false
            if (!f.hasActiveFilters) return false
            if (hiddenCount <= 0) return false
            if (_items.value.isNullOrEmpty()) return false
            return true
        }

    // ─── List Tracking helpers ────────────────────────────────────────

    /** prev_list_id：优先取当前场景的；POOL 无搜索无过滤时回退到 Recommend 的 list id。 */
    private fun listPrevListId(scene: ListTrackingStore.Scene): String? {
        // The scene's own stored list id is used whenever it exists. The fallback below applies
        // only when that id is null.
        ListTrackingRequestHelpers.prevListId(scene)?.let { return it }
        val f = _filter.value ?: LearningPlanFilterState.defaultState(mode)
        if (mode == LearningPlanListMode.POOL &&
            search.keywordsParam == null &&
            !f.hasActiveFilters
        ) {
            return ListTrackingStore.current(ListTrackingStore.Scene.RecommendPlan)?.listId
        }
        return null
    }

    private fun listSearchSessionId(): String? {
        // The search session id is sent only when there are non-empty keywords, so null and empty
        // keywords both send null.
        if (search.keywordsParam.isNullOrEmpty()) return null
        return SearchSessionStore.currentId(searchScope())
    }

    /**
     * Each mode maps to its own search-session scope, so ending or reading a session in one list
     * does not affect the others.
     */
    private fun searchScope(): SearchSessionStore.Scope = when (mode) {
        LearningPlanListMode.POOL -> SearchSessionStore.Scope.pool
        LearningPlanListMode.MY_ADDED -> SearchSessionStore.Scope.myAdded
        LearningPlanListMode.RECORDS -> SearchSessionStore.Scope.learningRecords
    }

    private fun toast(message: String?) {
        // Null or blank server messages are skipped, so a failure without a message shows no
        // toast.
        if (message.isNullOrBlank()) return
        ToastUtils.showShort(MyApplication.getInstance(), message)
    }

    companion object {
        private const val DEFAULT_PAGE_SIZE = 20
    }

    override fun onCleared() {
        // The pending delayed reload is removed so it cannot run on the main looper after the
        // ViewModel is cleared. The next step disposes every list, metadata and search
        // subscription.
        mainHandler.removeCallbacks(delayedReloadRunnable)
        disposables.dispose()
        super.onCleared()
    }
}
