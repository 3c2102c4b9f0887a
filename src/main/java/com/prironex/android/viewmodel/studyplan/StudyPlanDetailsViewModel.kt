/*
 * Holds the state of one study plan's detail screen as LiveData: the plan, its paged contents,
 * loading flags, a learning-status filter, a local collected flag and error text.
 * setCurrentStudyPlan must come first, because every load does nothing while no plan is set.
 * Refresh, filter changes and load-more all go through loadStudyPlanContents, which sends a paged,
 * filtered request to ServerManager. A generation counter lets a refresh make callbacks from older
 * requests return early. Each request's Disposable goes into compositeDisposable, which is cleared
 * in onDestroy or onCleared.
 */
package com.prironex.android.viewmodel.studyplan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.prironex.android.model.ListRequest
import com.prironex.android.model.StudyPlan.ListStudyPlanContentsEnvelope
import com.prironex.android.model.StudyPlan.StudyPlan
import com.prironex.android.model.StudyPlan.StudyPlanContent
import com.prironex.android.model.lesson.LearningStatusEnum
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * StudyPlan Details ViewModel
 */
class StudyPlanDetailsViewModel : ViewModel() {

    /**
     * Filled by onBegin of each request, so clearing it disposes any requests still running.
     */
    private val compositeDisposable = CompositeDisposable()
    
    // Study Plan state
    private val _currentStudyPlan = MutableLiveData<StudyPlan?>()
    val currentStudyPlan: LiveData<StudyPlan?> = _currentStudyPlan
    
    // Study Plan Contents state
    private val _planContents = MutableLiveData<List<StudyPlanContent>>(emptyList())
    val planContents: LiveData<List<StudyPlanContent>> = _planContents
    
    private val _isLoadingContents = MutableLiveData<Boolean>(false)
    val isLoadingContents: LiveData<Boolean> = _isLoadingContents
    
    private val _isContentLoadingMore = MutableLiveData<Boolean>(false)
    val isContentLoadingMore: LiveData<Boolean> = _isContentLoadingMore
    
    /**
     * Starts true so that the first loadMoreContents call passes its guard.
     */
    private val _contentHasMore = MutableLiveData<Boolean>(true)
    val contentHasMore: LiveData<Boolean> = _contentHasMore
    
    // Collection state
    private val _isCollected = MutableLiveData<Boolean>(false)
    val isCollected: LiveData<Boolean> = _isCollected
    
    // Filter state
    private val _selectedFilter = MutableLiveData<Int?>(null) // null = all, 0 = not started, 1 = in progress, 2 = completed
    val selectedFilter: LiveData<Int?> = _selectedFilter
    
    // Error handling
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage
    
    // Pagination
    private var currentPageToken = "0"
    private val pageSize = 20
    /**
     * Increased only on refresh. Each request keeps the value it started with, and its callbacks
     * return early once the value has moved on.
     */
    private var loadGeneration = 0
    
    /**
     * Initialize with study plan
     */
    fun setCurrentStudyPlan(studyPlan: StudyPlan) {
        _currentStudyPlan.value = studyPlan
        _isCollected.value = studyPlan.isCollected
        // Reset state for new study plan
        _planContents.value = emptyList()
        // Only resets the state; no load starts here, so callers trigger refreshContents to fetch
        // the first page.
        currentPageToken = "0"
        _contentHasMore.value = true
    }
    
