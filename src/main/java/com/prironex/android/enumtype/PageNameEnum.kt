package com.prironex.android.enumtype

/**
 * Ordinals follow declaration order; add new pages at the end.
 */
enum class PageNameEnum {
    PAGE_UNSPECIFIED, //未指定
    PAGE_LOGIN, //注册登录
    /**
     * Phone login is tracked apart from the general login page.
     */
    PAGE_PHONE_LOGIN, //注册登录 - 手机号
    PAGE_HOME, //首页
    PAGE_FREE_CHAT, //自由聊天
    PAGE_PURCHASE_VIP, //购买VIP页面
    PAGE_COURSE_PACKAGE_DETAILS, //课程包详情
    PAGE_COURSE_DETAILS, //课程详情
    PAGE_COURSE_WORD_LEARNING, //单词学习
    PAGE_COURSE_SENTENCE_LEARNING, //句子学习
    PAGE_COURSE_CUSTOMIZATION, //订制课程
    PAGE_SCENE_SIMULATION_CHAT, //场景模拟聊天
    PAGE_IELTS_MOCK_CHAT, //雅思模拟聊天
    PAGE_KET_MOCK_CHAT, //KET模拟聊天
    PAGE_PET_MOCK_CHAT, //PET模拟聊天
    PAGE_MINE, //我的页面
    PAGE_COURSE_REPORT, //课程练习报告
    PAGE_IELTS_MOCK_CHAT_REPORT, //雅思模拟聊天报告
    PAGE_KET_MOCK_REPORT, //KET模拟聊天报告
    PAGE_PET_MOCK_REPORT, //PET模拟聊天报告
    PAGE_COURSE_PLAN, //学习计划页面
    PAGE_COURSE_PLAN_HISTORY, //历史学习计划
    PAGE_LEARNING_TOOLS, //学习工具
    PAGE_LEARNING_REPORT, //学习报告
    PAGE_INVITE_FRIENDS, //邀请好友
    PAGE_LANGUAGE_PROFICIENCY, //语力评估主页
    /**
     * Each assessment skill has its own intro page and its own test page.
     */
    PAGE_PROFICIENCY_ASSESSMENT_INTRO, //语力评估说明页
    PAGE_PROFICIENCY_ASSESSMENT_VOCAB_INTRO, //词汇量评估说明页
    PAGE_PROFICIENCY_ASSESSMENT_READING_INTRO, //阅读能力说明
    PAGE_PROFICIENCY_ASSESSMENT_LISTENING_INTRO, //听力评估说明页
    PAGE_PROFICIENCY_ASSESSMENT_SPEAKING_INTRO, //口语能力说明
    PAGE_PROFICIENCY_ASSESSMENT_VOCAB, //词汇测试
    PAGE_PROFICIENCY_ASSESSMENT_READING, //阅读评估
    PAGE_PROFICIENCY_ASSESSMENT_LISTENING, //听力评估
    PAGE_PROFICIENCY_ASSESSMENT_SPEAKING, //口语评估
    PAGE_PROFICIENCY_ASSESSMENT_RECORD, //评估记录页
    PAGE_STUDY_PLAN_DETAILS, //学习计划详情
    /**
     * Scene course pages run from course to unit, then to the unit's learning steps.
     */
    PAGE_SCENE_COURSE_DETAILS,// 场景课程详情
    PAGE_SCENE_COURSE_UNIT_DETAILS, // 场景课单元详情
    PAGE_SCENE_COURSE_UNIT_BASIC_LEARNING, // 场景课单元基础课
    PAGE_SCENE_COURSE_UNIT_PRACTICE_QUIZ, // 场景课单元练习题
    PAGE_SCENE_COURSE_UNIT_LEARNING_REVIEW, // 场景课单元学习复习
    PAGE_SCENE_COURSE_UNIT_LEARNING_REPORT, // 场景课单元学习报告
    PAGE_SCENE_COURSE_CHAT, // 场景课程对话
    PAGE_SCENE_COURSE_REPORT, // 场景课程报告
    PAGE_WELFARE_CENTER, // 福利中心
    PAGE_WELFARE_REDEMPTION, // 兑换中心
    PAGE_VOCABULARY_BOOK, // 生词本
    PAGE_COLLECTION_OF_GOLDEN_QUOTES, // 金句集
    PAGE_SNOWBALL_CHALLENGE, // 雪球连胜闯关
    PAGE_LEADERBOARD, // 排行榜
    /**
     * In-app browser and web pages share this one page name.
     */
    PAGE_IN_APP, // 内置浏览器、web
}
