/*
 * Shows one scene-course unit: it holds the unit detail and its learning contents as LiveData,
 * refreshes them from the server, then loads learning history for each content. It decides whether
 * a content may be started (free unit, VIP, or an elapsed cooldown) and turns "start" or
 * "continue" into a server call. The result is a SceneCourseLearningContext handed to
 * onStartAnswerQuestion. init must run first, and setCourseId must have been called, or record
 * loading, starting and continuing return silently. Every subscription goes into
 * compositeDisposable, which onCleared and onDestroy clear.
 */
package com.prironex.android.viewmodel.scenecourse

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.prironex.android.model.DataCenter
import com.prironex.android.model.SceneCourse.GetLearningSceneCourseUnitContentRecordDetailsEnvelope
import com.prironex.android.model.SceneCourse.GetSceneCourseUnitDetailsEnvelope
import com.prironex.android.model.SceneCourse.ListLearningSceneCourseUnitContentHistoryEnvelope
import com.prironex.android.model.SceneCourse.SceneCourseUnitContentLearningRecordSummary
import com.prironex.android.model.SceneCourse.SceneCourseUnitContentLearningType
import com.prironex.android.model.SceneCourse.SceneCourseUnitDetail
import com.prironex.android.model.SceneCourse.SceneCourseUnitLearningContent
import com.prironex.android.model.SceneCourse.SceneCourseUnitLearningContentType
import com.prironex.android.model.SceneCourse.StartLearningSceneCourseUnitContentEnvelope
import com.prironex.android.model.lesson.LearningStatusEnum
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.SPManager

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 场景课程单元详情ViewModel
 */
class SceneCourseUnitDetailsViewModel : ViewModel() {

    // 避免内存泄露
    private val compositeDisposable = CompositeDisposable()

    // 当前单元ID
    private var currentUnitId: String? = null
    /**
     * Set only through setCourseId; while null, loadPracticeRecords,
     * startLearningContentAndGoToAnswerQuestion and continueLearningContent return early without
     * setting any error.
     */
    private var currentCourseId: String? = null
    private var currentStudyPlanId: String? = null
    /**
     * Assigned only in init; loadUnitDetails publishes fresh data to _unitDetail but does not
     * update this field, so learning contexts use the summary passed to init.
     */
    private var currentUnitDetail: SceneCourseUnitDetail? = null
    /**
     * Raw flag from init; the public isUnitFree getter also grants access to VIP users.
     */
    private var _isUnitFree: Boolean = false  // 是否是免费单元

    // 单元详情数据
    private val _unitDetail = MutableLiveData<SceneCourseUnitDetail?>()
    val unitDetail: LiveData<SceneCourseUnitDetail?> = _unitDetail

    // 学习内容列表
    private val _unitLearningContents = MutableLiveData<List<SceneCourseUnitLearningContent>>()
    val unitLearningContents: LiveData<List<SceneCourseUnitLearningContent>> = _unitLearningContents

    // 处理swipe select
    private val _selectedIndex = MutableLiveData<Int>()
    val selectedIndex: LiveData<Int> = _selectedIndex
    /**
     * True only when the content at the selected index exists and has a non-null, non-empty words
     * list; no contents or an index past the end gives false.
     */
    val needsShowLearningContentTypeSwitchButton: Boolean
        get() {
            // Before init or setSelectedIndex runs, the first tab is assumed.
            val indexValue = _selectedIndex.value ?: 0
            val content = getCurrentLearningContent(indexValue)
            content?.words?.let{
                return it.isNotEmpty()
            }
            return false
        }

