/*
 * Provides a bottom sheet for creating, editing or abandoning a learning goal, driven by a
 * snapshot read from LearningGoalStore when the sheet is built. The companion show checks that the
 * store can supply every value init depends on, then init derives start, latest and target scores,
 * a score rule and a day count. A chart, a slider and two stepper cards all funnel edits through
 * setTarget, changeScore or changeDays, and each of these re-renders every view from the two
 * mutable fields. Saving or abandoning calls the store's api, refreshes the store, then dismisses
 * and opens a follow-up dialog; an isSaving flag keeps requests from overlapping.
 */
package com.prironex.android.activity.proficiency.learninggoal

import android.content.Context
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.databinding.DialogLearningGoalEditorBinding
import com.prironex.android.dialog.BottomSheetDialog
import com.prironex.android.dialog.CommonAlertDialog
import com.prironex.android.dialog.LearningGoalPosterAlertDialog
import com.prironex.android.model.learninggoal.LearningGoal
import com.prironex.android.model.learninggoal.LearningGoalCalendar
import com.prironex.android.model.learninggoal.LearningGoalCopy
import com.prironex.android.model.learninggoal.LearningGoalEstimate
import com.prironex.android.model.learninggoal.LearningGoalEstimateConfig
import com.prironex.android.model.learninggoal.LearningGoalScoreRule
import com.prironex.android.model.learninggoal.LearningGoalStore
import com.prironex.android.model.learninggoal.request.CreateLearningGoalEnvelope
import com.prironex.android.model.learninggoal.request.UpdateLearningGoalEnvelope
import com.prironex.android.utils.ToastUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The constructor is private, so show is the only way in, and its checks are what keep the
 * checkNotNull calls in init from throwing.
 */
internal class LearningGoalEditorSheet private constructor(context: Context) : BottomSheetDialog(context) {
    private val binding = DialogLearningGoalEditorBinding.inflate(layoutInflater)
    private val disposables = CompositeDisposable()
    /**
     * These fields are read once from the store snapshot in init and never change afterwards, so
     * later store updates do not reach an open sheet.
     */
    private val config: LearningGoalEstimateConfig
    private val goal: LearningGoal?
    private val isEdit: Boolean get() = goal != null
    private val startScore: Int
    private val latestScore: Int
    private val startDate: String
    private val rule: LearningGoalScoreRule
    /**
     * The only mutable inputs; render reads both, so each change must be followed by render.
     */
    private var targetScore: Int = 0
    private var plannedDays: Int = 0
    /**
     * Recomputed on every read from startDate and plannedDays, so it follows changeDays without
     * being stored.
     */
    private val endDate: String? get() = LearningGoalCalendar.endDate(startDate, plannedDays)
    /**
     * Compares the end date and today as strings, lexicographically; no end date counts as not
     * past.
     */
    private val endDateIsPast: Boolean get() = endDate?.let { it < LearningGoalCalendar.today() } ?: false
    private fun roundedScore(start: Int, days: Int) = LearningGoalEstimate.roundedScoreAfterDays(start.toDouble(), days, config)
    private var isSaving = false

    companion object {
        fun show(activity: FragmentActivity) {
            val currentState = LearningGoalStore.snapshotValue()
            // Rejects a missing config, a missing snapshot, an unassessed user, or a state that
            // has neither a goal nor current progress, because init needs all of them.
            if (LearningGoalStore.config == null || currentState == null || !currentState.assessed || (currentState.goal == null && currentState.current == null)) {
                ToastUtils.showShort(activity, "学习目标暂不可用")
                return
            }
            LearningGoalEditorSheet(activity).show()
        }

        private const val DEFAULT_DAYS = 15
        private const val MIN_DAYS = 3
        private const val MAX_DAYS = 90
        private const val MIN_SCORE_DAYS = 5
    }

