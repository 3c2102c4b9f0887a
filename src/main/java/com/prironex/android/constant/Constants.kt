/*
 * Gathers fixed string literals, mostly short key names, into one Kotlin object so callers share a
 * single spelling instead of retyping the text. There are no methods and no logic. The object is
 * created once, on first access, and every caller reads the same instance. Most entries are var,
 * so any code can reassign one, and every later reader in the same process then sees the new
 * value; the val entries cannot change. Because the strings act as identifiers, two entries with
 * the same text would name the same thing wherever they are used.
 */
package com.prironex.android.constant

/**
 * Kotlin object: a single instance, built the first time any member is read. It holds nothing but
 * the strings below.
 */
object Constants {
    //用户是否点击了领取news页面上的按钮
    var RELEASE_COURSE = "release_course"

    var SP_NAME = "userData"
    var SHOWNEWGUIDE = "shownewguide"
    var SHOWVIP = "show_vip"



    //记录用户当天首次加入app的时间
    var NEWUSERTASKTIME = "new_user_task_time"
    var NEWAITASKTIME = "new_ai_task_time"
    /**
     * The text here ("vip") does not match the constant's name. Code that reads the raw text must
     * use the literal, not the name.
     */
    var VIP_TIME = "vip"
    /**
     * Same mismatch as above: the name says TOKEN but the text is "authtoken". Renaming the
     * constant is harmless, but changing its text makes it a different identifier from anything
     * already keyed by the old text.
     */
    var TOKEN = "authtoken"
    var SIGN_DATE = "mine_sign_date"
    var SIGN_USER = "mine_sign_user"
    var SPEED = "speed"

    //存储登录账户信息
    var STOREUSER = "user"

    /**
     * Values in this object mix camelCase, snake_case and upper case. String comparison is
     * case-sensitive, so "isMarketGift" and "ismarketgift" would be two different keys.
     */
    var IS_MARKET_GIFT = "isMarketGift"

    //是否开启语音对话 openVoice
    var VOICE = "voice"

    //提升熟练度相关参数
    //互动时关闭了剩余句子熟练度提升提示
    var PROFICIENCY_TODAY_SHOW_ALERT_PREFIX = "proficiency_today_show_alert_prefix"
    /**
     * Declared val, unlike the var entries around it, so this text cannot be reassigned at
     * runtime.
     */
    val IS_PROFICIENCY_DETAILS_SHOWN = "is_proficiency_details_shown"

    // 识别使用模型
    var AUDIO_MESSAGE_ASR_LANG_MODEL="audio_message_asr_lang_model"

    /**
     * public is Kotlin's default visibility, so this modifier gives the same access as the other
     * entries.
     */
    public var TTS_USE_STREAMING = "tts_use_streaming"