    /**
     * sortedLearningContentTypes fixes the cycle used by toggleLearningContentType:
     * WORDS_AND_SENTENCES, then ONLY_WORDS, then ONLY_SENTENCES, then back to the start.
     */
    companion object {

        // 切换学习内容类型时的循环顺序
        private val  sortedLearningContentTypes = listOf(
            SceneCourseUnitLearningContentType.WORDS_AND_SENTENCES, // 1. 词句学习
            SceneCourseUnitLearningContentType.ONLY_WORDS,       // 2. 仅词汇学习
            SceneCourseUnitLearningContentType.ONLY_SENTENCES   // 3. 仅句子学习
        )
    }
    // 当前选中的学习内容类型（用户偏好）
    private val _selectedLearningContentType = MutableLiveData<SceneCourseUnitLearningContentType>(
        SceneCourseUnitLearningContentType.valueOf(SPManager.sceneCourseLearningContentTypePreference)
    )
    /**
     * The backing value is seeded from the saved preference with Enum.valueOf, which throws
     * IllegalArgumentException if the stored string is not an exact constant name.
     */
    val selectedLearningContentType: LiveData<SceneCourseUnitLearningContentType> = _selectedLearningContentType
    /**
     * Falls back to ONLY_SENTENCES whenever the current content has no words, whatever the
     * preference says. For example, a saved ONLY_WORDS with an empty words list sends
     * ONLY_SENTENCES to the server.
     */
    val currentSelectedLearningContentType: SceneCourseUnitLearningContentType
        get() {
            if (needsShowLearningContentTypeSwitchButton){
                return _selectedLearningContentType.value ?: SceneCourseUnitLearningContentType.WORDS_AND_SENTENCES
            }
            return SceneCourseUnitLearningContentType.ONLY_SENTENCES
        }
    /**
     * Looks up the registered button by the learningType of the selected content; null if contents
     * are not loaded yet or that fragment has not registered its button.
     */
    val currentStartLearningBtn: View?
        get() {
            val indexValue = _selectedIndex.value ?: 0
            return getCurrentLearningContent(indexValue)?.let { startLearningBtns.get(it.learningType) }
        }

    // 各学习类型对应的开始学习按钮
    var startLearningBtns: MutableMap<SceneCourseUnitContentLearningType, View> = mutableMapOf()
    // 加载状态
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    // 错误消息
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    // 学习记录（按学习内容类型分组）
    private val _practiceRecords = MutableLiveData<Map<SceneCourseUnitContentLearningType, List<SceneCourseUnitContentLearningRecordSummary>>>()
    val practiceRecords: LiveData<Map<SceneCourseUnitContentLearningType, List<SceneCourseUnitContentLearningRecordSummary>>> = _practiceRecords

    /**
     * 初始化单元详情
     * @param unitId 单元ID
     * @param studyPlanId 学习计划ID
     * @param unitDetail 通过Intent传递过来的完整单元详情数据
     */
    fun init(unitId: String, studyPlanId: String?, unitDetail: SceneCourseUnitDetail?, isUnitFree: Boolean) {
        this.currentUnitId = unitId
        this.currentStudyPlanId = studyPlanId
        this.currentUnitDetail = unitDetail
        this._unitDetail.value = unitDetail
        // Selection resets to the first tab on every init.
        this._selectedIndex.value = 0
        this._isUnitFree = isUnitFree
        // With no passed detail, the contents stay unset until the server answers; getTabTitle
        // returns "" and getCurrentLearningContent returns null meanwhile.
        if (unitDetail != null){
            this._unitLearningContents.value = unitDetail.learningContents
        }



        // 从服务器加载最新的单元详情
        loadUnitDetails()
    }

    /**
     * 加载单元详情
     */
    fun loadUnitDetails() {
        // Nothing is requested before init has supplied a unit id.
        val unitId = currentUnitId ?: return

        _isLoading.value = true
        ServerManager.getSceneCourseUnitDetails(
            GetSceneCourseUnitDetailsEnvelope.Request(unitId = unitId),
            object : MyObserver<GetSceneCourseUnitDetailsEnvelope.Response>() {
                override fun onBegin(d: Disposable) {
                    // Registering the disposable lets onCleared or onDestroy cancel a request that
                    // is still running.
                    compositeDisposable.add(d)
                }

                override fun onData(beans: GetSceneCourseUnitDetailsEnvelope.Response) {
                    val unitDetail = beans.unitDetail
                    _unitDetail.value = unitDetail
                    // The server list replaces any contents passed to init, so tab positions
                    // follow the server order from here on.
                    _unitLearningContents.value = unitDetail.learningContents
                    _isLoading.value = false
                    // 加载学习记录
                    loadPracticeRecords()
                }

                override fun onError(errorResult: ErrorResult) {
                    _isLoading.value = false
                    _errorMessage.value = errorResult.msg
                }

                // onEnd also clears the loading flag, so it is reset whether onData or onError
                // ran.
                override fun onEnd() {
                    _isLoading.value = false
                }
            })
    }

