package com.prironex.android.config;

import android.os.Environment;

import com.prironex.android.BuildConfig;

/**
 * App-wide constants: intent and bundle keys, SDK keys (placeholders until the consoles issue
 * real ones), view z-orders and a few limits.
 */
public class config {
    /** Forces VIP on for testing; stays false so every VIP check reads the real expiry. */
    public static final boolean TestVip = false;

    // SDK keys from the WeChat, Umeng and Aliyun consoles
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_SCOPE = "snsapi_userinfo";
    public static final String WECHAT_STATE = "wechat_login";
    public static final String WECHAT_BIND = "wechat_bind";
    public static final String WECHAT_UNBIND = "wechat_unbind";
    public static final String UMCKey = "YOUR_UMENG_APP_KEY";
    public static final String UMCChanel = "tencent";
    public static final String aliLoginToken = "YOUR_ALIYUN_AUTH_SDK_SECRET";
    /** The market this build is published in, sent with the app info request. */
    public static final String ChannelRefresh = "MARKET_TYPE_ANDROID_TENCENT_STORE";

    /** A deep link that arrived before the main screen could open it; empty when none waits. */
    public static String cacheData = "";

    /** Where recordings are written. */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/" + BuildConfig.APPLICATION_ID + "/record/";
    /** A coupon ending sooner than this many seconds shows a countdown. */
    public static final int MAX_SECOND = 24 * 60 * 60;

    // z-orders of overlays
    public static final float oneDayVipZIndex = 100f;
    public static final float noticeIndex = 10f;
    /** Also the page size of the IELTS question list, which is fetched whole. */
    public static final int translucencyZIndex = 1000;

    // intent and bundle keys
    public static final String SCENARIO = "scenario";
    public static final String CONVERSATION = "conversation";
    public static final String conversationMode = "conversationMode";
    public static final String isFromLesson = "isFromLesson";
    public static final String showLesson = "showLesson";
    public static final String ieltsMockTestId = "ieltsMockTestId";
    public static final String ieltsMockTest = "ieltsMockTest";
    public static final String sceneSimulationMockTestId = "sceneSimulationMockTestId";
    public static final String sceneSimulationMockTest = "sceneSimulationMockTest";
    public static final String PART = "part";
    public static final String KET_OR_PET = "ketOrPet";
    public static final String KET_OR_PET_INFO = "ketOrPetInfo";
    public static final String KETMOCKID = "ketMockId";
    public static final String EXAM_IMG_URL = "examImgUrl";
    public static final String CHOOSE_SPEAK = "chooseSpeak";
    public static final String AUTO_GENERATE = "autoGenerate";
    public static final String coursePlanInterest = "coursePlanInterest";
    public static final String coursePlanDifficulty = "coursePlanDifficulty";
    public static final String COURSE_PLAN_ID = "coursePlanId";
    public static final String COURSEPLAN = "coursePlan";
    public static final String COURSEPLANPREVIEW = "coursePlanPreview";
}
