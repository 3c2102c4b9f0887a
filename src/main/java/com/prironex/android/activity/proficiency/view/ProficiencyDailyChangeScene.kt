/*
 * Lists daily-change scenes, each carrying a fixed Chinese text as its rawValue.
 */
package com.prironex.android.activity.proficiency.view

enum class ProficiencyDailyChangeScene(val rawValue: String) {
    LEARNED_5_MIN("今日已学满5分钟"),
    LEARNED_10_MIN("今日已学满10分钟"),
    LEARNED_20_MIN("今日已学满20分钟"),
    REPORT_GENERATED("本节练习已完成")
}