    init {
        setContentView(binding.root)
        val currentState = checkNotNull(LearningGoalStore.snapshotValue())
        config = checkNotNull(LearningGoalStore.config)
        // Prefers the goal's own current progress and falls back to the state's current progress;
        // show has already ruled out both being null.
        val progress = checkNotNull(currentState.goal?.current ?: currentState.current)
        goal = currentState.goal
        startScore = currentState.goal?.start?.score ?: progress.score
        latestScore = currentState.goal?.current?.score ?: progress.score
        startDate = currentState.goal?.startDate ?: LearningGoalCalendar.today()
        // The score rounded after MIN_SCORE_DAYS days from the start score serves as the lowest
        // target the rule accepts.
        val minimumRaise = roundedScore(startScore, MIN_SCORE_DAYS)
        rule = LearningGoalScoreRule(
            minimumRaise,
            if (currentState.goal != null) latestScore else null,
            currentState.goal != null,
            minimumRaise
        )
        // A stored target below minimumRaise is lifted to it; with no goal, the estimate for
        // DEFAULT_DAYS from the start score is used as the default.
        targetScore = maxOf(
            currentState.goal?.target?.score ?: roundedScore(startScore, DEFAULT_DAYS),
            minimumRaise
        )
        plannedDays = currentState.goal?.plannedDays ?: DEFAULT_DAYS
        setupViews()
        render()
    }

    /**
     * The chart and the slider both report through setTarget, so either control snaps its value to
     * the rule.
     */
    private fun setupViews() = binding.run {
        ClickUtils.applySingleDebouncing(close) { dismiss() }
        ClickUtils.applySingleDebouncing(save) { this@LearningGoalEditorSheet.save() }
        ClickUtils.applySingleDebouncing(delete) { confirmAbandon() }
        delete.isVisible = isEdit
        chart.showsAxis = false
        chart.setCdfLt(config.cdfLt)
        chart.setMarkers(markers())
        chart.onTargetChanged = ::setTarget
        slider.setBlockedRanges(blockedRanges())
        slider.onScoreChanged = ::setTarget
        scoreCard.setup("目标分数", "分") { delta -> changeScore(delta) }
        daysCard.setup("计划完成天数", "天") { delta -> changeDays(delta) }
    }

    /**
     * The current-score marker appears only when editing, because before a goal exists the start
     * and current scores are the same.
     */
    private fun markers(): List<ScoreDistributionMarker> {
        val result = mutableListOf(marker(startScore, "起始${startScore}分", ScoreDistributionMarker.Role.START))
        result += marker(targetScore, "目标${targetScore}分", ScoreDistributionMarker.Role.TARGET)
        if (isEdit) {
            result += marker(latestScore, "当前${latestScore}分", ScoreDistributionMarker.Role.CURRENT)
        }
        return result
    }

    private fun marker(score: Int, title: String, role: ScoreDistributionMarker.Role) =
        ScoreDistributionMarker(score, title, ScoreDistributionMarker.detailFor(score), role)

    /**
     * Traced with minimumScore 40, latestScore 45 and minimumRaise 50, this returns 0 until 40 and
     * 46 until 50. The second range is added only when scores at or below the latest are allowed
     * and the latest is below minimumRaise.
     */
    private fun blockedRanges(): List<IntRange> {
        val ranges = mutableListOf<IntRange>()
        if (rule.minimumScore > 0) ranges += 0 until rule.minimumScore
        val latest = rule.latestScore
        if (rule.allowsAtOrBelowLatest && latest != null && latest < rule.minimumRaise) {
            val blockedStart = maxOf(latest + 1, rule.minimumScore)
            if (blockedStart < rule.minimumRaise) ranges += blockedStart until rule.minimumRaise
        }
        return ranges
    }

    /**
     * Every view is redrawn from targetScore and plannedDays, so they can never show different
     * values.
     */
    private fun render() {
        binding.chart.setTargetScore(targetScore)
        binding.slider.setScore(targetScore)
        binding.scoreCard.render(targetScore, LearningGoalCopy.targetCaption(targetScore, latestScore))
        binding.daysCard.render(plannedDays, LearningGoalCopy.estimate(context, startScore.toDouble(), targetScore, plannedDays, config), dateLine())
    }

    private fun dateLine(): String {
        // With no computable end date, the date line is blank instead of a half range.
        val end = endDate ?: return ""
        val base = "${LearningGoalCalendar.monthDay(startDate)}～${LearningGoalCalendar.monthDay(end)}"
        return if (endDateIsPast) "$base（已超时）" else base
    }

