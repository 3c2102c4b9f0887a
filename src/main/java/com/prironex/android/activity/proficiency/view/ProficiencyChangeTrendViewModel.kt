/*
 * Builds the data for a proficiency trend chart, filtered by a day range (7, 30 or 90) and a score
 * dimension. loadData fetches the range's daily stats and today's change report in parallel. It
 * caches the stats and publishes the report, then updatePoints turns the cached stats into
 * AbilityPoint entries. The series is framed by a point at the range start and, when needed, one
 * at today's midnight. Changing the day filter refetches, while changing the dimension only
 * rebuilds points from the cache. Values are written with setValue, so these methods must run on
 * the main thread.
 */
package com.prironex.android.activity.proficiency.view

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.prironex.android.activity.proficiency.context.ProficiencyAssessmentContext
import com.prironex.android.model.DataCenter
import com.prironex.android.model.DateRange
import com.prironex.android.model.proficiency.UserLanguageProficiency
import com.prironex.android.model.proficiency.getCefrLevel
import com.prironex.android.model.proficiency.change.DailyProficiencyChangeStat
import com.prironex.android.model.proficiency.change.DayProficiencyChangeHistory
import com.prironex.android.model.proficiency.change.ProficiencyChangeReport
import com.prironex.android.model.proficiency.change.request.GetProficiencyChangedReportEnvelope
import com.prironex.android.network.ApiError
import com.prironex.android.network.ProficiencyAssessmentApi
import com.prironex.android.utils.TimeUtils
import com.prironex.android.utils.ToastUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

class ProficiencyChangeTrendViewModel(val context: Context) : ViewModel() {
    
    // 日期过滤选项
    val dateFilters = listOf(7, 30, 90)
    
    // 维度过滤
    val dimensions = Dimension.entries
    
    // LiveData
    private val _selectedDateFilter = MutableLiveData<Int?>(7)
    val selectedDateFilter: LiveData<Int?> = _selectedDateFilter
    
    private val _selectedDimensionFilter = MutableLiveData<Dimension?>(Dimension.OVERALL)
    val selectedDimensionFilter: LiveData<Dimension?> = _selectedDimensionFilter
    
    private val _abilityPoints = MutableLiveData<List<AbilityPoint>>(emptyList())
    val abilityPoints: LiveData<List<AbilityPoint>> = _abilityPoints

    private val _dailyChange = MutableLiveData<ProficiencyChangeReport?>()
    val dailyChange: LiveData<ProficiencyChangeReport?> = _dailyChange
    
    // 内部数据
    private var stats: List<DailyProficiencyChangeStat> = emptyList()
    private val compositeDisposable = CompositeDisposable()