    /**
     * 加载学习记录
     */
    private fun loadPracticeRecords() {
        val unitId = currentUnitId ?: return
        val courseId = currentCourseId ?: return
        val studyPlanId = currentStudyPlanId
        // One history request is sent per content. Responses arrive independently and in any
        // order, and each one updates only its own entry.
        val contents = _unitLearningContents.value ?: return

        // 为每种学习内容类型加载学习记录
        contents.forEach { content ->
            ServerManager.listLearningSceneCourseUnitContentHistory(
                ListLearningSceneCourseUnitContentHistoryEnvelope.Request(
                    courseId = courseId,
                    unitId = unitId,
                    learningType = content.learningType,
                    studyPlanId = studyPlanId
                ),
                object : MyObserver<ListLearningSceneCourseUnitContentHistoryEnvelope.Response>() {
                    override fun onBegin(d: Disposable) {
                        compositeDisposable.add(d)
                    }

                    override fun onData(beans: ListLearningSceneCourseUnitContentHistoryEnvelope.Response) {
                        // Copies the current map, replaces this type's entry and publishes a new
                        // map, so earlier entries survive. For example, {A} plus a reply for B
                        // becomes {A, B}, and a repeated reply for A replaces A's list.
                        val currentMap = _practiceRecords.value?.toMutableMap() ?: mutableMapOf()
                        currentMap[content.learningType] = beans.histories
                        _practiceRecords.value = currentMap
                    }

                    // Each failing request overwrites errorMessage, and the map keeps whatever it
                    // held before for that type.
                    override fun onError(errorResult: ErrorResult) {
                        // 学习记录加载失败时显示错误消息
                        _errorMessage.value = errorResult.msg
                    }

                    override fun onEnd() {
                        // 记录加载完成
                    }
                }
            )
        }
    }

    /**
     * 获取TabLayout标题
     */
    fun getTabTitle(position: Int): String {
        val contents = _unitLearningContents.value ?: return ""
        // Only the upper bound is checked; a position at or past the size yields an empty title.
        return if (position < contents.size) {
            contents[position].learningType.displayText
        } else ""
    }

    /**
     * 根据位置获取学习内容
     */
    fun getCurrentLearningContent(position: Int): SceneCourseUnitLearningContent? {
        val contents = _unitLearningContents.value ?: return null
        return if (position < contents.size) {
            contents[position]
        } else null
    }


    /**
     * 获取指定学习类型的学习记录
     */
    fun getPracticeRecords(learningType: SceneCourseUnitContentLearningType): List<SceneCourseUnitContentLearningRecordSummary> {
        // Returns an empty list until that type's history has arrived.
        return _practiceRecords.value?.get(learningType) ?: emptyList()
    }

    /**
     * 检查单元是否免费
     */
    val isUnitFree: Boolean
        get() {
            // VIP用户拥有所有权限
            if (DataCenter.getInstance().isVip()) {
                // VIP is checked first, and the unit's own flag only matters for non-VIP users.
                return true
            }

            // 检查单元自身是否免费（init时传递的参数）
            return _isUnitFree
        }

    /**
     * 设置选中的索引
     */
    fun setSelectedIndex(index: Int) {
        _selectedIndex.value = index
    }

