package com.prironex.android.enumtype

/**
 * Ordinals follow declaration order; add new buttons at the end.
 */
enum class ButtonNameEnum {
    BUTTON_NAME_UNSPECIFIED, //未指定
    BUTTON_PURCHASE_VIP, //开通VIP
    BUTTON_UPGRADE_VIP, //立即升级
    BUTTON_VIP_ICON, //VIP图标
    BUTTON_VIP_ICON_WITH_COUPON, //带优惠券的VIP图标
    BUTTON_COURSE_PACKAGE_SHARE, //课程包分享
    BUTTON_COURSE_SHARE, //单个课程分享
    BUTTON_COURSE_PRACTICE_REPORT_SHARE, //课程练习报告分享
    BUTTON_IELTS_SHARE, //单个雅思分享
    BUTTON_IELTS_PRACTICE_REPORT_SHARE, //单个雅思独立报告
    BUTTON_CALENDAR_SHARE, //日历分享
    BUTTON_SIGN_IN_SHARE, //签到
    BUTTON_CHECK_IN_SHARE, //打卡分享
    BUTTON_WINNING_STREAK_SHARE, //连胜分享
    BUTTON_LEADERBOARD_SHARE,//排行榜分享
    BUTTON_INVITE_CODE_WECHAT_SHARE, //微信邀请码分享
    BUTTON_INVITE_CODE_IMAGE_SHARE, //邀请码图片分享
    BUTTON_INVITE_CODE_SHARE, //分享邀请码
    BUTTON_PROFICIENCY_CHANGE_SHARE, //今日跨级分享图
    /**
     * Suffixes 1–4 are slot positions on the purchase page, separate for plan areas and content
     * areas.
     */
    BUTTON_PURCHASE_VIP_BANNER_AREA_1, //购买页面：VIP套餐选择栏位1
    BUTTON_PURCHASE_VIP_BANNER_AREA_2, //购买页面：VIP套餐选择栏位2
    BUTTON_PURCHASE_VIP_BANNER_AREA_3, //购买页面：VIP套餐选择栏位3
    BUTTON_PURCHASE_VIP_BANNER_AREA_4, //购买页面：VIP套餐选择栏位4
    BUTTON_PURCHASE_VIP_BANNER_CONTENT_1, //购买页面：内容栏位1
    BUTTON_PURCHASE_VIP_BANNER_CONTENT_2, //购买页面：内容栏位2
    BUTTON_PURCHASE_VIP_BANNER_CONTENT_3, //购买页面：内容栏位3
    BUTTON_PURCHASE_VIP_BANNER_CONTENT_4, //购买页面：内容栏位4
    /**
     * Purchase-page entries named after the feature that opened the purchase page.
     */
    BUTTON_PURCHASE_VIP_POLISH_EXPLAIN, //购买页面：润色说明
    BUTTON_PURCHASE_VIP_QUERY_WORD, //购买页面：查词
    BUTTON_PURCHASE_VIP_COURSE_LEARNING_WORD, //购买页面：课程单词学习
    BUTTON_PURCHASE_VIP_COURSE_LEARNING_SENTENCE, //购买页面：课程句子学习
    BUTTON_PURCHASE_VIP_COURSE_PRACTICE_REPORT, //购买页面：课程练习报告
    BUTTON_PURCHASE_VIP_IELTS_PRACTICE_REPORT, //购买页面：雅思练习报告
    BUTTON_PURCHASE_VIP_KET_PET_PRACTICE_REPORT, //购买页面：KET/PET练习报告
    BUTTON_PURCHASE_VIP_SCENE_COURSE_EXAMPLE_SENTENCE, //购买页面：场景课实用句型
    BUTTON_PURCHASE_VIP_SCENE_COURSE_PRACTICE_QUIZ_COOL_DOWN, //购买页面：场景课解锁练习冷却时间
    BUTTON_ENTERPRISE_PROCUREMENT, // 企业采购
    BUTTON_CLEAR_HISTORICAL_LEARNING_INTERESTS, // 清除历史学习兴趣
}
