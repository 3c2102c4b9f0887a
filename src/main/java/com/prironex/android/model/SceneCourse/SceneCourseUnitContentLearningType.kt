/*
 * Enumerates three learning modes, each carrying the label text shown for it.
 */
package com.prironex.android.model.SceneCourse

//当前文件作用：单元学习内容的学习类型枚举
enum class SceneCourseUnitContentLearningType(val displayText: String) {
    BASIC_LEARNING("基础学习"),
    PRACTICE_QUIZ("巩固测验"),
    EXPERT_CHALLENGE("专家挑战")
}
