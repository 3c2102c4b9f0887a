/*
 * Two fixed values with no behavior; callers branch on which one they get.
 */
package com.prironex.android.activity.learningplan

/** 学习计划卡片的展示场景。 */
enum class LearningPlanCardScene {
    HOME,

    LIST,
}