    /**
     * Here the text matches the constant name exactly, in upper case. Any lookup must use the same
     * case.
     */
    var HOME_NUMBER = "HOME_NUMBER"
    var ENTER_SNOWBALL_CHALLENGE_TIMES = "ENTER_SNOWBALL_CHALLENGE_TIMES"
    var REPORT_NUMBER = "REPORT_NUMBER"
    var SHOWPRIVACY = "showprivacy"
    var SHOW_MENU_WORD_NEW = "show_menu_word_new"
    var REFUSE = "refuse"
    var STOREAIHUMANLIST = "AiHumanList"
    var OPENVOICE = "openVoice"
    var FIRSTCOURSE = "isFirstCoursePackage"
    var SHOWCHECK = "ShowCheck"
    var FIRSTFREE = "isFirstFree"
    var SHOWVIRTUAL = "showVirtual"
    var STOREAIHUMAN = "AiHuman"
    var INSPIRE = "inspire"
    var SETTING = "setting"
    var POLISH = "showPolish"
    var PRONOUNCE = "showPronounce"
    /**
     * The trailing digit is part of the text. "accent" without it would be a separate identifier.
     */
    var ACCENT = "accent1"
    var STEPTHREE = "step_three"
    var FIRSTSENDMSG = "FirstSendMessage"
    var SHOWCHINESE = "showChinese"
    var TALKSHOWACTIVITY = "talk_show_activity"
    var CHINESE = "Chinese"
    var ISCLICKLINK = "is_click_link"
    var IS_LINK = "is_link_read"
    var ISTOMARKET = "isToMarket"
    var ISSPEEDUPFIRST = "isSpeedUpFirst"
    var SHOWNOTICE = "shownotice"
    var SHOWREFRESH = "showRefresh"
    /**
     * "showRefresh" is a prefix of "showRefresh2", "showRefreshStr" and "showRefreshStr2". Each
     * must be matched in full, not by its start.
     */
    var SHOWREFRESH2 = "showRefresh2"
    var SHOWREFRESHSTR = "showRefreshStr"
    var SHOWREFRESHSTR2 = "showRefreshStr2"
    var STOREBG = "bg"
    var HIDE = "hide"
    var FONT = "font"
    var ISSPEEDUP = "isSpeedUp"
    var ENSURE = "ensure"
    var FIRSTLESSON = "isFirstLesson"
    var TASKLIMITTOVIP = "TaskLimitToVip"
    var TASKLIMITTONOTICE = "TaskLimitToNotice"
    var ISFIRSTCREATECOURSE = "isFirstCreateCourse"
    var SHOWCOLLECTWORD = "showCollectWord"
    var SHOWFREETALK = "showFreeTalk"
    var SPEAKTRANSLATE = "speakTranslate"
    var FIRSTCREATECOURSE = "first_create_course"
    var FIRSTINPOLISH = "FirstInPolish"
    var DAILYTASK = "dailyTaskLimitToNotice"
    var COUPONCOUNT = "coupon_count"
    var LASTLOGIN = "last_login"

    // 上次登录的手机号
    var LAST_LOGIN_PHONE = "last_login_phone"

    /**
     * This key has a different text from LAST_LOGIN_PHONE above, so the two entries stay
     * independent of each other.
     */
    var LAST_LOGIN_ACCOUNT = "last_login_account" // email or phone number


    // 初始化AI角色
    var TALK_AI_ID = "talk_ai_id"

    // 是否显示过计划引导
    var PLAN_GUIDE = "is_plan_guide"

    var POP_ANSWER = "is_show_answer_pop"
    var POP_SHARE_REPORT = "is_show_share_report_pop"

    //跳转链接地址
    var SCHEME = "scheme_data"
    var OAID = "oaid"
    var USER_AGENT = "user-agent"

    //发音风格开关
    var PRONUNCIATION_STYLE = "pronunciation_style"

    var RANDOM_INDEX = "random_index"
    var INVITECODE = "invite_code"
    var DEVICE_MODEL = "device_model"
    var ANDROIDID = "android_id"
    var IMEI = "imei"
    var RESOLUTION = "resolution"
    var SDK_VERSION = "sdk_version"

    var ACTIVITY_TIME = "activity_time"

    var TRANSLATE = "translate"
    var WORD = "word"

    var AI_COURSE_GUIDANCE = "ai_course_guidance"

    /**
     * 每个访问AI知识库的学习内容中，被用户搜索过都词汇记录
     */
    val SEARCH_HISOTRY_CACHE_PREFIX = "search_history_"

    /**
     * Every entry from here to the end is val, so none of these texts can change at runtime.
     */
    val IS_SCENE_COURSE_FEATURE_GUIDANCE_SHOWN = "is_scene_course_feature_guidance_shown"

    val IS_SCORE_AUDIO_ANIMATION_EFFECT_ENABLED = "is_score_audio_animation_effect_enabled"
    val PERSONALIZED_RECOMMENDATION_ENABLED = "personalized_recommendation_enabled"

    /**
     * The value wraps onto the next line only for width. It is one literal, with no concatenation.
     */
    val SCENE_COURSE_LEARNING_CONTENT_TYPE_PREFERENCE =
        "scene_course_learning_content_type_preference"

    //记录智能词汇复习是否开启
    val IS_INTELLIGENT_VOCABULARY_REVIEW_OPEN = "is_intelligent_vocabulary_review_open"

