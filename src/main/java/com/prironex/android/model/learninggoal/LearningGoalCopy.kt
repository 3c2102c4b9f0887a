/*
 * Turns goal numbers into the Chinese copy for the learning-goal dialog and status area. estimate
 * passes its inputs to LearningGoalEstimate.estimate. It then builds a multi-colored SpannedString
 * one segment at a time through appendColored, choosing a color, qualifier and remark from the
 * rounded reach rate. The other functions format plain strings from scores the caller supplies. A
 * Context is needed only to resolve color resources.
 */
package com.prironex.android.model.learninggoal

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.prironex.android.R
import com.prironex.android.model.proficiency.getDifficulty

import java.util.Locale

/**
 * 学习目标弹窗 / 状态区的按钮与提示文案。
 */
object LearningGoalCopy {

    /** 锁定按钮 */
    const val LOCKED_BUTTON = "我一定能做到！"

    /** 结束日期早于今日的校验文案 */
    const val END_DATE_TOO_EARLY = "计划完成日期不能早于今日"

    /** 锁定气泡文案：起始分数 / 计划天数 / 目标分数 */
    fun lockedMessage(startScore: Int, plannedDays: Int, targetScore: Int): String =
        "起始${startScore}分，冲刺目标：${plannedDays}天达到${targetScore}分！\n可栗AI已为你规划最佳提升路径，" +
            "跟着首页AI情景课学习计划稳步学，提分更高效！"

    /** 已锁定状态区标题 */
    const val LOCKED_TITLE = "目标锁定，开始冲刺！"

    /** 目标不可达时的评估文案 */
    const val UNREACHABLE = "目标太高，难以达成，建议下调目标分数。"

    /**
     * 目标评估：不可达时给出提示；否则给出同水平学员达到目标的平均天数，
     * 以及在所设天数内的达成率（按达成率分三档：低→「仅约」+红、中→「约」+黄、高→「约」+品牌色）。
     */
    fun estimate(
        context: Context,
        start: Double,
        target: Int,
        days: Int,
        config: LearningGoalEstimateConfig,
    ): CharSequence {
        val result = LearningGoalEstimate.estimate(start, target.toDouble(), days, config)
        val plain = ContextCompat.getColor(context, R.color.secondary_text_color)
        val strong = ContextCompat.getColor(context, R.color.primary_text_color)
        val brand = ContextCompat.getColor(context, R.color.brand_color)   // 目标分强调色
        // An unreachable result returns only the gray warning, so no days or rate are shown for
        // it.
        if (result.unreachable) {
            return SpannableStringBuilder().apply {
                appendColored(plain, UNREACHABLE)
            }.let { SpannedString(it) }
        }
        // Days are rounded to a whole number, so 12.6 becomes 13. daysToTarget is null only for
        // unreachable results, which already returned above.
        val daysToTarget = result.daysToTarget?.let { kotlin.math.round(it).toInt() } ?: 0
        val reachRatePct = kotlin.math.round(result.reachRate * 100).toInt()
        // Tiers use the rounded percentage: 28 is under 30 and gets red with 仅约, 55 gets yellow,
        // and 70 or more gets the brand color.
        val (tierRes, tierQualifier, tierRemark) = when {
            reachRatePct < 30 -> Triple(R.color.app_red, "仅约", "挑战难度较高")
            reachRatePct < 70 -> Triple(R.color.app_yellow, "约", "挑战难度适中")
            else -> Triple(R.color.brand_color, "约", "挑战较轻松")
        }
        val tier = ContextCompat.getColor(context, tierRes) // 达成概率分档：低=红 中=黄 高=品牌色
        // Segments are appended in reading order, each with its own color span, and the builder is
        // then copied into an immutable SpannedString.
        return SpannableStringBuilder().apply {
            appendColored(plain, "和你水平相近的学员：\n达到")
            appendColored(brand, "${target}分")
            appendColored(plain, "平均需")
            appendColored(strong, "${daysToTarget}天")
            appendColored(plain, "\n${tierQualifier}")
            appendColored(tier, "${reachRatePct}%")
            appendColored(plain, "的人可在")
            appendColored(strong, "${days}天")
            appendColored(plain, "内完成，${tierRemark}。")
        }.let { SpannedString(it) }
    }

    /**
     * Appends text with a foreground color span covering only that text, and returns the builder
     * so calls can be chained.
     */
    private fun SpannableStringBuilder.appendColored(color: Int, text: String): SpannableStringBuilder =
        append(text, ForegroundColorSpan(color), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

    /** 目标分数脚注：「{分}分为CEFR {级}级，较当前需提升{n}分，该分段{描述}」。 */
    fun targetCaption(target: Int, current: Int): String {
        val band = target.toFloat().getDifficulty()
        val delta = target - current
        // Target 600 against current 550 gives 较当前需提升50分; target 500 against 550 reports being 50
        // points below.
        val diffText = if (delta > 0) "较当前需提升${delta}分" else if (delta == 0) "与当前分数相同" else "已低于当前分数${-delta}分"
        // 描述补齐结尾的「。」
        val description = band.description.orEmpty().let { if (it.endsWith("。")) it else "$it。" }
        return "${target}分为CEFR ${band.level}级，${diffText}，该分段$description"
    }

    /** 当前分数变化行：升则报提升分数 +「目标已完成N%」（封顶 100%）；降则报下降分数，目标完成记为 0%。 */
    fun scoreChangeLine(delta: Int, progress: Int): String =
        if (delta < 0) "当前分数下降${-delta}分，目标已完成0%"
        else "当前已提升${delta}分，目标已完成${minOf(progress, 100)}%"

    /** 平均每日需提分文案：为 0 时「0分」，否则保留 1 位小数（如 3.6分）。 */
    fun dailyNeed(value: Double): String =
        if (value == 0.0) "0分" else "${String.format(Locale.US, "%.1f", value)}分"

    const val UNAVAILABLE = "学习目标暂不可用"
}