    init {
        // The view creates this model directly, outside any ViewModelStore, so it is cleared when
        // the hosting screen is destroyed.
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) onCleared()
        })
    }

    companion object {
        /**
         * Shared by every instance; the API object comes from ProficiencyAssessmentContext.
         */
        val api: ProficiencyAssessmentApi = ProficiencyAssessmentContext.retrofit
    }

    // 获取当前日期范围
    fun getCurrentDateRange(): Pair<Date, Date> {
        // Both ends are local midnights: the end is today's 00:00, not the current moment, and the
        // start is a whole number of 24-hour spans earlier.
        val daysDelta = _selectedDateFilter.value ?: 7
        val currentTimestamp = System.currentTimeMillis()
        
        // 将获取当前日期的时间置为当前日期的0时0分
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTimestamp
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        
        val startTimestamp = calendar.timeInMillis
        val endTimestamp = calendar.timeInMillis
        
        // Example: with the 90-day filter, start is today's midnight minus 90 × 86,400,000 ms; the
        // Long literal keeps this product, which exceeds the Int range, from overflowing.
        val startOnDate = Date(startTimestamp - daysDelta * 1000L * 60 * 60 * 24)
        val endOnDate = Date(endTimestamp)
        
        return Pair(startOnDate, endOnDate)
    }
    
    // 设置日期过滤
    fun setDateFilter(days: Int) {
        // Only a real change triggers a network reload; picking the current filter again does
        // nothing.
        if (_selectedDateFilter.value != days) {
            _selectedDateFilter.value = days
            loadData()
        }
    }
    
    // 设置维度过滤
    fun setDimensionFilter(dimension: Dimension) {
        if (_selectedDimensionFilter.value != dimension) {
            _selectedDimensionFilter.value = dimension
            // No refetch is needed, because every dimension's score is already in the cached
            // stats.
            updatePoints()
        }
    }
    
    // 加载数据
    fun loadData() {
        // Disposing any earlier in-flight request first means a slower response for a previous
        // range cannot overwrite the newer one.
        compositeDisposable.clear()
        val (startOnDate, endOnDate) = getCurrentDateRange()
        val dto = DateRange(
            TimeUtils.getDateToString2(startOnDate.time),
            TimeUtils.getDateToString2(endOnDate.time)
        )
        
        val reportRequest = GetProficiencyChangedReportEnvelope.Request(dto)
        val reportObservable = api.getProficiencyChangedReport(reportRequest)
            .subscribeOn(Schedulers.io())
        val changeObservable = api.getTodayProficiencyChangeReport()
            .subscribeOn(Schedulers.io())
        
        // zip subscribes to both requests, which run on the IO scheduler, and emits once each has
        // produced a response; if either fails, the error branch runs instead.
        val disposable = Observable.zip(
            reportObservable,
            changeObservable
        ) { reportResp, changeResp ->
            Pair(reportResp.stats, changeResp.report)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (statsData, dailyChangeData) ->
                    stats = statsData
                    // The report is published before updatePoints runs, and updatePoints reads
                    // only stats, so the two LiveData values change in that order.
                    _dailyChange.value = dailyChangeData
                    updatePoints()
                },
                { error ->
                    ToastUtils.showShort(this.context, ApiError.handleError(error).msg)
                    // On failure the chart and report are cleared, but the stats field keeps
                    // whatever the last successful load stored, so a later dimension change
                    // redraws from it.
                    _abilityPoints.value = emptyList()
                    _dailyChange.value = null
                }
            )
        
        compositeDisposable.add(disposable)
    }
    
    // 更新能力点
    private fun updatePoints() {
        val days = _selectedDateFilter.value ?: 7
        val dimension = _selectedDimensionFilter.value ?: Dimension.OVERALL

        // 检测日期范围
        val dateRange = getCurrentDateRange()
        val startAnchor = dateRange.first
        val endAnchor = dateRange.second
        
        val startTime = startAnchor.time
        val user = DataCenter.getInstance().user
        // registerTimestamp is in seconds, hence the × 1000; without a user it falls back to the
        // range start.
        val registerTime = user?.registerTimestamp?.toLong()?.times(1000) ?: startAnchor.time
        
        val newPoints = mutableListOf<AbilityPoint>()
        
        // stats is taken to be in ascending day order, so the first entry is the earliest and the
        // last the most recent.
        val earliestStat = stats.firstOrNull()
        
        // Case one: the earliest stat is on or before the range start, so its score stands for the
        // value at the start and is drawn there. Otherwise a default-proficiency point is drawn at
        // the start, noting the register date, followed by the earliest stat at its own day if one
        // exists.
        if (earliestStat != null && earliestStat.dayTimestamp * 1000L <= startTime) {
            val stat = earliestStat
            val abilityPoint = AbilityPoint(
                date = Date(startTime),
                score = currentStatDimensionScore(stat.proficiency, dimension),
                isAssessment = checkStatHasAssessment(stat),
                label = "${days}天之前",
                timeNotesTitle = TimeUtils.formatDate(stat.dayTimestamp * 1000L),
                timeNotes = statTimeNotes(stat, dimension)
            )
            newPoints.add(abilityPoint)
        } else {
            // 添加注册日期初始点
            val initialPoint = AbilityPoint(
                date = Date(startTime),
                score = currentStatDimensionScore(UserLanguageProficiency.default, dimension),
                isAssessment = false,
                label = "${days}天之前",
                timeNotesTitle = "${TimeUtils.formatDate(registerTime)}（注册日期）",
                timeNotes = listOf(initialChangeFromTimeNote(registerTime))
            )
            newPoints.add(initialPoint)
            
            // 添加最早的实际测试点
            earliestStat?.let { stat ->
                val point = AbilityPoint(
                    date = Date(stat.dayTimestamp * 1000L),
                    score = currentStatDimensionScore(stat.proficiency, dimension),
                    isAssessment = checkStatHasAssessment(stat),
                    label = getLabelForDate(stat.dayTimestamp * 1000L),
                    timeNotesTitle = TimeUtils.formatDate(stat.dayTimestamp * 1000L),
                    timeNotes = statTimeNotes(stat, dimension)
                )
                newPoints.add(point)
            }
        }
        
        // 添加后续的测试点
        val remainingStats = if (earliestStat != null && newPoints.size > 1) {
            stats.drop(1) // 如果已经添加了最早的统计点，直接跳过
        } else {
            stats.drop(1.coerceAtMost(stats.size)) // 否则跳过第一个统计点（如有）
        }
        
        for (stat in remainingStats) {
            val point = AbilityPoint(
                date = Date(stat.dayTimestamp * 1000L),
                score = currentStatDimensionScore(stat.proficiency, dimension),
                isAssessment = checkStatHasAssessment(stat),
                label = getLabelForDate(stat.dayTimestamp * 1000L),
                timeNotesTitle = TimeUtils.formatDate(stat.dayTimestamp * 1000L),
                timeNotes = statTimeNotes(stat, dimension)
            )
            newPoints.add(point)
        }
        
        // 检查最终结束点
        val lastStat = stats.lastOrNull()
        // -1 cannot equal a midnight timestamp, so a missing last stat always counts as differing
        // from the end anchor.
        val lastDate = lastStat?.let { stat -> stat.dayTimestamp.toLong() * 1000 } ?: -1L
        
        // 直接检查并添加最终结束点（如果需要）
        if (stats.isEmpty() || lastDate != endAnchor.time) {
            // Only the note's time uses the later of registration and today's midnight; the point
            // itself is always dated at today's midnight.
            val finalPointTime = if (registerTime > endAnchor.time) registerTime else endAnchor.time
            val finalScore = currentStatDimensionScore(lastStat?.proficiency ?: UserLanguageProficiency.default, dimension)
            
            val finalPoint = AbilityPoint(
                date = Date(endAnchor.time),
                score = finalScore,
                isAssessment = false,
                label = getLabelForDate(endAnchor.time),
                timeNotesTitle = TimeUtils.formatDate(endAnchor.time),
                timeNotes = listOf(if (lastStat == null) initialChangeToTimeNote(finalPointTime) else scoreTimeNote(finalPointTime, "预估分值", finalScore))
            )
            newPoints.add(finalPoint)
        }
        
        _abilityPoints.value = newPoints
    }
    
    /**
     * The when is exhaustive over Dimension, so adding a dimension fails to compile until a branch
     * is added here.
     */
    private fun currentStatDimensionScore(proficiency: UserLanguageProficiency, dimension: Dimension): Float {
        return when(dimension) {
            Dimension.OVERALL -> proficiency.overallScore
            Dimension.LISTENING -> proficiency.listeningAbility
            Dimension.SPEAKING -> proficiency.speakingAbility
            Dimension.READING -> proficiency.readingAbility
            Dimension.WRITING -> proficiency.writingAbility
        }
    }
    
    // 检查统计数据中是否有评估
    private fun checkStatHasAssessment(stat: DailyProficiencyChangeStat): Boolean {
        // True when any history entry of the day is an assessment; such points are flagged
        // isAssessment.
        return stat.dayChangeHistory.isNotEmpty() && stat.dayChangeHistory.any {
            it.event == DayProficiencyChangeHistory.Event.PROFICIENCY_ASSESSMENT
        }
    }
    
    // 获取统计数据的时间注释
    private fun statTimeNotes(stat: DailyProficiencyChangeStat, dimension: Dimension): List<String> {
        // One note per history entry, kept in list order.
        return stat.dayChangeHistory.map { mapDayChangeHistoryToTimeNote(it, dimension) }
    }
    
    // 映射变更历史到时间注释
    private fun mapDayChangeHistoryToTimeNote(item: DayProficiencyChangeHistory, dimension: Dimension): String {
        val eventStr = when(item.event) {
            DayProficiencyChangeHistory.Event.PROFICIENCY_ASSESSMENT -> "能力测评"
            DayProficiencyChangeHistory.Event.ESTIMATED_SCORE -> "预估分值"
        }
        return scoreTimeNote(item.time * 1000L, eventStr, currentStatDimensionScore(item.proficiency, dimension))
    }

    private fun scoreTimeNote(time: Long, eventStr: String, score: Float): String {
        // Example: a score of 312.8 shows as its CEFR level from getCefrLevel followed by (312),
        // since toInt truncates.
        return "${TimeUtils.getDateCoverStringHHMM(time)} $eventStr: ${score.getCefrLevel().rawValue}(${score.toInt()})"
    }
    
    // 初始变更时间注释
    private fun initialChangeFromTimeNote(registerTimestamp: Long): String {
        // The level and score in this text are fixed and do not depend on the selected dimension.
        return "${TimeUtils.getDateCoverStringHHMM(registerTimestamp)} 初始分值: A2(300)"
    }
    
    // 结束时变更注释
    private fun initialChangeToTimeNote(date: Long): String {
        return "${TimeUtils.getDateCoverStringHHMM(date)} 预估分值: A2(300)"
    }
    
    // 获取日期标签
    private fun getLabelForDate(time: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val month = calendar.get(Calendar.MONTH) + 1 // Calendar.MONTH是0-based
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Month and day are not zero-padded: March 5 becomes 3.5.
        return "${month}.${day}"
    }

    /**
     * Also reached from the lifecycle observer in init on ON_DESTROY.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

}
