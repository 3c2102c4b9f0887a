/*
 * Estimates how feasible a score goal is, using no shared state. Scores map onto an increasing
 * potential curve. fairDelta measures the improvement between two scores on that curve, and
 * fairDeltaInverse turns a gain back into the lowest score that reaches it. Gain grows linearly
 * with days under three quantile coefficient sets. estimate combines them into a predicted score,
 * the days needed at median pace, and a reach probability.
 */
package com.prironex.android.model.learninggoal

import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.math.sqrt

/**
 * 学习目标弹窗「目标评估」指标模型。
 *
 * 提分增益用按天线性模型近似：
 *   ΔA(d) ≈ a + b · d   单位：公平分
 * 其中 (a, b) 取自配置中的分位系数（gainP50/P25/P75）。
 */
object LearningGoalEstimate {

    /** 封顶天数（超过即视为不可达）。 */
    const val DAYS_HARD_CAP = 365.0
    private const val DELTA_SCALE = 100.0
    /** 分数上限。 */
    const val MAX_SCORE = 1000.0
    /** 正态分布四分位距与 σ 之比。 */
    private const val QUARTILE_SIGMA = 1.3489795003921634
    private const val RATIONAL_BOOST = 2.0

    /**
     * 公平分差：potential(curr) − potential(prev)，保留 4 位小数。
     * 任一分数不在 0..1000 内时为 0。
     */
    fun fairDelta(prev: Double, curr: Double): Double {
        // Out-of-range scores give 0 rather than an error, which the other functions treat as no
        // improvement needed.
        if (prev < 0.0 || curr < 0.0 || prev !in 0.0..MAX_SCORE || curr !in 0.0..MAX_SCORE) return 0.0
        // Rounds to four decimals; for example, fairDelta(500, 1000) is about 15903.55 − 2279.13 =
        // 13624.42.
        return round((potential(curr) - potential(prev)) * 10000) / 10000.0
    }

    /** fairDelta 的反函数：给定 start 与 need，找使 fairDelta(start,end) ≥ need 的最小 end（0..1000 二分，找不到取 1000）。 */
    fun fairDeltaInverse(start: Double, need: Double): Double {
        // With nothing to gain, the result is the start itself, rounded and clamped, so 812.6
        // gives 813.
        if (need <= 0) return min(MAX_SCORE, max(0.0, round(start)))
        // Since fairDelta from a fixed start grows with end, this binary search finds the smallest
        // integer end that reaches need, and keeps 1000 if none does.
        var lo = 0; var hi = 1000; var ans = 1000
        while (lo <= hi) {
            val mid = (lo + hi) / 2
            if (fairDelta(start, mid.toDouble()) >= need) { ans = mid; hi = mid - 1 } else lo = mid + 1
        }
        return ans.toDouble()
    }

    /** 线性增益模型：ΔA(d) ≈ a + b·d。 */
    private fun gain(coef: LearningGoalGainCoef, d: Double): Double = coef.a + coef.b * d

    private fun daysToGain(deltaNeeded: Double, coef: LearningGoalGainCoef): Double? {
        if (deltaNeeded <= 0) return 1.0
        if (coef.b <= 1e-9) return null          // 增益斜率非正 → 无法达成
        val d = (deltaNeeded - coef.a) / coef.b   // 线性反解（封顶由 DAYS_HARD_CAP 判不可达）
        // Solves a + b·d = need. For example, a=10, b=2, need=50 gives 20 days, and a need below
        // a+b is raised to the one-day floor.
        return if (d < 1.0) 1.0 else d
    }

    /**
     * 目标可达概率：以 P50 增益为均值、三个分位增益的极差 / QUARTILE_SIGMA 为 σ 的正态分布，
     * 求增益不低于 need 的概率。need ≤ 0 时为 1。
     */
    private fun reachRate(need: Double, g25: Double, g50: Double, g75: Double): Double {
        if (need <= 0) return 1.0
        val gMax = max(g25, max(g50, g75))
        val gMin = min(g25, min(g50, g75))
        // When need equals the median gain, the erfc argument is 0 and the rate is 0.5. The spread
        // is floored at 1e-6 so identical quantiles never divide by zero.
        return 0.5 * erfc((need - g50) / (max(gMax - gMin, 1e-6) / QUARTILE_SIGMA) / sqrt(2.0))
    }

    /** 位势函数：pot(s)=((1−2c)/2·x²−4c·x+8c·ln(1/(1−x/2)))·10000，x=s/1000，c=2。 */
    private fun potential(score: Double): Double {
        val x = score / MAX_SCORE
        val c = 2.0
        return (((1 - 2 * c) / 2) * x * x - 4 * c * x +
            8 * c * ln(1.0 / (1.0 - x * 0.5))) * 10000.0
    }

    /** 互补误差函数的多项式近似。 */
    private fun erfc(x: Double): Double {
        val z = kotlin.math.abs(x)
        val t = 1.0 / (1.0 + 0.3275911 * z)
        val y = (((((1.061405429 * t + -1.453152027) * t) + 1.421413741) * t + -0.284496736) * t + 0.254829592) * t * kotlin.math.exp(-z * z)
        // Negative inputs use erfc(−x) = 2 − erfc(x).
        return if (x >= 0) y else 2.0 - y
    }

    /** 按所设天数的预测分数（四舍五入、钳 1..1000）。 */
    fun roundedScoreAfterDays(start: Double, days: Int, config: LearningGoalEstimateConfig): Int =
        kotlin.math.min(1000, max(1, kotlin.math.round(estimate(start, start, days, config).scoreAfterDays).toInt()))

    /** 分数→百分比查表（分数钳到 0..1000，越界取 0）。 */
    fun percent(score: Int, table: List<Int>): Int {
        val s = score.coerceIn(0, 1000)
        // A table with fewer than 1001 entries yields 0 past its end.
        return table.getOrElse(s) { 0 }
    }

    /**
     * 目标评估估算。
     * @param start  当前分数
     * @param target 目标分数
     * @param days   计划天数（不足 1 按 1 计）
     */
    fun estimate(start: Double, target: Double, days: Int, config: LearningGoalEstimateConfig): LearningGoalEstimateResult {
        // Zero or negative days count as one.
        val plannedDays = max(days, 1).toDouble()
        val g50 = gain(config.gainP50, plannedDays)
        val g25 = gain(config.gainP25, plannedDays)
        val g75 = gain(config.gainP75, plannedDays)
        val need = fairDelta(start, target)
        // 按所设天数的预测分数：以中位增益从起始分逆算
        val scoreAfterDays = fairDeltaInverse(start, gain(config.gainP50, plannedDays))
        val dt = daysToGain(need, config.gainP50)
        // A result is unreachable when the median slope is not positive or more than 365 days are
        // needed, but the reach rate is still computed.
        val unreachable = dt == null || dt > DAYS_HARD_CAP
        val rate = reachRate(need, g25, g50, g75)
        return LearningGoalEstimateResult(
            scoreAfterDays = scoreAfterDays,
            daysToTarget = if (unreachable) null else dt,
            reachRate = rate,
            unreachable = unreachable,
        )
    }
}