    private fun setTarget(value: Int) {
        targetScore = rule.nearest(value)
        render()
    }

    private fun changeScore(delta: Int) {
        targetScore = rule.stepped(targetScore, delta)
        render()
    }

    private fun changeDays(delta: Int) {
        val value = plannedDays + delta
        // Going below MIN_DAYS is always refused, but MAX_DAYS is enforced only on increases. For
        // example, 90 plus 1 is refused, while a stored plan above 90 can still be shortened.
        if (value < MIN_DAYS || (delta > 0 && value > MAX_DAYS)) return
        // When editing, shortening is refused if the new end date would fall before today;
        // lengthening is never checked here.
        if (isEdit && delta < 0) {
            val end = LearningGoalCalendar.endDate(startDate, value)
            if (end != null && end < LearningGoalCalendar.today()) {
                ToastUtils.showShort(context, "计划完成日期不能早于今日")
                return
            }
        }
        plannedDays = value
        render()
    }

    private fun save() {
        // An edited goal whose end date has already passed cannot be saved until its days are
        // extended.
        if (isEdit && endDateIsPast) {
            ToastUtils.showShort(context, "计划完成日期不能早于今日")
            return
        }
        // The reachability check applies only to new goals or edits that raise the target above
        // the latest score, so lowering a target is always allowed.
        val isTargetRaise = !isEdit || targetScore > latestScore
        val unreachable = LearningGoalEstimate.estimate(startScore.toDouble(), targetScore.toDouble(), plannedDays, config).unreachable
        if (isTargetRaise && unreachable) {
            ToastUtils.showShort(context, "目标太高，难以达成，建议下调目标分数。")
            return
        }
        // Checked after validation so that a rejected attempt never blocks a later one; the flag
        // is set only once a request exists.
        if (isSaving) return
        // Both calls are mapped to Unit so a single subscribe serves both. Edit sends the end
        // date, while create sends the day count.
        val request: Observable<Unit> = if (isEdit) {
            val end = endDate ?: return
            LearningGoalStore.getApi().updateLearningGoal(UpdateLearningGoalEnvelope.Request(targetScore, end)).map {}
        } else {
            LearningGoalStore.getApi().createLearningGoal(CreateLearningGoalEnvelope.Request(targetScore, plannedDays)).map {}
        }
        isSaving = true
        // The submitted values are copied here so the locked alert shows what was sent.
        val start = startScore
        val days = plannedDays
        val target = targetScore
        // The first callback clears isSaving on failure; on success the flag is cleared only after
        // the store refresh finishes.
        request.subscribeWithToast(context, disposables, { isSaving = false }) {
            LearningGoalStore.refresh {
                isSaving = false
                dismiss()
                showLockedAlert(start, days, target)
            }
        }
    }

    private fun showLockedAlert(start: Int, days: Int, target: Int) {
        CommonAlertDialog.show(
            context = context,
            title = "目标锁定，开始冲刺！",
            desc = LearningGoalCopy.lockedMessage(start, days, target),
            confirmText = "我一定能做到！",
            iconResId = R.drawable.ic_streak_winning
        )
    }

    private fun confirmAbandon() {
        CommonAlertDialog.show(
            context = context,
            title = "确定放弃该学习目标？",
            desc = "放弃目标后，会产生相应记录，然后可以基于当前分数重新设定学习目标。",
            confirmText = "我不放弃",
            cancelText = "放弃目标",
            iconResId = R.mipmap.talk_warning,
            onCancel = ::abandon
        )
    }

    private fun abandon() {
        // The start date is saved before the request so the poster dialog receives it after the
        // store refresh.
        if (isSaving) return
        val kept = startDate
        isSaving = true
        LearningGoalStore.getApi().abandonLearningGoal().subscribeWithToast(context, disposables, {
            isSaving = false
        }) { response ->
            LearningGoalStore.refresh {
                isSaving = false
                dismiss()
                LearningGoalPosterAlertDialog(context, response.poster, kept, true).show()
            }
        }
    }

    override fun dismiss() {
        // Clearing the disposables drops any request still in flight, so its callbacks will not
        // touch a dismissed sheet.
        disposables.clear()
        super.dismiss()
    }
}