    /**
     * 设置课程ID
     */
    fun setCourseId(courseId: String) {
        // Call this before init's server load finishes; otherwise the first loadPracticeRecords
        // returns at its courseId check and no history is fetched until refreshPracticeRecords.
        this.currentCourseId = courseId
    }

    /**
     * 刷新学习记录
     */
    fun refreshPracticeRecords() {
        // Re-sends every history request; the map is merged, not cleared, so stale entries remain
        // until their reply arrives.
        loadPracticeRecords()
    }

    /**
     * 检查学习内容是否还未学习完（有未完成的学习记录）
     */
    fun hasUnfinishedPracticeRecords(content: SceneCourseUnitLearningContent): Boolean {
        val records = getPracticeRecords(content.learningType)
        // True when at least one record is not COMPLETED. For example, [COMPLETED, LEARNING] gives
        // true, and [COMPLETED] or no records give false.
        return records.isNotEmpty() && records.any { it.learningStatus != LearningStatusEnum.LEARNING_STATUS_COMPLETED }
    }

    /**
     * 检查内容是否可以开始学习
     * 根据init时传递的isUnitFree参数、VIP状态和冷却时间来判断
     * 1. 免费单元可直接学习
     * 2. VIP用户拥有所有权限
     * 3. 其余情况需冷却时间已结束
     */
    fun canStartPractice(content: SceneCourseUnitLearningContent): Boolean {
        // 检查单元是否免费
        if (_isUnitFree) {
            // The free flag is checked before VIP status; either one skips the cooldown check.
            return true
        }

        // VIP用户拥有所有权限
        if (DataCenter.getInstance().isVip()) {
            return true
        }

        // 非免费单元且非VIP用户，需要检查冷却时间
        return if (content.cooldownEndTime != null) {
            // cooldownEndTime is compared in seconds against the current epoch time divided by
            // 1000. For example, an end of 1,000,100 with a current time of 1,000,000 s gives
            // false, and the cooldown is shown.
            content.cooldownEndTime!! <= System.currentTimeMillis() / 1000
        } else {
            true
        }
    }

    /**
     * 检查内容是否显示冷却状态
     */
    fun isShowCooldown(content: SceneCourseUnitLearningContent): Boolean {
        // Exact inverse of canStartPractice, so the cooldown UI and the start check always agree.
        return !canStartPractice(content)
    }

    fun onFragmentStartLearningBtnCreated(learningType: SceneCourseUnitContentLearningType, view: View){
        // A later registration for the same learning type replaces the earlier view, and the
        // callback fires on every registration.
        this.startLearningBtns.put(learningType, view)
        this.onStartLearningBtnCreated()
    }
    fun toggleLearningContentType(){
        // Does nothing while the switch button is hidden, so the preference only changes when the
        // current content has words.
        if (!needsShowLearningContentTypeSwitchButton) return
        val current = _selectedLearningContentType.value ?: sortedLearningContentTypes.first()
        // If the current value is not in the cycle, it is treated as the first entry.
        var currentIndex = sortedLearningContentTypes.indexOf(current).takeIf { it >= 0 }?: 0
        // Wraps around; for example, ONLY_SENTENCES at index 2 gives (2 + 1) % 3 = 0, which is
        // WORDS_AND_SENTENCES.
        val nextType = sortedLearningContentTypes[(currentIndex + 1) % sortedLearningContentTypes.size]
        _selectedLearningContentType.value = nextType
        // 切换的时候，也要把设置保存一下。下次自动选择这个类型
        SPManager.sceneCourseLearningContentTypePreference = nextType.name
    }
    /**
     * All three callbacks default to no-ops, so events before the view assigns them are dropped.
     */
    var onStartLearningBtnCreated: () -> Unit = {}

    // 有未完成记录时的回调，以及进入答题页面的回调
    var onShowHasUncompletedRecord: (SceneCourseUnitLearningContent) -> Unit = {}
    /**
     * The Boolean is false for a freshly started record and true when continuing an existing one.
     */
    var onStartAnswerQuestion: (SceneCourseLearningContext, Boolean) -> Unit = {_, _->}

