/*
 * Holds the state of a learning-tools screen as LiveData: a paged study plan list (official
 * recommendations or plans for one tag), paged scene course history, all tags, and loading, paging
 * and error flags. Each page loader builds a ListRequest from a page token and pageSize, calls
 * ServerManager with a MyObserver, replaces the list on refresh or appends to it otherwise, and
 * stores the next page token. A refresh bumps loadGeneration, and page callbacks from an older
 * generation return early. Construction starts the first recommended page and the tag load at
 * once, and onCleared disposes all subscriptions.
 */
package com.prironex.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.prironex.android.model.ListRequest
import com.prironex.android.model.SceneCourse.ListLearningSceneCourseHistoryEnvelope
import com.prironex.android.model.SceneCourse.SceneCourseSummary
import com.prironex.android.model.StudyPlan.ListAllStudyPlanTagsEnvelope
import com.prironex.android.model.StudyPlan.ListOfficialRecommendStudyPlansEnvelope
import com.prironex.android.model.StudyPlan.ListStudyPlansEnvelope
import com.prironex.android.model.StudyPlan.StudyPlan
import com.prironex.android.model.StudyPlan.StudyPlanTag
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class LearningToolsViewModel : ViewModel() {

    /**
     * How faceted filters are browsed: by industry or by job. Used by the filter popover views.
     */
    enum class FacetedBrowseMode { BY_INDUSTRY, BY_JOB }
    
    /**
     * Gets every Disposable handed over in onBegin, so clearing it in onCleared cancels requests
     * still in flight.
     */
    private val compositeDisposable = CompositeDisposable()
    
    private val _studyPlans = MutableLiveData<List<StudyPlan>>(emptyList())
    val studyPlans: LiveData<List<StudyPlan>> = _studyPlans
    
    private val _sceneCourses = MutableLiveData<List<SceneCourseSummary>>(emptyList())
    val sceneCourses: LiveData<List<SceneCourseSummary>> = _sceneCourses
    
    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = _isLoading
    
    private val _isRefreshing = MutableLiveData<Boolean>(false)
    val isRefreshing: LiveData<Boolean> = _isRefreshing
    
    /**
     * Starts true so loadMore is not blocked before any response has set it.
     */
    private val _hasMore = MutableLiveData<Boolean>(true)
    val hasMore: LiveData<Boolean> = _hasMore
    
    /**
     * Has no initial value, so observers receive nothing until a request fails.
     */
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage
    
    private val _allTags = MutableLiveData<List<StudyPlanTag>>(emptyList())
    val allTags: LiveData<List<StudyPlanTag>> = _allTags
    
    private val _selectedTagId = MutableLiveData<String>()
    val selectedTagId: LiveData<String> = _selectedTagId
    
    /**
     * This page cursor is shared by loadStudyPlans and loadAllStudyPlans. "0"
     * asks for the first page, and every refresh resets it there.
     */
    private var currentPageToken: String = "0"
    /**
     * Sent as the page size of every list request.
     */
    private val pageSize = 20

    // Tag of the last loadAllStudyPlans call, so loadMore keeps paging with the same filter
    private var selectedTag: StudyPlanTag? = null

    // Page cursor used only by loadSceneCourses
    private var sceneCoursePageToken: String = "0"
    // Bumped by every refresh; an answer to an earlier request is then dropped
    private var loadGeneration = 0
    
    init {
        // The refresh path resets the cursor and raises isRefreshing, so loadMore stays blocked
        // until this first page ends.
        loadStudyPlans(isRefresh = true)
        loadAllTags()
    }
    
    fun loadStudyPlans(isRefresh: Boolean = false) {
        // A refresh also clears selectedTag, so later loadMore calls page through recommended
        // plans again, not the last tag's plans.
        if (isRefresh) {
            currentPageToken = "0"
            selectedTag = null
            _isRefreshing.value = true
            loadGeneration++
        } else {
            // An append does not bump loadGeneration, so it is dropped only if a refresh starts
            // while it is in flight.
            _isLoading.value = true
        }
        // Example: refresh A captures 1, then refresh B captures 2; A's late callbacks see 1 != 2
        // and return, so B's list and flags stand.
        val generation = loadGeneration
        
        val listRequest = ListRequest().apply {
            pageToken = currentPageToken
            setPageSize(this@LearningToolsViewModel.pageSize)
        }
        
        val request = ListOfficialRecommendStudyPlansEnvelope.Request(listRequest)
        
        ServerManager.listOfficialRecommendStudyPlans(request, object : MyObserver<ListOfficialRecommendStudyPlansEnvelope.Response>() {
            override fun onBegin(d: Disposable) {
                compositeDisposable.add(d)
            }
            
            override fun onData(response: ListOfficialRecommendStudyPlansEnvelope.Response?) {
                if (generation != loadGeneration) return
                response?.let {
                    val newPlans = it.studyPlans
                    // Overwrites the shared hasMore flag, which is what makes loadMore stop
                    // calling once the server reports the last page.
                    _hasMore.value = it.listResponse.isHasMore
                    
                    if (isRefresh) {
                        _studyPlans.value = newPlans
                    } else {
                        // Copies into a new list and assigns it, so observers get a new instance,
                        // not a list changed in place.
                        val currentList = _studyPlans.value?.toMutableList() ?: mutableListOf()
                        currentList.addAll(newPlans)
                        _studyPlans.value = currentList
                    }
                    
                    // A null next token is stored as "" and sent on the next append; only hasMore
                    // keeps that append from being made.
                    currentPageToken = it.listResponse.nextPageToken ?: ""
                }
            }
            
            // Both flags are cleared here as well as in onEnd, so a failed request leaves neither
            // flag set (one overtaken by a refresh leaves them to that refresh).
            override fun onError(errorResult: ErrorResult) {
                if (generation != loadGeneration) return
                _isLoading.value = false
                _isRefreshing.value = false
                _errorMessage.value = errorResult.msg
            }
            
            override fun onEnd() {
                if (generation != loadGeneration) return
                _isLoading.value = false
                _isRefreshing.value = false
            }
        })
    }
    
    fun loadMore() {
        // Comparing with true treats a null flag as false, so requests are skipped while either
        // flag is set or when hasMore is not true.
        if (_isLoading.value != true && _isRefreshing.value != true && _hasMore.value == true) {
            val tag = selectedTag
            // Example: after loadAllStudyPlans(tag, true), selectedTag is that tag, so the next
            // page comes from listStudyPlans with the same tag id and type.
            if (tag != null) {
                loadAllStudyPlans(tag, isRefresh = false)
            } else {
                loadStudyPlans(isRefresh = false)
            }
        }
    }
    
    fun refresh() {
        loadStudyPlans(isRefresh = true)
    }
    
    /**
     * Writes sceneCourses with its own page token, but it shares hasMore and both loading flags
     * with the study plan loaders.
     */
    fun loadSceneCourses(isRefresh: Boolean = false) {
        if (isRefresh) {
            sceneCoursePageToken = "0"
            _isRefreshing.value = true
            // This bumps the same counter as the study plan loaders, so a scene course refresh
            // also drops any study plan response still pending, and the reverse.
            loadGeneration++
        } else {
            // loadMore never calls this method; further scene course pages come only from callers
            // passing isRefresh = false.
            _isLoading.value = true
        }
        val generation = loadGeneration
        
        val listRequest = ListRequest().apply {
            pageToken = sceneCoursePageToken
            setPageSize(this@LearningToolsViewModel.pageSize)
        }
        
        val request = ListLearningSceneCourseHistoryEnvelope.Request(listRequest)
        
        ServerManager.listLearningSceneCourseHistory(request, object : MyObserver<ListLearningSceneCourseHistoryEnvelope.Response>() {
            override fun onBegin(d: Disposable) {
                compositeDisposable.add(d)
            }
            
            override fun onData(response: ListLearningSceneCourseHistoryEnvelope.Response?) {
                if (generation != loadGeneration) return
                response?.let {
                    val newCourses = it.sceneCourses
                    _hasMore.value = it.listResponse.isHasMore
                    
                    if (isRefresh) {
                        _sceneCourses.value = newCourses
                    } else {
                        val currentList = _sceneCourses.value?.toMutableList() ?: mutableListOf()
                        currentList.addAll(newCourses)
                        _sceneCourses.value = currentList
                    }
                    
                    // Stored in its own token, so scene course paging does not move the study plan
                    // cursor.
                    sceneCoursePageToken = it.listResponse.nextPageToken ?: ""
                }
            }
            
            override fun onError(errorResult: ErrorResult) {
                if (generation != loadGeneration) return
                _isLoading.value = false
                _isRefreshing.value = false
                _errorMessage.value = errorResult.msg
            }
            
            override fun onEnd() {
                if (generation != loadGeneration) return
                _isLoading.value = false
                _isRefreshing.value = false
            }
        })
    }
    
    /**
     * Uses no generation check and no loading flags; each response replaces the whole tag list,
     * and a failure only posts its message.
     */
    fun loadAllTags() {
        ServerManager.listAllStudyPlanTags(object : MyObserver<ListAllStudyPlanTagsEnvelope.Response>() {
            override fun onBegin(d: Disposable) {
                compositeDisposable.add(d)
            }
            
            override fun onData(response: ListAllStudyPlanTagsEnvelope.Response?) {
                response?.let {
                    _allTags.value = it.tags
                }
            }
            
            override fun onError(errorResult: ErrorResult) {
                _errorMessage.value = errorResult.msg
            }
            
            // Left empty because this load sets no flags that would need clearing.
            override fun onEnd() {}
        })
    }
    
    /**
     * Shares currentPageToken with loadStudyPlans, so a non-refresh call continues from whatever
     * cursor the last study plan load left.
     */
    fun loadAllStudyPlans(tag: StudyPlanTag, isRefresh: Boolean = false) {
        if (isRefresh) {
            currentPageToken = "0"
            _isRefreshing.value = true
            // The bump also invalidates any pending recommended-plan callbacks, so they cannot
            // append to the tag's list.
            loadGeneration++
        } else {
            _isLoading.value = true
        }
        val generation = loadGeneration
        
        // Set before the request, so loadMore follows this tag even while its first page is still
        // loading.
        _selectedTagId.value = tag.id
        selectedTag = tag
        
        val listRequest = ListRequest().apply {
            pageToken = currentPageToken
            setPageSize(this@LearningToolsViewModel.pageSize)
        }
        
        // The tag's id and type are both sent to filter the plans.
        val request = ListStudyPlansEnvelope.Request(
            listRequest,
            tag.id,
            tag.type
        )
        
        ServerManager.listStudyPlans(request, object : MyObserver<ListStudyPlansEnvelope.Response>() {
            override fun onBegin(d: Disposable) {
                compositeDisposable.add(d)
            }
            
            override fun onData(response: ListStudyPlansEnvelope.Response?) {
                if (generation != loadGeneration) return
                response?.let {
                    val newPlans = it.studyPlans
                    _hasMore.value = it.listResponse.isHasMore
                    
                    if (isRefresh) {
                        _studyPlans.value = newPlans
                    } else {
                        val currentList = _studyPlans.value?.toMutableList() ?: mutableListOf()
                        currentList.addAll(newPlans)
                        _studyPlans.value = currentList
                    }
                    
                    currentPageToken = it.listResponse.nextPageToken ?: ""
                }
            }
            
            override fun onError(errorResult: ErrorResult) {
                if (generation != loadGeneration) return
                _isLoading.value = false
                _isRefreshing.value = false
                _errorMessage.value = errorResult.msg
            }
            
            override fun onEnd() {
                if (generation != loadGeneration) return
                _isLoading.value = false
                _isRefreshing.value = false
            }
        })
    }
    
    // Flips the collected flag of the matching plan in the current list
    fun toggleCollect(studyPlan: StudyPlan) {
        // Returns without change when the list is null; otherwise works on a copy.
        val currentList = _studyPlans.value?.toMutableList() ?: return
        val index = currentList.indexOfFirst { it.id == studyPlan.id }
        if (index != -1) {
            // Builds a changed copy instead of editing the item, so observers see a new list
            // holding a new plan object; this method makes no server call.
            val updatedPlan = currentList[index].copy(isCollected = !currentList[index].isCollected)
            currentList[index] = updatedPlan
            _studyPlans.value = currentList
        }
    }
    
    /**
     * Clearing disposes every collected subscription, so no callback writes to this model's
     * LiveData after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
