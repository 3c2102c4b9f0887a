package com.prironex.android.model.learninggoal

/**
 * 「当前」段分数数据。
 * - assessed=false：尚无评估结果；
 * - assessed=true：已有评估结果，带上 CEFR 档位信息与 goal。
 */
data class LearningGoalCurrent(
    val assessed: Boolean = false,
    val current: LearningGoalScorePoint? = null,
    val bandLow: Int? = null,        // 所属 CEFR 档位区间左端
    val nextThreshold: Int? = null,  // 下一档位门槛分数
    val nextLevel: String? = null,   // 下一档位 CEFR 等级（如 "B1"）
    val pointsToNext: Int? = null,   // 距下一档位需提升的分数
    val pctExceed: Int? = null,      // 超越用户百分比
    val goal: LearningGoal? = null,
)
