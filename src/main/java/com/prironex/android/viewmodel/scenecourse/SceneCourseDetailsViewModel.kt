/*
 * Loads one scene course's details by id and exposes them, the per-role learning contents, the
 * loading state, error messages and the selected tab as LiveData. init stores the ids and an
 * optional role name, then starts the fetch. After the first successful load, the tab whose role
 * matches that name is selected once. The tab and free-content helpers read whatever the LiveData
 * currently holds.
 */
package com.prironex.android.viewmodel.scenecourse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.prironex.android.model.SceneCourse.GetSceneCourseDetailsEnvelope
import com.prironex.android.model.SceneCourse.SceneCourseDetail
import com.prironex.android.model.SceneCourse.SceneCoursePaymentType
import com.prironex.android.model.SceneCourse.SceneCourseRoleLearningContent
import com.prironex.android.model.SceneCourse.SceneCourseSummary
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 情景课程详情页面的ViewModel
 */
class SceneCourseDetailsViewModel : ViewModel() {

    // 数据源
    private var courseSummary: SceneCourseSummary? = null
    /**
     * Used once: it is cleared on the first successful load, so later refreshes leave the user's
     * chosen tab alone.
     */
    private var initialRoleName: String? = null
    var courseId: String? = null
    var studyPlanId: String? = null
    
    private val compositeDisposable = CompositeDisposable()
    
    // LiveData
    private val _sceneCourseDetails = MutableLiveData<SceneCourseDetail>()
    val sceneCourseDetails: LiveData<SceneCourseDetail> = _sceneCourseDetails
    
    private val _roleLearningContents = MutableLiveData<List<SceneCourseRoleLearningContent>>()
    val roleLearningContents: LiveData<List<SceneCourseRoleLearningContent>> = _roleLearningContents
    
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading
    
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage
    
    /**
     * Starts at tab 0 until a matching role name or the user selects another.
     */
    private val _selectedTabIndex = MutableLiveData<Int>(0)
    val selectedTabIndex: LiveData<Int> = _selectedTabIndex
    
    fun init(courseId: String, studyPlanId: String?, courseSummary: SceneCourseSummary?, roleName: String?) {
        this.courseId = courseId
        this.studyPlanId = studyPlanId
        this.courseSummary = courseSummary
        this.initialRoleName = roleName

        // Starts loading as soon as the screen provides its ids.
        refreshSceneCourseDetails()
    }

    /**
     * 获取情景课程详情
     */
    fun refreshSceneCourseDetails() {
        val courseId = this.courseId ?: return
        
        // The spinner is shown only when nothing is on screen yet or the role list is empty; a
        // refresh over visible data runs without it.
        if (_sceneCourseDetails.value == null || _roleLearningContents.value?.isEmpty() == true) {
            _isLoading.value = true
        }
        
        val request = GetSceneCourseDetailsEnvelope.Request(courseId)
        ServerManager.getSceneCourseDetails(request, object : MyObserver<GetSceneCourseDetailsEnvelope.Response>() {
            override fun onBegin(d: Disposable) {
                compositeDisposable.add(d)
            }
            
            override fun onData(response: GetSceneCourseDetailsEnvelope.Response) {
                val details = response.courseDetail
                _sceneCourseDetails.value = details
                _roleLearningContents.value = details.roleLearningContents
                _isLoading.value = false
                
                // 检查initialRoleName并定位到指定角色
                initialRoleName?.let { targetRoleName ->
                    val targetIndex = details.roleLearningContents.indexOfFirst { 
                        it.roleName == targetRoleName 
                    }
                    
                    if (targetIndex >= 0) {
                        selectTab(targetIndex)
                    }
                    
                    // 清空initialRoleName，避免重复处理
                    initialRoleName = null
                }
            }
            
            override fun onEnd() {
                _isLoading.value = false
            }
            
            override fun onError(errorResult: ErrorResult) {
                // Clears the spinner and publishes the message for the screen to show.
                _isLoading.value = false
                _errorMessage.value = errorResult.msg
            }
        })
    }
    
    fun getTabTitle(position: Int): String {
        val contents = _roleLearningContents.value
        // Returns "" before the data arrives or when the position lies past the last role.
        return if (contents != null && position < contents.size) {
            "扮演${contents[position].roleName}"
        } else {
            ""
        }
    }
    
    fun selectTab(index: Int) {
        _selectedTabIndex.value = index
    }
    
    fun isCourseFree(): Boolean {
        return _sceneCourseDetails.value?.summary?.paymentType == SceneCoursePaymentType.FREE
    }
    
    fun getCurrentRoleLearningContent(): SceneCourseRoleLearningContent? {
        val selectedIndex = _selectedTabIndex.value ?: 0
        val contents = _roleLearningContents.value
        // Returns null until the contents load or when the selected index lies beyond them.
        return if (contents != null && selectedIndex < contents.size) {
            contents[selectedIndex]
        } else {
            null
        }
    }
    
    fun isCurrentContentFree(): Boolean {
        val currentContent = getCurrentRoleLearningContent()
        return isCourseFree() && currentContent?.units?.firstOrNull()?.id == currentContent?.units?.firstOrNull()?.id
    }
    
    override fun onCleared() {
        super.onCleared()
        // CompositeDisposable.clear disposes the current subscriptions but leaves the container
        // usable for later adds.
        compositeDisposable.clear()
    }
    
    fun onDestroy() {
        // Releases pending requests before onCleared; later refreshes can still add subscriptions.
        compositeDisposable.clear()
    }
    
    fun needsShowVipOverlay(): Boolean {
        return false
    }
}
