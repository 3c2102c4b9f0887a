/*
 * Holds the leaderboard screen's state and loads its pages. The tab index, type and period setters
 * update LiveData and start a refresh. refreshData and loadMore both go through loadLeaderboard,
 * which sends a 20-item request on the io scheduler. On the main thread it applies the answer to
 * per-type maps of items, own rank, has-more flag and server timestamp. A generation counter that
 * each refresh bumps makes answers to superseded requests be ignored. Every subscription goes into
 * one CompositeDisposable, which onCleared clears.
 */
package com.prironex.android.viewmodel.leaderboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prironex.android.MyApplication
import com.prironex.android.model.DataCenter
import com.prironex.android.model.ListRequest
import com.prironex.android.model.bean.ListResponse
import com.prironex.android.model.leaderboard.LeaderboardItem
import com.prironex.android.model.leaderboard.LeaderboardType
import com.prironex.android.model.leaderboard.ListLeaderBoardEnvelope
import com.prironex.android.model.leaderboard.TimePeriod
import com.prironex.android.model.leaderboard.displayName
import com.prironex.android.model.leaderboard.supportTimePeriods
import com.prironex.android.network.LeaderboardApi
import com.prironex.android.network.RetrofitManager
import com.prironex.android.utils.ToastUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class LeaderboardViewModel : ViewModel() {

    /**
     * Built on first use, so the Retrofit service is only created when the first load runs.
     */
    private val api: LeaderboardApi by lazy {
        RetrofitManager.getInstance().retrofitToken.create(LeaderboardApi::class.java)
    }
    /**
     * Holds every request and delayed-refresh subscription so onCleared can cancel those still
     * pending.
     */
    private val disposables = CompositeDisposable()

    // region ---- State ----
    private val _selectedType = MutableLiveData(LeaderboardType.STREAK_WINNING)
    val selectedType: LiveData<LeaderboardType> = _selectedType

    /**
     * Starts at STREAK_WINNING's position in the enum, so the tab index and selectedType agree
     * before any user input.
     */
    private val _selectedIndex = MutableLiveData(LeaderboardType.entries.indexOf(LeaderboardType.STREAK_WINNING))
    val selectedIndex: LiveData<Int> = _selectedIndex

    /**
     * supportTimePeriods must be non-empty for every type, since first() throws here at
     * construction and again on every type switch.
     */
    private val _selectedPeriod = MutableLiveData(LeaderboardType.STREAK_WINNING.supportTimePeriods.first())
    val selectedPeriod: LiveData<TimePeriod> = _selectedPeriod

    // 根据当前榜单动态提供时间维度
    private val _supportedTimePeriods = MutableLiveData(LeaderboardType.STREAK_WINNING.supportTimePeriods)
    val supportedTimePeriods: LiveData<List<TimePeriod>> = _supportedTimePeriods
    // 封面图URL（基于日期+用户ID FNV-1a哈希）
    private val _coverImgUrl = MutableLiveData(generateCoverImgUrl())
    /**
     * Computed once when the ViewModel is built; nothing calls generateCoverImgUrl again, so a
     * date change while the screen lives keeps the same cover.
     */
    val coverImgUrl: LiveData<String> = _coverImgUrl


    // 每种类型独立存储
    private val _items = MutableLiveData<Map<LeaderboardType, List<LeaderboardItem>>>(emptyMap())
    /**
     * Each type keeps its own list, so switching back to a tab shows its previous list until the
     * refresh answer replaces it.
     */
    val items: LiveData<Map<LeaderboardType, List<LeaderboardItem>>> = _items

    private val _myRank = MutableLiveData<Map<LeaderboardType, LeaderboardItem>>(emptyMap())
    val myRank: LiveData<Map<LeaderboardType, LeaderboardItem>> = _myRank

    private val _hasMore = MutableLiveData<Map<LeaderboardType, Boolean>>(emptyMap())
    /**
     * A type absent from this map counts as having more pages; see hasMoreOf.
     */
    val hasMore: LiveData<Map<LeaderboardType, Boolean>> = _hasMore

    // 更新时间戳跟踪
    private val _updateTimestamp = MutableLiveData<Map<LeaderboardType, Int>>(emptyMap())
    /**
     * A loadMore answer carrying a stamp different from the one stored here schedules a full
     * refresh.
     */
    val updateTimestamp: LiveData<Map<LeaderboardType, Int>> = _updateTimestamp

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _isLoadingMore = MutableLiveData(false)
    val isLoadingMore: LiveData<Boolean> = _isLoadingMore

    // 每种类型独立保存 ListResponse（用于滚动加载的游标）
    private val listResponseByType: MutableMap<LeaderboardType, ListResponse> = mutableMapOf()
    /**
     * Only refreshes increment it. Each request captures the value, and a callback whose captured
     * value no longer matches does nothing, including a loadMore answer that arrives after a newer
     * refresh started.
     */
    private var loadGeneration = 0

    // 全部榜单名称（按 enum 顺序）
    val allLeaderboardTypes = LeaderboardType.values()
    /**
     * Same order as allLeaderboardTypes, so tab position i maps to allLeaderboardTypes[i] in
     * setSelectedIndex.
     */
    val allLeaderboardNames: List<String> = allLeaderboardTypes.map { it.displayName }
    // endregion

    fun onAppear() {
        refreshData()
    }

    fun onDisappear() {
        // 离开时不做处理
    }

    // 同步当前选中的 tab 索引，类型变化时刷新
    fun setSelectedIndex(index: Int) {
        // An index past the end of the enum still updates selectedIndex but returns before
        // touching the type.
        if (_selectedIndex.value == index) return
        _selectedIndex.value = index
        // 基于索引更新类型
        val type = allLeaderboardTypes.getOrNull(index) ?: return
        if (type != _selectedType.value) {
            _selectedType.value = type
            val supported = type.supportTimePeriods
            _supportedTimePeriods.value = supported
            val newPeriod = supported.first()
            if (_selectedPeriod.value != newPeriod) {
                _selectedPeriod.value = newPeriod
                refreshData()
            } else {
                refreshData()
            }
        }
    }

    fun setSelectedType(type: LeaderboardType) {
        // Returns early when setSelectedIndex has already switched to this type, so one tab change
        // reloads only once.
        if (type == _selectedType.value) return
        _selectedType.value = type
        // 同步 selectedIndex
        val idx = allLeaderboardTypes.indexOf(type)
        // indexOf gives -1 only for a type outside values(), which leaves the index unchanged.
        if (idx >= 0 && idx != _selectedIndex.value) {
            _selectedIndex.value = idx
        }
        // 切换类型后，时间维度重置为第一项
        val supported = type.supportTimePeriods
        _supportedTimePeriods.value = supported
        val newPeriod = supported.first()
        if (_selectedPeriod.value != newPeriod) {
            _selectedPeriod.value = newPeriod
            refreshData()
        } else {
            // period 没变，需要手动触发刷新
            refreshData()
        }
    }

    fun setSelectedPeriod(period: TimePeriod) {
        // Choosing the same period again does nothing; a new one reloads the current type from the
        // first page.
        if (period == _selectedPeriod.value) return
        _selectedPeriod.value = period
        refreshData()
    }

    fun hasMoreOf(type: LeaderboardType): Boolean {
        // Defaults to true for a type never loaded, so a first loadMore on a fresh tab goes ahead
        // and requests from "0".
        return _hasMore.value?.get(type) ?: true
    }

    /**
     * Only a successful answer shows the toast; failures show nothing.
     */
    fun refreshData(showToast: Boolean = false) {
        loadLeaderboard(isRefresh = true, showToast = showToast)
    }

    fun loadMore() {
        loadLeaderboard(isRefresh = false, showToast = false)
    }

    /**
     * isRefresh decides the start cursor, whether the generation moves on, and whether the answer
     * replaces or extends the stored list.
     */
    private fun loadLeaderboard(isRefresh: Boolean, showToast: Boolean) {
        // The response is stored under the type captured here. It is dropped if a refresh starts
        // before it arrives, as one does on every selection change.
        val type = _selectedType.value ?: LeaderboardType.STREAK_WINNING
        // Falls back to the type's first period when no period value is set.
        val period = _selectedPeriod.value ?: type.supportTimePeriods.first()

        if (!isRefresh) {
            // A second loadMore is dropped while one is pending. Refreshes have no such guard; only
            // the answer to the newest refresh, or to a loadMore after it, is applied.
            if (_isLoadingMore.value == true) return
            // Stops paging once the last answer for this type reported no more pages;
            // isLoadingMore is left untouched then.
            if (!hasMoreOf(type)) return
            _isLoadingMore.value = true
        }
        // Also set for paging, so isLoading is true during any request.
        _isLoading.value = true
        if (isRefresh) loadGeneration++
        val generation = loadGeneration

        // After a page whose ListResponse has nextPageToken, loadMore sends that token with size
        // 20; a refresh always restarts at "0" whatever cursor is stored.
        val start = if (isRefresh) "0" else (listResponseByType[type]?.nextPageToken ?: "0")

        val req = ListLeaderBoardEnvelope.Request(
            listRequest = ListRequest(20, start),
            type = type,
            timePeriod = period
        )

        // Both callbacks run on the main thread, the same thread that bumps loadGeneration and
        // calls setValue above.
        val d = api.listLeaderboard(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                if (generation != loadGeneration) return@subscribe
                // 纯接口加载（不做本地历史/容灾写入）
                val newList = if (isRefresh) resp.items
                else (_items.value?.get(type) ?: emptyList()) + resp.items

                // Replaced on every answer, so the next loadMore continues after the page just
                // received.
                listResponseByType[type] = resp.listResponse
                // A fresh map copy is set each time, so observers get a new value instead of the
                // same instance mutated in place.
                _items.value = (_items.value ?: emptyMap()).toMutableMap()
                    .apply { put(type, newList) }

                // 只有当服务器返回了我的排名时才更新（避免用 null 覆盖已有数据）
                val myRank = resp.myRank
                if (myRank != null) {
                    _myRank.value = (_myRank.value ?: emptyMap()).toMutableMap()
                        .apply { put(type, myRank) }
                }
                // Taken from the newest page, so a loadMore answer with isHasMore false blocks
                // further paging for this type until a refresh sets it back.
                _hasMore.value = (_hasMore.value ?: emptyMap()).toMutableMap()
                    .apply { put(type, resp.listResponse.isHasMore) }

                // 处理更新时间戳
                val serverTimestamp = resp.updateTimestamp
                // A refresh only records the stamp. If the stored stamp is 100 and a loadMore
                // answer brings 101, its items are still appended, the stamp becomes 101, and 500
                // ms later a refresh reloads from "0".
                if (serverTimestamp != null) {
                    val currentTimestamp = _updateTimestamp.value?.get(type)
                    
                    // 判断是否需要刷新 - 只有加载更多且时间戳不同时才刷新
                    if (isRefresh == false && currentTimestamp != serverTimestamp) {
                        // 延迟0.5秒后重新加载
                        disposables.add(
                            Single.timer(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(object : DisposableSingleObserver<Long>() {
                                    // Reads the selected type and period when it fires, so if the
                                    // user switched tabs within the 500 ms, the newly selected
                                    // type is reloaded.
                                    override fun onSuccess(t: Long) {
                                        loadLeaderboard(isRefresh = true, showToast = showToast)
                                    }
                                    
                                    override fun onError(e: Throwable) {
                                        // 忽略错误
                                    }
                                })
                        )
                    }
                    
                    // 更新时间戳
                    _updateTimestamp.value = (_updateTimestamp.value ?: emptyMap()).toMutableMap()
                        .apply { put(type, serverTimestamp) }
                }

                // Only the answer for the current generation resets the flags; a stale one returns
                // earlier and leaves them to the newer request.
                _isLoading.value = false
                _isLoadingMore.value = false

                if (showToast) {
                    ToastUtils.showShort(MyApplication.getInstance(), "排行榜已刷新")
                }
            }, { _ ->
                if (generation != loadGeneration) return@subscribe
                // 直接复位 loading
                _isLoading.value = false
                _isLoadingMore.value = false
            })
        disposables.add(d)
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes all pending requests and timers, so no callback writes LiveData after the
        // ViewModel is cleared.
        disposables.clear()
    }

    companion object {
        // 生成封面图URL（基于日期+用户ID FNV-1a哈希）
        fun generateCoverImgUrl(): String {
            // The formatter uses the default locale, which decides how the date in the seed is
            // written.
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val currentDate = dateFormatter.format(Date())
            // With no user the id part is empty and only the date varies the seed.
            val userId = DataCenter.getInstance().getUser()?.summary?.id ?: ""
            
            // The seed changes once per day per user, so one user sees the same cover all day.
            val customSeed = "${userId}_${currentDate}"
            val hashString = fnv1aHash(customSeed)
            // The remainder lies in 0..752, so coverIndex runs from 1 to 753; a hash leaving
            // remainder 0 gives index 1.
            val coverIndex = (hashString % 753u).toInt() + 1
            
            return "https://cdn.example/image/leaderboard/cover/$coverIndex.jpg"
        }
        
        // FNV-1a 64 位哈希
        private fun fnv1aHash(str: String): ULong {
            // ULong multiplication wraps modulo 2^64, which the hash relies on.
            var hash = 14695981039346656037uL
            val utf8Bytes = str.toByteArray(Charsets.UTF_8)
            // toUByte keeps bytes above 127 from being sign-extended, and each byte is xored in
            // before the multiply, the FNV-1a order.
            utf8Bytes.forEach { byte ->
                hash = hash xor byte.toUByte().toULong()
                hash *= 1099511628211uL
            }
            return hash
        }
    }
}