    /**
     * Load study plan contents
     */
    private fun loadStudyPlanContents(isRefresh: Boolean = false) {
        // With no plan set, the whole load is skipped and no flags change.
        _currentStudyPlan.value?.let { studyPlan ->
            if (!isRefresh && _isContentLoadingMore.value == true) return
            
            // Only load-more raises the load-more flag; a refresh raises isLoadingContents alone.
            if (!isRefresh) {
                _isContentLoadingMore.value = true
            }
            _isLoadingContents.value = true
            // Example: the counter is 3 and a load-more is in flight with 3. A refresh makes it 4,
            // so the load-more's onData, onEnd and onError all return early.
            if (isRefresh) loadGeneration++
            val generation = loadGeneration
            
            val listRequest = ListRequest().apply {
                // Refresh always restarts from "0", while load-more continues from the stored
                // token.
                pageToken = if (isRefresh) "0" else currentPageToken
                pageSize = this@StudyPlanDetailsViewModel.pageSize
            }
            
            // Use current selected filter from LiveData (may have been updated by selectContentFilter)
            val currentFilter = _selectedFilter.value
            // Filter 0, 1 or 2 maps to an enum value. null, or any other number, gives a null
            // status, which requests every status.
            val learningStatus = when (currentFilter) {
                FILTER_NOT_STARTED -> LearningStatusEnum.LEARNING_STATUS_NOT_STARTED
                FILTER_IN_PROGRESS -> LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS
                FILTER_COMPLETED -> LearningStatusEnum.LEARNING_STATUS_COMPLETED
                else -> null // Show all
            }
            val filter = ListStudyPlanContentsEnvelope.Filter(
                learningStatus = learningStatus
            )
            
            val request = ListStudyPlanContentsEnvelope.Request(
                listRequest = listRequest,
                studyPlanId = studyPlan.id,
                filter = filter
            )
            
            ServerManager.listStudyPlanContents(request, object : MyObserver<ListStudyPlanContentsEnvelope.Response>() {
                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }
                
                override fun onData(data: ListStudyPlanContentsEnvelope.Response?) {
                    // Ignores responses from requests a later refresh has superseded.
                    if (generation != loadGeneration) return
                    data?.let { response ->
                        val contents = response.contents
                        val hasMore = response.listResponse.isHasMore
                        val nextPageToken = response.listResponse.nextPageToken
                        
                        // The token is stored before the list changes. A null token becomes "".
                        currentPageToken = nextPageToken ?: ""
                        
                        if (isRefresh) {
                            // Refresh - replace all items
                            _planContents.value = contents
                        } else {
                            // Load more - append to existing list
                            val currentList = _planContents.value?.toMutableList() ?: mutableListOf()
                            // Appends to a copy so that observers get a new list instance.
                            // Example: 20 shown and 20 received gives 40.
                            currentList.addAll(contents)
                            _planContents.value = currentList
                        }
                        
                        // A false value makes loadMoreContents stop sending requests.
                        _contentHasMore.value = hasMore
                    }
                }
                
                // Clears both flags only for the current generation, because the newer request
                // still owns them.
                override fun onEnd() {
                    if (generation != loadGeneration) return
                    _isLoadingContents.value = false
                    _isContentLoadingMore.value = false
                }
                
                // The list and token stay unchanged, so a later load-more retries the same page.
                override fun onError(err: ErrorResult) {
                    if (generation != loadGeneration) return
                    _isLoadingContents.value = false
                    _isContentLoadingMore.value = false
                    _errorMessage.value = err.msg
                }
            })
        }
    }
    
    /**
     * Select content filter
     */
    fun selectContentFilter(filter: Int?) {
        // Choosing the filter that is already selected does nothing. Any change reloads from page
        // "0".
        if (_selectedFilter.value != filter) {
            _selectedFilter.value = filter
            loadStudyPlanContents(isRefresh = true)
        }
    }
    
    /**
     * Toggle collection status locally
     */
    fun toggleCollect() {
        // Flips the flag and stores a copied plan with the same value. Nothing here calls the
        // server.
        _currentStudyPlan.value?.let { studyPlan ->
            val currentCollectedState = _isCollected.value ?: false
            _isCollected.value = !currentCollectedState
            
            // Update the study plan object properly
            val updatedStudyPlan = studyPlan.copy(isCollected = !currentCollectedState)
            _currentStudyPlan.value = updatedStudyPlan
        }
    }
    
    /**
     * Load more contents
     */
    fun loadMoreContents() {
        // Skips the call while a load-more is running or once the server has reported no more
        // pages.
        if (_isContentLoadingMore.value != true && _contentHasMore.value == true) {
            loadStudyPlanContents(isRefresh = false)
        }
    }
    
    /**
     * Refresh contents
     */
    fun refreshContents() {
        loadStudyPlanContents(isRefresh = true)
    }
    
    /**
     * Get current study plan ID
     */
    fun getCurrentStudyPlanId(): String? {
        return _currentStudyPlan.value?.id
    }
    
    // Content filter constants
    companion object {
        /**
         * null falls to the else branch of the status mapping, so it loads every status.
         */
        val FILTER_ALL = null
        const val FILTER_NOT_STARTED = 0
        const val FILTER_IN_PROGRESS = 1
        const val FILTER_COMPLETED = 2
    }
    
    /**
     * clear() disposes the current requests but leaves the container usable for later loads.
     */
    fun onDestroy() {
        compositeDisposable.clear()
    }
    
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
