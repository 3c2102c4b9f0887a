/*
 * Holds the app's persisted settings, flags, counters and cached user data in one singleton. Each
 * property except guide is a thin pass-through: its getter calls SharedPrefsUtil.getValue and its
 * setter calls SharedPrefsUtil.putValue, each with the application's base context, a key from
 * Constants and a typed default. Nothing else is cached in memory, so every read and write reaches
 * the store at call time. Some keys are built at call time from a prefix plus a cache key, a user
 * id, a scene name or the current day, which scopes a flag per entry, per user or per day.
 * cleanKeepLoginStatus wipes the store and then writes the token and stored user back.
 */
package com.prironex.android.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prironex.android.MyApplication
import com.prironex.android.activity.proficiency.view.ProficiencyDailyChangeScene
import com.prironex.android.constant.Constants
import com.prironex.android.model.user.UserDetail
import com.prironex.android.utils.SharedPrefsUtil.getValue
import com.prironex.android.utils.SharedPrefsUtil.putValue
import com.tencent.bugly.crashreport.CrashReport
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SPManager {

    /**
     * In-memory only. It starts false on every process start, is never written to preferences and
     * is read and written only through guide, so cleanKeepLoginStatus does not touch it.
     */
    private var isShowNewUserGuide: Boolean = false

    /**
     * The login token. "" is passed as the default, so a missing token reads as an empty string.
     * cleanKeepLoginStatus carries this value across a wipe.
     */
    var token: String
        get() = getValue(MyApplication.getInstance().baseContext, Constants.TOKEN, "").toString()
        set(token) = putValue(MyApplication.getInstance().baseContext, Constants.TOKEN, token)

    /**
     * Saves the user as Gson JSON under STOREUSER and tags crash reports with the user's id.
     * getUserInfo reads the same key back.
     */
    fun setUserInfo(userDetail: UserDetail) {
        // A user without summary is stored as an empty string. In that branch the crash reporter's
        // user id is not changed.
        if(userDetail.summary==null){
            putValue(MyApplication.getInstance().baseContext, Constants.STOREUSER, "")
        }else {
            // The whole UserDetail is serialized, not only summary. apply hands the JSON to
            // putValue as this.
            Gson().toJson(userDetail).apply {
                putValue(MyApplication.getInstance().baseContext, Constants.STOREUSER, this)
            }
            // summary is smart-cast to non-null by the check above. The id is set only after the
            // JSON has been stored.
            CrashReport.setUserId(userDetail.summary.id)
        }
    }

    /**
     * Returns the raw JSON written by setUserInfo, or "" when nothing was saved or a user without
     * summary was saved. Parsing is left to callers.
     */
    fun getUserInfo(): String {
        return getValue(MyApplication.getInstance().baseContext, Constants.STOREUSER, "").toString()
    }

    var vipExpireTime: Int
        get() = getValue(MyApplication.getInstance().baseContext, Constants.VIP_TIME, 0)
        set(n) = putValue(MyApplication.getInstance().baseContext, Constants.VIP_TIME, n)

    /**
     * Kept as text rather than a number, with "1" as the default. Callers convert it to a speed
     * themselves.
     */
    var playSpeed: String
        get() = getValue(MyApplication.getInstance().baseContext, Constants.SPEED, "1").toString()
        set(string) = putValue(MyApplication.getInstance().baseContext, Constants.SPEED, string)

    @JvmStatic
    var audioMessageAsrLangModel: String
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.AUDIO_MESSAGE_ASR_LANG_MODEL,
            "ZhEn"
        ).toString()
        set(value) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.AUDIO_MESSAGE_ASR_LANG_MODEL,
            value
        )

    /**
     * true is passed as the default, so streaming counts as on until a caller stores false.
     */
    @JvmStatic
    var ttsUseStreaming: Boolean
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.TTS_USE_STREAMING,
            true
        )
        set(enabled) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.TTS_USE_STREAMING,
            enabled
        )

    /**
     * A one-way "seen" flag. It reads false until a caller stores true, and nothing in this object
     * resets it except the wipe in cleanKeepLoginStatus.
     */
    @JvmStatic
    var isSceneCourseFeatureGuidanceShown: Boolean
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_SCENE_COURSE_FEATURE_GUIDANCE_SHOWN,
            false
        )
        set(isShown) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_SCENE_COURSE_FEATURE_GUIDANCE_SHOWN,
            isShown
        )

    // 个性化推荐开关，默认开启
    @JvmStatic fun isPersonalizedRecommendationEnabled(): Boolean =
        getValue(MyApplication.getInstance().baseContext, Constants.PERSONALIZED_RECOMMENDATION_ENABLED, true)

    /**
     * Writes the same key that isPersonalizedRecommendationEnabled reads. A stored false is what
     * overrides that getter's true default.
     */
    @JvmStatic fun setPersonalizedRecommendationEnabled(enabled: Boolean) =
        putValue(MyApplication.getInstance().baseContext, Constants.PERSONALIZED_RECOMMENDATION_ENABLED, enabled)

    @JvmStatic fun isOldStudyPlanGuideShown(): Boolean =
        getValue(MyApplication.getInstance().baseContext, Constants.IS_OLD_STUDY_PLAN_GUIDE_SHOWN, false)

    @JvmStatic fun setOldStudyPlanGuideShown(shown: Boolean) =
        putValue(MyApplication.getInstance().baseContext, Constants.IS_OLD_STUDY_PLAN_GUIDE_SHOWN, shown)

    /**
     * true is the default, so the effect is on for a user who has never changed it.
     */
    @JvmStatic
    var isScoreAudioAnimationEffectEnabled: Boolean
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_SCORE_AUDIO_ANIMATION_EFFECT_ENABLED,
            true
        )
        set(enabled) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_SCORE_AUDIO_ANIMATION_EFFECT_ENABLED,
            enabled
        )


    /**
     * signDate and signUser are separate String keys, both "" by default. Nothing here keeps the
     * two in step; each is written only when a caller sets it.
     */
    var signDate: String
        get() = getValue(MyApplication.getInstance().baseContext, Constants.SIGN_DATE, "").toString()
        set(string) = putValue(MyApplication.getInstance().baseContext, Constants.SIGN_DATE, string)


    var signUser: String
        get() = getValue(MyApplication.getInstance().baseContext, Constants.SIGN_USER, "").toString()
        set(string) = putValue(MyApplication.getInstance().baseContext, Constants.SIGN_USER, string)

    /**
     * This counter defaults to 1, not 0, so a read before any write gives 1. reportCount below
     * uses the same default.
     */
    var homeCount: Int
        get() = getValue(MyApplication.getInstance().baseContext, Constants.HOME_NUMBER, 1)
        set(n) = putValue(MyApplication.getInstance().baseContext, Constants.HOME_NUMBER, n)

    /**
     * A counter with 0 as the default. Incrementing it takes a get followed by a set, which are
     * two separate calls to the store.
     */
    @JvmStatic
    var enterSnowballChallengeTimes: Int
        get() = getValue(MyApplication.getInstance().baseContext, Constants.ENTER_SNOWBALL_CHALLENGE_TIMES, 0)
        set(n) = putValue(MyApplication.getInstance().baseContext, Constants.ENTER_SNOWBALL_CHALLENGE_TIMES, n)

    var marketGift: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.IS_MARKET_GIFT, false)
        set(b) = putValue(MyApplication.getInstance().baseContext, Constants.IS_MARKET_GIFT, b)

    var reportCount: Int
        get() = getValue(MyApplication.getInstance().baseContext, Constants.REPORT_NUMBER, 1)
        set(n) = putValue(MyApplication.getInstance().baseContext, Constants.REPORT_NUMBER, n)

    /**
     * A voice identifier stored as text. "ai_wendi" is passed as the default when none is stored.
     */
    var voice: String
        get() = getValue(MyApplication.getInstance().baseContext, Constants.VOICE, "ai_wendi").toString()
        set(s) = putValue(MyApplication.getInstance().baseContext, Constants.VOICE, s)

    @JvmStatic
    var isGuestMode: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.IS_GUEST_MODE, false)
        set(guest) = putValue(MyApplication.getInstance().baseContext, Constants.IS_GUEST_MODE, guest)

    /**
     * Defaults to true. cleanKeepLoginStatus explicitly writes false after its wipe, so a wipe by
     * that method does not bring back the true default.
     */
    var showPrivacy: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.SHOWPRIVACY, true)
        set(boolean) = putValue(MyApplication.getInstance().baseContext, Constants.SHOWPRIVACY, boolean)

    var showMenuWordNew: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.SHOW_MENU_WORD_NEW, true)
        set(boolean) = putValue(MyApplication.getInstance().baseContext,Constants.SHOW_MENU_WORD_NEW,boolean)

    /**
     * Stored under REFUSE with false as the default. Callers decide what a refusal refers to.
     */
    var refuse: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.REFUSE, false)
        set(boolean) = putValue(MyApplication.getInstance().baseContext, Constants.REFUSE, boolean)

    var openVoice: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.OPENVOICE, true)
        set(boolean) = putValue(MyApplication.getInstance().baseContext, Constants.OPENVOICE, boolean)

    /**
     * Defaults to true, so it reads as the first time until false is stored.
     */
    var firstCourse: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.FIRSTCOURSE, true)
        set(boolean) = putValue(MyApplication.getInstance().baseContext, Constants.FIRSTCOURSE, boolean)

    /**
     * A raw string under STOREAIHUMANLIST with "" when absent. Unlike storeAiHuman, it is given no
     * built-in default content.
     */
    fun getStoreAiHumanList(): String {
        return getValue(MyApplication.getInstance().baseContext, Constants.STOREAIHUMANLIST, "").toString()
    }

    /**
     * Overwrites the whole stored string. No parsing or merging happens here.
     */
    fun setStoreAiHumanList(value: String) {
        putValue(MyApplication.getInstance().baseContext, Constants.STOREAIHUMANLIST, value)
    }

    var showCheck: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.SHOWCHECK, false)
        set(boolean) = putValue(MyApplication.getInstance().baseContext, Constants.SHOWCHECK, boolean)

    /**
     * Defaults to true until a caller stores false.
     */
    var firstFree: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.FIRSTFREE, true)
        set(boolean) = putValue(MyApplication.getInstance().baseContext, Constants.FIRSTFREE, boolean)

    var showVirtual: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.SHOWVIRTUAL, true)
        set(boolean) = putValue(MyApplication.getInstance().baseContext, Constants.SHOWVIRTUAL, boolean)

    var inspire: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.INSPIRE, true)
        set(boolean) = putValue(MyApplication.getInstance().baseContext, Constants.INSPIRE, boolean)

    var setting: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.SETTING, true)
        set(boolean) = putValue(MyApplication.getInstance().baseContext, Constants.SETTING, boolean)

    var polish: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.POLISH, true)
        set(boolean) = putValue(MyApplication.getInstance().baseContext, Constants.POLISH, boolean)

    var pronounce: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.PRONOUNCE, true)
        set(boolean) = putValue(MyApplication.getInstance().baseContext, Constants.PRONOUNCE, boolean)

    /**
     * The accent is text with "" as the default. Any accepted values are decided by callers.
     */
    var accent: String
        get() = getValue(MyApplication.getInstance().baseContext, Constants.ACCENT, "").toString()
        set(string) = putValue(MyApplication.getInstance().baseContext, Constants.ACCENT, string)

    /**
     * Defaults to false, unlike most of the step and first-time flags here, which default to true.
     */
    var stepThree: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.STEPTHREE, false)
        set(boolean) = putValue(MyApplication.getInstance().baseContext, Constants.STEPTHREE, boolean)

    var firstSendMsg: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.FIRSTSENDMSG, true)
        set(boolean) = putValue(MyApplication.getInstance().baseContext, Constants.FIRSTSENDMSG, boolean)

    /**
     * Stored as a Long with 0L as the default. talkShowActivity below uses the same type and
     * default under its own key.
     */
    var showChinese: Long
        get() = getValue(MyApplication.getInstance().baseContext, Constants.SHOWCHINESE, 0L)
        set(long) = putValue(MyApplication.getInstance().baseContext, Constants.SHOWCHINESE, long)

    var talkShowActivity: Long
        get() = getValue(MyApplication.getInstance().baseContext, Constants.TALKSHOWACTIVITY, 0L)
        set(long) = putValue(MyApplication.getInstance().baseContext, Constants.TALKSHOWACTIVITY, long)

    var chinese: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.CHINESE, true)
        set(boolean) = putValue(MyApplication.getInstance().baseContext, Constants.CHINESE, boolean)

    @get:JvmName("getIsClickLink")
    @set:JvmName("setIsClickLink")
    var isClickLink: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.ISCLICKLINK, false)
        set(isClickLink) = putValue(MyApplication.getInstance().baseContext, Constants.ISCLICKLINK, isClickLink)

    /**
     * Stored under IS_LINK. This key name is not derived from the property name.
     */
    @get:JvmName("getIsLinkRead")
    @set:JvmName("setIsLinkRead")
    var isLinkRead: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.IS_LINK, false)
        set(isLinkRead) = putValue(MyApplication.getInstance().baseContext, Constants.IS_LINK, isLinkRead)

    @get:JvmName("getIsToMarket")
    @set:JvmName("setIsToMarket")
    var isToMarket: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.ISTOMARKET, false)
        set(isToMarket) = putValue(MyApplication.getInstance().baseContext, Constants.ISTOMARKET, isToMarket)

    /**
     * Defaults to true, so the first speed-up counts as not yet happened until false is stored. It
     * is a separate key from isSpeedUp.
     */
    @get:JvmName("getIsFirstUpSpeed")
    @set:JvmName("setIsFirstUpSpeed")
    var isFirstUpSpeed: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.ISSPEEDUPFIRST, true)
        set(isFirstUpSpeed) = putValue(MyApplication.getInstance().baseContext, Constants.ISSPEEDUPFIRST, isFirstUpSpeed)

    var showNotice: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.SHOWNOTICE, true)
        set(boolean) = putValue(MyApplication.getInstance().baseContext, Constants.SHOWNOTICE, boolean)

    var showRefresh: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.SHOWREFRESH, true)
        set(showRefresh) = putValue(MyApplication.getInstance().baseContext, Constants.SHOWREFRESH, showRefresh)

    /**
     * showRefreshStr2 and showRefreshStr further down are separate keys, each with "" as the
     * default.
     */
    var showRefreshStr2: String
        get() = getValue(MyApplication.getInstance().baseContext, Constants.SHOWREFRESHSTR2, "").toString()
        set(string) = putValue(MyApplication.getInstance().baseContext, Constants.SHOWREFRESHSTR2, string)

    /**
     * The default is taken from LocalDataUtil.localLoraAIVirtualHumanJson. It is evaluated on
     * every read and passed to getValue in place of an empty default.
     */
    var storeAiHuman: String
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.STOREAIHUMAN,
            LocalDataUtil.localLoraAIVirtualHumanJson
        ).toString()
        set(string) = putValue(MyApplication.getInstance().baseContext, Constants.STOREAIHUMAN, string)

    /**
     * A raw string with "" as the default. Its format is set by callers.
     */
    var storeBg: String
        get() = getValue(MyApplication.getInstance().baseContext, Constants.STOREBG, "").toString()
        set(string) = putValue(MyApplication.getInstance().baseContext, Constants.STOREBG, string)

    var hide: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.HIDE, false)
        set(boolean) = putValue(MyApplication.getInstance().baseContext, Constants.HIDE, boolean)

    var font: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.FONT, false)
        set(boolean) = putValue(MyApplication.getInstance().baseContext, Constants.FONT, boolean)

    /**
     * Separate from isFirstUpSpeed. This key is ISSPEEDUP and defaults to false.
     */
    @get:JvmName("getIsSpeedUp")
    @set:JvmName("setIsSpeedUp")
    var isSpeedUp: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.ISSPEEDUP, false)
        set(isSpeedUp) = putValue(MyApplication.getInstance().baseContext, Constants.ISSPEEDUP, isSpeedUp)

    var ensure: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.ENSURE, false)
        set(boolean) = putValue(MyApplication.getInstance().baseContext, Constants.ENSURE, boolean)

    /**
     * The Java names are getIsFirstLesson and setIsFirstLesson. true is the default, so a fresh
     * store reads as the first lesson.
     */
    @get:JvmName("getIsFirstLesson")
    @set:JvmName("setIsFirstLesson")
    var isFirstLesson: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.FIRSTLESSON, true)
        set(isFirstLesson) = putValue(MyApplication.getInstance().baseContext, Constants.FIRSTLESSON, isFirstLesson)

    /**
     * Several setters from here down name their parameter isFirstLesson. Each still writes only
     * its own key, such as TASKLIMITTOVIP here.
     */
    var taskLimitToVip: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.TASKLIMITTOVIP, true)
        set(isFirstLesson) = putValue(MyApplication.getInstance().baseContext, Constants.TASKLIMITTOVIP, isFirstLesson)

    var taskLimitToNotice: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.TASKLIMITTONOTICE, true)
        set(isFirstLesson) = putValue(MyApplication.getInstance().baseContext, Constants.TASKLIMITTONOTICE, isFirstLesson)

    /**
     * firstCreateCourse uses key ISFIRSTCREATECOURSE with default true. createCourseFirst below
     * uses FIRSTCREATECOURSE with default false. They are two distinct stored values.
     */
    var firstCreateCourse: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.ISFIRSTCREATECOURSE, true)
        set(isFirstLesson) = putValue(MyApplication.getInstance().baseContext, Constants.ISFIRSTCREATECOURSE, isFirstLesson)

    var createCourseFirst: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.FIRSTCREATECOURSE, false)
        set(t) = putValue(MyApplication.getInstance().baseContext, Constants.FIRSTCREATECOURSE, t)

    var showCollectWord: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.SHOWCOLLECTWORD, true)
        set(isFirstLesson) = putValue(MyApplication.getInstance().baseContext, Constants.SHOWCOLLECTWORD, isFirstLesson)

    var showFreeTalk: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.SHOWFREETALK, false)
        set(isFirstLesson) = putValue(MyApplication.getInstance().baseContext, Constants.SHOWFREETALK, isFirstLesson)

    var showRefreshStr: String
        get() = getValue(MyApplication.getInstance().baseContext, Constants.SHOWREFRESHSTR, "").toString()
        set(string) = putValue(MyApplication.getInstance().baseContext, Constants.SHOWREFRESHSTR, string)

    var showRefresh2: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.SHOWREFRESH2, true)
        set(isFirstLesson) = putValue(MyApplication.getInstance().baseContext, Constants.SHOWREFRESH2, isFirstLesson)

    var speakTranslate: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.SPEAKTRANSLATE, true)
        set(speakTranslate) = putValue(MyApplication.getInstance().baseContext, Constants.SPEAKTRANSLATE, speakTranslate)

    var firstInPolish: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.FIRSTINPOLISH, true)
        set(firstInPolish) = putValue(MyApplication.getInstance().baseContext, Constants.FIRSTINPOLISH, firstInPolish)

    var dailyTask: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.DAILYTASK, true)
        set(dailyTask) = putValue(MyApplication.getInstance().baseContext, Constants.DAILYTASK, dailyTask)

    /**
     * A count with 0 as the default. Callers set the value directly; nothing here adds to it.
     */
    var couponCount: Int
        get() = getValue(MyApplication.getInstance().baseContext, Constants.COUPONCOUNT, 0)
        set(couponCount) = putValue(MyApplication.getInstance().baseContext, Constants.COUPONCOUNT, couponCount)

    /**
     * An Int with 0 as the default. What the number encodes is decided by callers.
     */
    var lastLogin: Int
        get() = getValue(MyApplication.getInstance().baseContext, Constants.LASTLOGIN, 0)
        set(lastLogin) = putValue(MyApplication.getInstance().baseContext, Constants.LASTLOGIN, lastLogin)

    /**
     * This property is nullable. null is passed as the default and no toString() is applied, so an
     * absent phone reads as null rather than "".
     */
    var lastLoginPhone: String?
        get() = getValue(MyApplication.getInstance().baseContext, Constants.LAST_LOGIN_PHONE, null)
        set(phone) = putValue(MyApplication.getInstance().baseContext, Constants.LAST_LOGIN_PHONE, phone)

    /**
     * A String id with "" as the default. The setter parameter is named isFirstLesson but carries
     * the id.
     */
    var talkAiId: String
        get() = getValue(MyApplication.getInstance().baseContext, Constants.TALK_AI_ID, "").toString()
        set(isFirstLesson) = putValue(MyApplication.getInstance().baseContext, Constants.TALK_AI_ID, isFirstLesson)

    var planGuide: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.PLAN_GUIDE, false)
        set(check) = putValue(MyApplication.getInstance().baseContext, Constants.PLAN_GUIDE, check)

    var showPopAnswer: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.POP_ANSWER, false)
        set(check) = putValue(MyApplication.getInstance().baseContext, Constants.POP_ANSWER, check)

    /**
     * The property name and key differ: showShareTip is stored under POP_SHARE_REPORT.
     */
    var showShareTip: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.POP_SHARE_REPORT, false)
        set(check) = putValue(MyApplication.getInstance().baseContext, Constants.POP_SHARE_REPORT, check)

    var schemeData: String
        get() = getValue(MyApplication.getInstance().baseContext, Constants.SCHEME, "").toString()
        set(schemeData) = putValue(MyApplication.getInstance().baseContext, Constants.SCHEME, schemeData)

    /**
     * OAID and the device fields below are plain strings with "" as the default. This object
     * stores what callers supply and computes none of them.
     */
    var OAID: String
        get() = getValue(MyApplication.getInstance().baseContext, Constants.OAID, "").toString()
        set(oaid) = putValue(MyApplication.getInstance().baseContext, Constants.OAID, oaid)

    var userAgent: String
        get() = getValue(MyApplication.getInstance().baseContext, Constants.USER_AGENT, "").toString()
        set(ua) = putValue(MyApplication.getInstance().baseContext, Constants.USER_AGENT, ua)

    var randomIndex: Int
        get() = getValue(MyApplication.getInstance().baseContext, Constants.RANDOM_INDEX, 0)
        set(randomIndex) = putValue(MyApplication.getInstance().baseContext, Constants.RANDOM_INDEX, randomIndex)

    /**
     * Stored as text. "ENGLISH_PRONUNCIATION_AMERICAN" is the default, so callers comparing
     * against it must use the exact same spelling.
     */
    var pronunciationStyle: String
        get() = getValue(MyApplication.getInstance().baseContext, Constants.PRONUNCIATION_STYLE, "ENGLISH_PRONUNCIATION_AMERICAN").toString()
        set(style) = putValue(MyApplication.getInstance().baseContext, Constants.PRONUNCIATION_STYLE, style)

    var deviceModel: String
        get() = getValue(MyApplication.getInstance().baseContext, Constants.DEVICE_MODEL, "").toString()
        set(str) = putValue(MyApplication.getInstance().baseContext, Constants.DEVICE_MODEL, str)

    var androidId: String
        get() = getValue(MyApplication.getInstance().baseContext, Constants.ANDROIDID, "").toString()
        set(str) = putValue(MyApplication.getInstance().baseContext, Constants.ANDROIDID, str)

    var IMEI: String
        get() = getValue(MyApplication.getInstance().baseContext, Constants.IMEI, "").toString()
        set(str) = putValue(MyApplication.getInstance().baseContext, Constants.IMEI, str)

    var resolution: String
        get() = getValue(MyApplication.getInstance().baseContext, Constants.RESOLUTION, "").toString()
        set(str) = putValue(MyApplication.getInstance().baseContext, Constants.RESOLUTION, str)

    var SDKVersion: String
        get() = getValue(MyApplication.getInstance().baseContext, Constants.SDK_VERSION, "").toString()
        set(str) = putValue(MyApplication.getInstance().baseContext, Constants.SDK_VERSION, str)

    var activityTime: String
        get() = getValue(MyApplication.getInstance().baseContext, Constants.ACTIVITY_TIME, "").toString()
        set(activityTime) = putValue(MyApplication.getInstance().baseContext, Constants.ACTIVITY_TIME, activityTime)

    /**
     * Text with "" as the default. It is stored as given, with no checking here.
     */
    var inviteCode: String
        get() = getValue(MyApplication.getInstance().baseContext, Constants.INVITECODE, "").toString()
        set(inviteCode) = putValue(MyApplication.getInstance().baseContext, Constants.INVITECODE, inviteCode)

    /**
     * showTranslatePop and showWordPop are stored under TRANSLATE and WORD. Their setter parameter
     * is named inviteCode but carries the Boolean.
     */
    var showTranslatePop: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.TRANSLATE, false)
        set(inviteCode) = putValue(MyApplication.getInstance().baseContext, Constants.TRANSLATE, inviteCode)

    var showWordPop: Boolean
        get() = getValue(MyApplication.getInstance().baseContext, Constants.WORD, false)
        set(inviteCode) = putValue(MyApplication.getInstance().baseContext, Constants.WORD, inviteCode)

    @JvmStatic
    var isPolishPopGuidanceShown: Boolean
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_POLISH_POP_GUIDANCE_SHOWN,
            false
        )
        set(isShown) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_POLISH_POP_GUIDANCE_SHOWN,
            isShown
        )

    /**
     * This flag and the two below are separate keys, each defaulting to false. Setting one does
     * not mark the others complete.
     */
    @JvmStatic
    var isFreeChatSettingsGuidanceCompleted: Boolean
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_FREE_CHAT_SETTINGS_GUIDANCE_COMPLETED,
            false
        )
        set(isShown) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_FREE_CHAT_SETTINGS_GUIDANCE_COMPLETED,
            isShown
        )

    @JvmStatic
    var isChatSettingsGuidanceAllStepsCompleted: Boolean
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_CHAT_SETTINGS_GUIDANCE_ALL_STEPS_COMPLETED,
            false
        )
        set(isShown) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_CHAT_SETTINGS_GUIDANCE_ALL_STEPS_COMPLETED,
            isShown
        )

    @JvmStatic
    var isQueryWordAllGuidanceCompleted: Boolean
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_QUERY_WORD_ALL_GUIDANCE_COMPLETED,
            false
        )
        set(isShown) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_QUERY_WORD_ALL_GUIDANCE_COMPLETED,
            isShown
        )

    @get:JvmName("getIsAICourseGuidanceShown")
    var isAICourseGuidanceShown: Boolean
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.AI_COURSE_GUIDANCE,
            false
        )
        set(isShown) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.AI_COURSE_GUIDANCE,
            isShown
        )

    /**
     * Each cacheKey gets its own key, SEARCH_HISOTRY_CACHE_PREFIX + cacheKey, so histories stay
     * apart per cacheKey. The list is saved whole as a JSON array, replacing any earlier list. For
     * example, ["cat", "dog"] is stored as the text ["cat","dog"].
     */
    fun setSearchHistoryCache(cacheKey: String, history: List<String>) {
        val historyString = Gson().toJson(history)
        putValue(
            MyApplication.getInstance().baseContext,
            Constants.SEARCH_HISOTRY_CACHE_PREFIX + cacheKey,
            historyString
        )
    }

    /**
     * Reads the list written by setSearchHistoryCache for the same cacheKey. The returned order is
     * the order that was saved.
     */
    fun getSearchHistoryCache(cacheKey: String): List<String> {
        val historyString = getValue(
            MyApplication.getInstance().baseContext,
            Constants.SEARCH_HISOTRY_CACHE_PREFIX + cacheKey,
            null
        )
        // Both null (nothing stored, since null is the default passed) and "" give an empty list
        // without calling Gson.
        if (historyString.isNullOrEmpty()) {
            return emptyList()
        }
        // The anonymous TypeToken subclass keeps the List<String> type argument that erasure would
        // otherwise drop, so Gson can build a List<String>. Stored text that is not valid JSON
        // makes Gson throw.
        return Gson().fromJson<List<String>>(
            historyString,
            object : TypeToken<List<String>>() {}.type
        )
    }

    /** The Beijing day (yyyy-MM-dd) on which the user's first open of the day was reported, or null. */
    fun getLearningPlanFirstOpenTrueBeijingDay(uid: String): String? {
        // The uid is appended to the prefix, so each user has their own key. null is the default
        // and no toString() is applied, so an unset day stays null.
        return getValue(
            MyApplication.getInstance().baseContext,
            Constants.LEARNING_PLAN_FIRST_OPEN_TRUE_BEIJING_DAY_PREFIX + uid,
            null
        )
    }

    /**
     * Overwrites the day stored for this uid. The string is saved exactly as given; this object
     * neither formats nor checks it.
     */
    fun setLearningPlanFirstOpenTrueBeijingDay(uid: String, day: String) {
        putValue(
            MyApplication.getInstance().baseContext,
            Constants.LEARNING_PLAN_FIRST_OPEN_TRUE_BEIJING_DAY_PREFIX + uid,
            day
        )
    }

    /**
     * Marks the alert as shown for this scene on the current day by storing true. Nothing in this
     * object writes false to these keys.
     */
    @JvmStatic fun setIsTodayProficiencyChangeAlertShownToday(scene: ProficiencyDailyChangeScene) {
        // The day comes from TimeUtils.getTodayDate(), not from todayString below. These keys
        // therefore follow that helper's format and day boundary.
        val today = TimeUtils.getTodayDate()
        // The key is PREFIX + "_ " + scene.name + "_" + today. For a scene named X, that gives
        // PREFIX + "_ X_" + today. The getter below must build the identical string, including the
        // underscore followed by a space, or it will not find what this call wrote.
        putValue(
            MyApplication.getInstance().baseContext,
            Constants.PROFICIENCY_TODAY_SHOW_ALERT_PREFIX + "_ " + scene.name + "_"
                    + today,
            true
        )
    }

    /**
     * Returns false until the setter has run for this scene on the same day. A new day produces a
     * new key, so the answer returns to false with no cleanup, and nothing here removes earlier
     * days' keys.
     */
    @JvmStatic fun isTodayProficiencyChangeAlertShownToday(scene: ProficiencyDailyChangeScene): Boolean {
        val today = TimeUtils.getTodayDate()
        return getValue(
            MyApplication.getInstance().baseContext,
            Constants.PROFICIENCY_TODAY_SHOW_ALERT_PREFIX + "_ " + scene.name + "_"
                    + today,
            false
        )
    }

    /**
     * A one-way flag with false as the default. It is not tied to a day, so once true it stays
     * true.
     */
    @JvmStatic
    var isProficiencyDetailsShown: Boolean
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_PROFICIENCY_DETAILS_SHOWN,
            false
        )
        set(isShown) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_PROFICIENCY_DETAILS_SHOWN,
            isShown
        )

    /**
     * Stored as text with "WORDS_AND_SENTENCES" as the default. Callers compare it by exact
     * spelling.
     */
    @JvmStatic
    var sceneCourseLearningContentTypePreference: String
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.SCENE_COURSE_LEARNING_CONTENT_TYPE_PREFERENCE,
            "WORDS_AND_SENTENCES"
        ).toString()
        set(value) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.SCENE_COURSE_LEARNING_CONTENT_TYPE_PREFERENCE,
            value
        )

    /**
     * Defaults to true, so review counts as open until a caller stores false.
     */
    @JvmStatic
    var isIntelligentVocabularyReviewOpen: Boolean
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_INTELLIGENT_VOCABULARY_REVIEW_OPEN,
            true
        )
        set(open) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_INTELLIGENT_VOCABULARY_REVIEW_OPEN,
            open
        )

    /**
     * A Long with 0L as the default. Whatever the caller passes is stored unchanged.
     */
    @JvmStatic
    var lastEnterAutoChallengeModePracticeTime: Long
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.LAST_ENTER_AUTO_CHALLENGE_MODE_PRACTICE_TIME,
            0L
        )
        set(time) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.LAST_ENTER_AUTO_CHALLENGE_MODE_PRACTICE_TIME,
            time
        )

    /**
     * The permanent counterpart of isEnteredSnowballChallengePageToday below. Once true, it stays
     * true across days.
     */
    @JvmStatic
    var isEnteredSnowballChallengePage: Boolean
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_ENTERED_SNOWBALL_CHALLENGE_PAGE,
            false
        )
        set(entered) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_ENTERED_SNOWBALL_CHALLENGE_PAGE,
            entered
        )

    /**
     * The key gets "_" plus todayString appended, giving the constant followed by _yyyy-MM-dd. The
     * flag therefore reads false again on the next local day. Getter and setter each compute
     * todayString separately, so calls made around midnight can land on different keys.
     */
    @JvmStatic
    var isEnteredSnowballChallengePageToday: Boolean
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_ENTERED_SNOWBALL_CHALLENGE_PAGE_TODAY + "_" + this.todayString,
            false
        )
        set(entered) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_ENTERED_SNOWBALL_CHALLENGE_PAGE_TODAY + "_" + this.todayString,
            entered
        )

    /**
     * Also keyed by day. It is independent of the plain ...Today flag above, so each must be set
     * on its own.
     */
    @JvmStatic
    var isEnteredSnowballChallengePageWithTodayIsWin: Boolean
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_ENTERED_SNOWBALL_CHALLENGE_PAGE_WITH_TODAY_IS_WIN + "_" + this.todayString,
            false
        )
        set(entered) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_ENTERED_SNOWBALL_CHALLENGE_PAGE_WITH_TODAY_IS_WIN + "_" + this.todayString,
            entered
        )

    /**
     * Defaults to true, so it counts as the first start until a caller stores false. It is not
     * keyed by day.
     */
    @JvmStatic
    var isFirstTimeStartSnowballChallenge: Boolean
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_FIRST_TIME_START_SNOWBALL_CHALLENGE,
            true
        )
        set(isFirst) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_FIRST_TIME_START_SNOWBALL_CHALLENGE,
            isFirst
        )

    /**
     * Keyed by day like the other ...Today flags, so the alert counts as not shown once per local
     * day.
     */
    @JvmStatic
    var isSnowballChallengeGuidanceGoToCompleteTaskAlertShownToday: Boolean
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_SNOWBALL_CHALLENGE_GUIDANCE_GO_TO_COMPLETE_TASK_ALERT_SHOWN_TODAY + "_" + this.todayString,
            false
        )
        set(shown) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_SNOWBALL_CHALLENGE_GUIDANCE_GO_TO_COMPLETE_TASK_ALERT_SHOWN_TODAY + "_" + this.todayString,
            shown
        )

    @JvmStatic
    var isSnowballChallengeGuidanceTodayIsWinAlertShownToday: Boolean
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_SNOWBALL_CHALLENGE_GUIDANCE_TODAY_IS_WIN_ALERT_SHOWN_TODAY + "_" + this.todayString,
            false
        )
        set(shown) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_SNOWBALL_CHALLENGE_GUIDANCE_TODAY_IS_WIN_ALERT_SHOWN_TODAY + "_" + this.todayString,
            shown
        )

    /**
     * Permanent and not day-keyed, with false as the default.
     */
    @JvmStatic
    var isCumulativeSnowballChallengeTaskRewardDetailsShown: Boolean
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_CUMULATIVE_SNOWBALL_CHALLENGE_TASK_REWARD_DETAILS_SHOWN,
            false
        )
        set(shown) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_CUMULATIVE_SNOWBALL_CHALLENGE_TASK_REWARD_DETAILS_SHOWN,
            shown
        )

    // Date suffix for keys that should only hold for the current day
    private val todayString: String
        get() {
            // Takes the time at the moment of the call, so the suffix changes at midnight in the
            // device's default time zone.
            val now = Date()
            // A fresh SimpleDateFormat is created on each call because that class is not
            // thread-safe, so a shared instance would need synchronisation.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // Produces zero-padded year-month-day text, so each calendar day maps to exactly one
            // suffix.
            return sdf.format(now)
        }

    /**
     * Defaults to true, so on a day with nothing stored the banner reads as allowed. Storing false
     * affects only that day's key.
     */
    @JvmStatic
    var isShowNotificationFloatingBannerToday: Boolean
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_SHOW_NOTIFICATION_FLOATING_BANNER_TODAY + "_" + this.todayString,
            true
        )
        set(show) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_SHOW_NOTIFICATION_FLOATING_BANNER_TODAY + "_" + this.todayString,
            show
        )

    /**
     * Keyed by day. Closing the survey today leaves tomorrow's key unset, and it reads false.
     */
    @JvmStatic
    var isUserSurveyClosedToday: Boolean
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_USER_SURVEY_CLOSED_TODAY + "_" + this.todayString,
            false
        )
        set(closed) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.IS_USER_SURVEY_CLOSED_TODAY + "_" + this.todayString,
            closed
        )

    /**
     * Permanent rather than keyed by day. Once true, the check returns true on every later read.
     */
    var hasShownMarketReviewDialogBefore: Boolean
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.HAS_SHOWN_MARKET_REVIEW_DIALOG_BEFORE,
            false
        )
        set(shown) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.HAS_SHOWN_MARKET_REVIEW_DIALOG_BEFORE,
            shown
        )

    /**
     * A Long with 0L as the default. The number the caller passes is stored as-is; no unit
     * conversion happens here.
     */
    var lastNotShowMarketReviewAlertTimeSeconds: Long
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.LAST_NOT_SHOW_MARKET_REVIEW_ALERT_TIME,
            0L
        )
        set(time) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.LAST_NOT_SHOW_MARKET_REVIEW_ALERT_TIME,
            time
        )

    // Clears all preferences but keeps the login token and stored user
    @JvmStatic
    fun cleanKeepLoginStatus() {
        // Uses getInstance() directly rather than baseContext. The !! below throws a
        // NullPointerException if it returned null, which happens before anything is cleared.
        val application = MyApplication.getInstance()
        // The token and the user JSON are read before the clear, because the clear would remove
        // them. A local val is not in scope in its own initializer, so the token on the right-hand
        // side is the property.
        val token: String = token
        val userInfo = getUserInfo()
        // Runs on the application itself. The in-memory isShowNewUserGuide lives outside the store
        // and keeps its value.
        SharedPrefsUtil.clear(application!!)
        // Qualified with SPManager because the local token shadows the property. The write goes
        // through the property setter.
        SPManager.token = token
        // The user JSON is written back verbatim, so an empty string saved by setUserInfo stays
        // empty. CrashReport's user id is not set again here.
        putValue(application, Constants.STOREUSER, userInfo)
        // Written false after the wipe, so the privacy prompt's true default does not come back.
        SPManager.showPrivacy = false
    }

    /**
     * newPersonTime and newAiTime are Long values under separate keys, both with 0L as the
     * default.
     */
    var newPersonTime: Long
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.NEWUSERTASKTIME,
            0L
        )
        set(newPersonTime) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.NEWUSERTASKTIME,
            newPersonTime
        )

    var newAiTime: Long
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.NEWAITASKTIME,
            0L
        )
        set(newTaskTime) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.NEWAITASKTIME,
            newTaskTime
        )

    /**
     * Defaults to false. The setter parameter is named auLang but carries the Boolean.
     */
    var showVip: Boolean
        get() = getValue(
            MyApplication.getInstance().baseContext,
            Constants.SHOWVIP,
            false
        )
        set(auLang) = putValue(
            MyApplication.getInstance().baseContext,
            Constants.SHOWVIP,
            auLang
        )

    /**
     * Not persisted: reads and writes the private isShowNewUserGuide field. The value lasts only
     * while the process runs and starts each run as false.
     */
    var guide: Boolean
        get() = this.isShowNewUserGuide
        set(showNewUserGuide) {
            this.isShowNewUserGuide = showNewUserGuide
        }
}