    //记录是否完成了 闲聊页面功能引导
    val IS_FREE_CHAT_SETTINGS_GUIDANCE_COMPLETED = "is_free_chat_settings_guidance_completed"

    //记录 chat页面 右上角设置的所有引导步骤是否走完了
    val IS_CHAT_SETTINGS_GUIDANCE_ALL_STEPS_COMPLETED = "is_chat_settings_guidance_all_steps_completed"

    //记录 AI对话页面 各种查词的按钮的引导步骤是否走完了
    val IS_QUERY_WORD_ALL_GUIDANCE_COMPLETED = "is_query_word_all_guidance_completed"

    //记录 AI对话页面 polish弹窗引导是否完成
    val IS_POLISH_POP_GUIDANCE_SHOWN = "is_polish_pop_guidance_shown"

    // 记录最近一次进入 Auto Challenge模式的时间
    val LAST_ENTER_AUTO_CHALLENGE_MODE_PRACTICE_TIME="last_enter_auto_challenge_mode_practice_time"

    //记录 是否进入过雪球挑战页面
    val IS_ENTERED_SNOWBALL_CHALLENGE_PAGE = "is_entered_snowball_challenge_page"

    //记录 今天是否进入过雪球挑战页面
    val IS_ENTERED_SNOWBALL_CHALLENGE_PAGE_TODAY = "is_entered_snowball_challenge_page_today"

    //记录 今日达标后是否进入过雪球挑战页面
    val IS_ENTERED_SNOWBALL_CHALLENGE_PAGE_WITH_TODAY_IS_WIN = "is_entered_snowball_challenge_page_with_today_is_win"

    //记录是否是 第一次进入雪球连胜挑战
    val IS_FIRST_TIME_START_SNOWBALL_CHALLENGE = "is_first_time_start_snowball_challenge"

    //记录今天是否显示过一次 雪球连胜 前往完成任务的引导对话框
    val IS_SNOWBALL_CHALLENGE_GUIDANCE_GO_TO_COMPLETE_TASK_ALERT_SHOWN_TODAY = "is_snowball_challenge_guidance_go_to_complete_task_alert_shown_today"

    //记录今天是否显示过一次 "今日达标雪球成功"
    val IS_SNOWBALL_CHALLENGE_GUIDANCE_TODAY_IS_WIN_ALERT_SHOWN_TODAY ="is_snowball_challenge_guidance_today_is_win_alert_shown_today"

    //记录是否显示过 "累计挑战成功任务的弹窗"
    val IS_CUMULATIVE_SNOWBALL_CHALLENGE_TASK_REWARD_DETAILS_SHOWN ="is_cumulative_snowball_challenge_task_reward_details_shown"

    //记录今天是否显示过一次 "系统通知触发的推送浮层"
    val IS_SHOW_NOTIFICATION_FLOATING_BANNER_TODAY = "is_show_notification_floating_banner_today"

    //记录今天是否关闭过一次"用户调查的弹窗"
    val IS_USER_SURVEY_CLOSED_TODAY = "is_user_survey_closed_today"

    //记录是否曾经显示过一次 "评分弹窗"
    val HAS_SHOWN_MARKET_REVIEW_DIALOG_BEFORE = "has_shown_market_review_dialog_before"

    // 记录上一次 "不触发评分弹窗"的日期
    val LAST_NOT_SHOW_MARKET_REVIEW_ALERT_TIME = "last_not_show_market_review_alert_time"

    // 记录某用户学习计划"今日首次打开"已上报的北京日期
    val LEARNING_PLAN_FIRST_OPEN_TRUE_BEIJING_DAY_PREFIX = "learning_plan_first_open_true_beijing_day_"

    // 记录是否以游客身份使用
    val IS_GUEST_MODE = "is_guest_mode"

    // 记录是否显示过 旧版学习计划入口的引导弹窗
    val IS_OLD_STUDY_PLAN_GUIDE_SHOWN = "is_old_study_plan_guide_shown"

}
