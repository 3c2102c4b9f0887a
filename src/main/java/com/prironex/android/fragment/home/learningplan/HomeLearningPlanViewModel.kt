/*
 * Holds the state for the home learning plan screen as LiveData: today's cards, next cards, the
 * pool count, and flags for loading, refreshing and failure. load fetches the plan and passes
 * every response through apply, which stores list tracking, drops cards the user removed locally
 * and saves the plan id in LearningPlanSession. refreshNext resolves a plan id, asks the server to
 * replace the next list and pool, and then fetches the whole plan again. Every subscription goes
 * into disposables, which onCleared clears. Getters at the end combine the flags to choose the
 * full-screen loading or error state.
 */
package com.prironex.android.fragment.home.learningplan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prironex.android.MyApplication
import com.prironex.android.learningplan.HomeLearningPlanFirstOpenTracker
import com.prironex.android.learningplan.LearningPlanSession
import com.prironex.android.model.learningplan.GetLearningPlanEnvelope
import com.prironex.android.model.learningplan.LearningContentCard
import com.prironex.android.model.learningplan.RefreshLearningPlanNextAndPoolEnvelope
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.attribution.ListTrackingRequestHelpers
import com.prironex.android.utils.attribution.ListTrackingStore
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class HomeLearningPlanViewModel : ViewModel() {

    private val _today = MutableLiveData<List<LearningContentCard>>(emptyList())
    val today: LiveData<List<LearningContentCard>> = _today

    private val _next = MutableLiveData<List<LearningContentCard>>(emptyList())
    val next: LiveData<List<LearningContentCard>> = _next

    private val _poolCount = MutableLiveData(0)
    val poolCount: LiveData<Int> = _poolCount

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _isRefreshingNext = MutableLiveData(false)
    val isRefreshingNext: LiveData<Boolean> = _isRefreshingNext

    private val _loadFailed = MutableLiveData(false)
    val loadFailed: LiveData<Boolean> = _loadFailed

    val disposables = CompositeDisposable()

    /**
     * Set once any load ends, whether it succeeded or failed. Until then shouldShowFullLoading
     * reports true even when no request is running.
     */
    private var hasCompletedInitialLoad = false

    /**
     * Keys of cards removed with removeLocallyThenReload. apply hides matching cards in server
     * responses until the server stops returning them.
     */
    private val suppressedItemKeys = mutableSetOf<String>()

    fun reloadOnAppear() {
        load(force = false)
    }

    fun retry() {
        load(force = true)
    }

    /**
     * A non-forced call is ignored while a load is running. A forced call starts another request
     * even if one is already running.
     */
    fun load(force: Boolean) {
        if (_isLoading.value == true && !force) return
        _isLoading.value = true
        _loadFailed.value = false

        // Read before the request is sent. The first open is marked as sent only in onData, so
        // after a failed request it stays unmarked.
        val isFirstOpenToday = HomeLearningPlanFirstOpenTracker.shouldRequestFirstOpenToday()
        val req = GetLearningPlanEnvelope.Request(
            isFirstOpenToday = isFirstOpenToday,
            planId = LearningPlanSession.planId,
            sessionId = ListTrackingRequestHelpers.sessionId(),
            prevListId = ListTrackingRequestHelpers.prevListId(ListTrackingStore.Scene.RecommendPlan)
        )
        ServerManager.getLearningPlan(req, object : MyObserver<GetLearningPlanEnvelope.Response>() {
            override fun onBegin(d: Disposable) {
                disposables.add(d)
            }

            override fun onData(data: GetLearningPlanEnvelope.Response) {
                apply(data)
                if (isFirstOpenToday) {
                    HomeLearningPlanFirstOpenTracker.markFirstOpenTodaySent()
                }
                finishLoad()
            }

            override fun onError(errorResult: ErrorResult) {
                // With cards already on screen, a failure only shows a toast and keeps the old
                // content. The error state is used only when the screen has nothing to show.
                if (!hasContent) {
                    _loadFailed.value = true
                } else {
                    toast(errorResult.msg)
                }
                finishLoad()
            }
        })
    }

    /**
     * Removes the card from both lists at once so the UI updates before the server replies. It
     * then forces a reload.
     */
    fun removeLocallyThenReload(card: LearningContentCard) {
        val targetKey = itemKey(card)
        suppressedItemKeys += targetKey

        _today.value = (_today.value ?: emptyList()).filter { itemKey(it) != targetKey }
        _next.value = (_next.value ?: emptyList()).filter { itemKey(it) != targetKey }

        // 删除后强制重新加载；已删除的卡片通过 suppressedItemKeys 过滤，避免被重新显示。
        load(force = true)
    }

    /**
     * Ignores the call while a refresh is in progress. Every ending path clears the flag: the plan
     * id failure, either request failing, and the follow-up fetch succeeding.
     */
    fun refreshNext() {
        if (_isRefreshingNext.value == true) return
        _isRefreshingNext.value = true

        LearningPlanSession.resolvePlanId(
            onSuccess = { planId ->
                val req = RefreshLearningPlanNextAndPoolEnvelope.Request(
                    planId = planId,
                    sessionId = ListTrackingRequestHelpers.sessionId(),
                    prevListId = ListTrackingRequestHelpers.prevListId(ListTrackingStore.Scene.RecommendPlan)
                )
                ServerManager.refreshLearningPlanNextAndPool(req, object : MyObserver<RefreshLearningPlanNextAndPoolEnvelope.Response>() {
                    override fun onBegin(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onData(data: RefreshLearningPlanNextAndPoolEnvelope.Response) {
                        ListTrackingRequestHelpers.apply(
                            data.listTracking,
                            ListTrackingStore.Scene.RecommendPlan
                        )
                        // The new next list is published before the follow-up fetch. If that fetch
                        // fails, the screen keeps this list while poolCount stays stale.
                        _next.value = data.next

                        // 刷新“下一步”后再回源一次，拉最新 poolCount / next
                        ServerManager.getLearningPlan(
                            GetLearningPlanEnvelope.Request(
                                isFirstOpenToday = false,
                                planId = planId,
                                sessionId = ListTrackingRequestHelpers.sessionId(),
                                prevListId = ListTrackingRequestHelpers.prevListId(ListTrackingStore.Scene.RecommendPlan)
                            ),
                            object : MyObserver<GetLearningPlanEnvelope.Response>() {
                                override fun onBegin(d: Disposable) {
                                    disposables.add(d)
                                }

                                override fun onData(resp: GetLearningPlanEnvelope.Response) {
                                    apply(resp)
                                    toast("已换一批推荐")
                                    _isRefreshingNext.value = false
                                }

                                override fun onError(errorResult: ErrorResult) {
                                    // next 已更新，这里只提示错误
                                    toast(errorResult.msg)
                                    _isRefreshingNext.value = false
                                }
                            }
                        )
                    }

                    override fun onError(errorResult: ErrorResult) {
                        toast(errorResult.msg)
                        _isRefreshingNext.value = false
                    }
                })
            },
            onError = {
                toast(it.msg)
                _isRefreshingNext.value = false
            }
        )
    }

    private fun apply(resp: GetLearningPlanEnvelope.Response) {
        ListTrackingRequestHelpers.apply(resp.listTracking, ListTrackingStore.Scene.RecommendPlan)
        // Keys are kept only while the server still returns those cards, so the set cannot grow
        // without limit. For example, if "a|1" is suppressed and a response no longer contains it,
        // the key is dropped. Should "a|1" come back in a later response, it would then be shown.
        val availableKeys = (resp.today + resp.next).map(::itemKey).toSet()
        suppressedItemKeys.retainAll(availableKeys)

        // Suppressed cards are filtered out of both lists, so a reload that runs before the server
        // records a deletion does not bring the card back.
        _today.value = resp.today.filterNot { suppressedItemKeys.contains(itemKey(it)) }
        _next.value = resp.next.filterNot { suppressedItemKeys.contains(itemKey(it)) }
        _poolCount.value = resp.poolCount
        LearningPlanSession.update(resp.planId)
        _loadFailed.value = false
    }

    /**
     * Identifies a card by type and id together. Cards with the same id but different types get
     * different keys.
     */
    private fun itemKey(card: LearningContentCard): String =
        "${card.contentType}|${card.contentId}"

    private fun finishLoad() {
        hasCompletedInitialLoad = true
        _isLoading.value = false
    }

    private fun toast(message: String) {
        // Blank error messages do nothing, so a failure without text shows no empty toast.
        if (message.isBlank()) return
        ToastUtils.showShort(MyApplication.getInstance(), message)
    }

    /**
     * Returns false once a failure is shown or any cards exist. Otherwise it returns true while
     * loading or before the first load has ended. After a failed first load, loadFailed is true,
     * so this gives false and shouldShowError gives true.
     */
    val shouldShowFullLoading: Boolean
        get() {
            if (_loadFailed.value == true || hasContent) return false
            return _isLoading.value == true || !hasCompletedInitialLoad
        }

    val shouldShowError: Boolean
        get() {
            return _loadFailed.value == true && !hasContent
        }

    /**
     * True when either list holds at least one card. A null list counts as empty.
     */
    private val hasContent: Boolean
        get() {
            return !_today.value.isNullOrEmpty() || !_next.value.isNullOrEmpty()
        }

    /**
     * Disposing pending subscriptions stops their callbacks from writing LiveData after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
