/*
 * Two fixed values with no behavior; callers choose card layout from them.
 */
package com.prironex.android.activity.learningplan

/** 学习计划卡片的展示样式。 */
enum class LearningPlanCardStyle {
    TODAY,

    COMPACT,
}
