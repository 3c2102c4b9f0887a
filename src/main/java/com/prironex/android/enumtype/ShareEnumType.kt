package com.prironex.android.enumtype

enum class ShareEnumType {
    /**
     * No unspecified member; each constant is a real share kind.
     */
    COURSE_PACKAGE, //课程包分享
    COURSE, // 课程分享
    SCENE_COURSE_PRACTICE_REPORT, // 场景课练习报告分享
    IELTS, // 雅思分享
    IELTS_PRACTICE_REPORT, // 雅思独立报告分享
    SIGN_IN, // 签到
    CHECK_IN, // 打卡
    CALENDAR, // 日历
    INVITE_CODE, // 邀请码分享
    TODAY_PROFICIENCY_CHANGE, // 今日跨级分享图
    WINNING_STREAK, // 连胜分享
    LEADERBOARD, // 排行榜分享
    LEARNING_GOAL, // 学习目标海报分享
}