    /**
     * 开始学习内容
     */
    fun startLearningContent(content: SceneCourseUnitLearningContent) {
        // 先检查冷却状态
        if (!canStartPractice(content)) {
            // The message is built from the type's display text, and no request is sent.
            _errorMessage.value = "${content.learningType.displayText}冷却中，开通VIP无冷却限制"
            return
        }

        // 检查是否有未完成的学习记录
        if (hasUnfinishedPracticeRecords(content)) {
            // Hands the decision to the view, which can call continueLearningContent or
            // startLearningContentAndGoToAnswerQuestion directly.
            onShowHasUncompletedRecord(content)
            return
        }

        startLearningContentAndGoToAnswerQuestion(content)
    }

    /**
     * 开始学习内容并导航到答题页面
     */
    fun startLearningContentAndGoToAnswerQuestion(content: SceneCourseUnitLearningContent) {
        val unitId = currentUnitId ?: return
        val courseId = currentCourseId ?: return
        val studyPlanId = currentStudyPlanId
        // Without the detail passed to init there is no summary for the context, so nothing
        // starts.
        val unitDetail = currentUnitDetail ?: return

        _isLoading.value = true
        // The content type sent is currentSelectedLearningContentType, not the raw preference, so
        // word-less contents always start as ONLY_SENTENCES.
        ServerManager.startLearningSceneCourseUnitContent(
            StartLearningSceneCourseUnitContentEnvelope.Request(
                courseId = courseId,
                unitId = unitId,
                studyPlanId = studyPlanId,
                learningType = content.learningType,
                learningContentType = currentSelectedLearningContentType
            ),
            object : MyObserver<StartLearningSceneCourseUnitContentEnvelope.Response>() {
                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onData(beans: StartLearningSceneCourseUnitContentEnvelope.Response) {
                    _isLoading.value = false
                    val context = SceneCourseLearningContext(beans.record, courseId, unitId, studyPlanId, unitDetail.summary, _isUnitFree)
                    onStartAnswerQuestion(context,false)
                    // Histories are refetched so the newly started record is counted by
                    // hasUnfinishedPracticeRecords next time.
                    refreshPracticeRecords()
                }

                override fun onError(errorResult: ErrorResult) {
                    _isLoading.value = false
                    _errorMessage.value = errorResult.msg
                }

                override fun onEnd() {
                    _isLoading.value = false
                }
            }
        )
    }

    /**
     * 继续学习内容
     */
    fun continueLearningContent(record: SceneCourseUnitContentLearningRecordSummary) {
        val courseId = currentCourseId ?: return
        val unitId = currentUnitId ?: return
        val studyPlanId = currentStudyPlanId
        val unitDetail = currentUnitDetail ?: return
        _isLoading.value = true

        // 先获取学习记录详情，然后导航到答题页面
        ServerManager.getLearningSceneCourseUnitContentRecordDetails(
            GetLearningSceneCourseUnitContentRecordDetailsEnvelope.Request(record.id),
            object : MyObserver<GetLearningSceneCourseUnitContentRecordDetailsEnvelope.Response>() {
                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onData(beans: GetLearningSceneCourseUnitContentRecordDetailsEnvelope.Response) {
                    _isLoading.value = false
                    val context = SceneCourseLearningContext(beans.record, courseId, unitId, studyPlanId, unitDetail.summary, _isUnitFree)
                    onStartAnswerQuestion(context,true)
                }

                override fun onError(errorResult: ErrorResult) {
                    _isLoading.value = false
                    _errorMessage.value = errorResult.msg
                }

                override fun onEnd() {
                    _isLoading.value = false
                }
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every pending request but leaves the container usable, so onDestroy and
        // onCleared can both run without error.
        compositeDisposable.clear()
    }

    fun onDestroy() {
        // Cancels pending requests on the view's destroy, which may happen before the ViewModel
        // itself is cleared.
        compositeDisposable.clear()
    }
}
