/*
 * Builds motivational Chinese text for a learning challenge from counts of days, weeks or
 * remaining days. Most figures come from logistic curves, either through sigmoidVariant or written
 * inline; the surpass figure uses a clamped logarithm instead, and the results are formatted into
 * plain strings. The two continueChallenge methods return a SpannableString and bold each
 * percentage by finding it in the text they built. Only the fixed slogans and rates are kept; each
 * call works out its figures afresh.
 */
package com.prironex.android.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import kotlin.math.exp

/**
 * @Description Review进度激励机制字段信息
 */
object ChallengeMotivation {

    /**
     * Fixed slogans; nothing in this object reads them.
     */
    val allSupervisorSlogans: List<String> = listOf(
        "一天不学习，连胜就归零!",
        "你在超越昨天的自己!",
        "学习不是天赋，是坚持!",
        "你正在变得更好",
        "完美的一天，从学习开始!",
        "🔥 你比你想象的更强大!",
        "🔥 你的潜力，超乎你的想象!",
        "相信自己，你能行!",
        "看，那个坚持学习的你，简直在发光！"
    )

    // 基础成功率数据结构
    private const val continueRate = 87     // 继续挑战用户占比 87%
    private const val successRate = 92      // 高达 92% 的成功率

    /**
     * Sigmoid变体函数 - 适用于需要调整中心点和陡峭度的场景
     * @param x 输入值（如天数、周数）
     * @param maxVal 最大影响值
     * @param steepness 陡峭度（值越大变化越剧烈）
     * @param midpoint 中心点（x值）
     * @return 计算结果
     */
    private fun sigmoidVariant(x: Double, maxVal: Double = 100.0, steepness: Double = 0.1, midpoint: Double = 50.0): Double {
        // Logistic curve that equals maxVal/2 when x equals midpoint, and tends to 0 below that
        // point and to maxVal above it; the defaults give 50 at x=50.
        return maxVal / (1 + exp(-steepness * (x - midpoint)))
    }

    /**
     * 根据挑战天数计算超越百分比
     * @param days 挑战天数
     * @return 超越百分比文案
     */
    fun daysSurpassPercentage(days: Int): String {
        if (days <= 0) return "开始挑战，超越自己！"

        // 使用自然对数ln(days)，增长平缓；并设置上下限，避免极端值

        val x = kotlin.math.ln(days.toDouble() + 1) // 加1避免ln(1)=0导致常数项问题
        // For days=7, ln 8 is about 2.079, so 16.8*2.079-8 is about 26.9; days=1 gives about 3.6,
        // which the clamp raises to 5.0, and from about 615 days the result passes 99.9 and is
        // capped.
        val baseSurpassPercentage = 16.8 * x - 8.0

        // 限定最大最小值
        val surpassPercentage = baseSurpassPercentage.coerceIn(5.0, 99.9)

        return "已坚持${days}天，你已超越${"%.1f".format(surpassPercentage)}%的挑战者"
    }

    /**
     * 计算学习效率提升多少
     * @param days 挑战天数
     * @return 提升效率文案
     */
    fun learningEfficiencyBoost(days: Int): String {
        // 使用Sigmoid变体，初期缓慢增长，中期快速，后期放缓
        // efficiencyBoost = 150 / (1 + exp(-0.012 * (x - 150)))
        val efficiencyBoost = sigmoidVariant(days.toDouble(), maxVal = 150.0, steepness = 0.012, midpoint = 150.0)

        // With no guard for zero, days=0 still gives about 21 (150/(1+e^1.8)), and days=150 gives
        // 75.
        return "坚持${days}天，预计学习效率提升${"%.0f".format(efficiencyBoost)}%"
    }

    /**
     * 计算完成率提升多少
     * @param remainingDays 剩余挑战天数
     * @return 提升效率文案
     */
    fun completionRateBoost(remainingDays: Int): String {
        if (remainingDays <= 0) return "今天完成挑战，成功率将达到100%！"

        // 使用递减的Sigmoid函数，剩余天数越多提升越小
        val remainingFactor = remainingDays.toDouble()
        // This falls as remainingDays grows and stays below 50: 1 day gives about 32, 3 days gives
        // 25 and 10 days about 5.
        val completionRateBoost = 50.0 / (1 + exp(0.3 * (remainingFactor - 3)))

        return "再坚持${remainingDays}天，挑战完成率预计提升${"%.0f".format(completionRateBoost)}%"
    }


    /**
     * 计算提升的流利度
     * @param days 挑战天数
     * @return 流利度提升文案
     */
    fun fluencyImprovement(days: Int): String {
        // 使用Sigmoid函数模拟学习曲线
        // fluencyImprovement = 120 / (1 + exp(-0.01 * (x - 150)))
        val baseImprovement = sigmoidVariant(days.toDouble(), maxVal = 120.0, steepness = 0.01, midpoint = 150.0)
        // At days=150 the base is 60, so the text reads 51-69%.
        val lowerBound = baseImprovement * 0.85   // 下限为运行值的85%
        val upperBound = baseImprovement * 1.15   // 上限为运行值的115%

        return "坚持${days}天，预计口语流畅度提升${"%.0f".format(lowerBound)}-${"%.0f".format(upperBound)}%"
    }

    /**
     * 计算提升的自信度
     * @param days 挑战天数
     * @return 自信度提升文案
     */
    fun confidenceBoost(days: Int): String {
        // 使用Sigmoid变体，前期增长、后期趋于稳定
        val confidenceBoost = sigmoidVariant(days.toDouble(), maxVal = 130.0, steepness = 0.015, midpoint = 120.0)

        // At 120 days this gives 65.
        return "坚持${days}天，开口自信度平均提升${"%.0f".format(confidenceBoost)}%"
    }

    fun continueChallengeBasic(): SpannableString {
        // The text begins with the continue rate, so its bold span can start at index 0.
        val basicText = "$continueRate%用户继续挑战，成功率高达$successRate%"
        val spannableString = SpannableString(basicText)

        // 加粗"87%"
        val continueRateSuffix = "$continueRate%"
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            continueRateSuffix.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 加粗"92%"
        val successRateIndex = basicText.indexOf("${successRate}%")
        // indexOf takes the first "92%" match, which is the success rate only as long as the two
        // rates differ.
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            successRateIndex,
            successRateIndex + "${successRate}%".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }

    fun continueChallengeWeekly(currentWeek: Int): SpannableString {
        // 使用Sigmoid递减函数，模拟周数越多成功率下降的曲线
        // weeklyVariation = 63 / (1 + exp(0.08 * (x - 15))) + 13
        val x = currentWeek.toDouble()

        // 加13作为下限，保证值不会过小
        val weeklyVariation = (63.0 / (1 + Math.exp(0.08 * (x - 15))) + 13.0).toInt()

        // toInt truncates, so week 0 gives 61 and week 15 gives 44 (63/2+13=44.5); large weeks
        // approach 13.
        val baseText = "$continueRate%用户继续挑战，第${currentWeek + 1}周比第${currentWeek}周容易坚持${weeklyVariation}%"
        val spannableString = SpannableString(baseText)

        // 加粗"87%"
        val firstRateSuffix = "$continueRate%"
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            firstRateSuffix.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 加粗动态值
        val weekVariationStr = "$weeklyVariation%"
        // The value never exceeds 75, so it cannot equal the leading 87, and the first match of
        // "N%" is the dynamic figure.
        val variationIndex = baseText.indexOf(weekVariationStr)
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            variationIndex,
            variationIndex + weekVariationStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }
}
