package com.prironex.android.config;

import com.prironex.android.BuildConfig;

/**
 * Addresses of the in-app web pages, all served by the app's server.
 */
public class stringConfig {
    public static final String purchaseVipUrl = BuildConfig.SERVER_URL + "h5/vip/purchase";
    public static final String activityUrl = BuildConfig.SERVER_URL + "h5/activity/index";
    public static final String activityUrlNewYear = BuildConfig.SERVER_URL + "h5/activity/new_year";
    /** A course package id is appended. */
    public static final String buyCourseUrl = BuildConfig.SERVER_URL + "h5/course_package/buy?id=";
    public static final String reportUrl = BuildConfig.SERVER_URL + "h5/learning_report";
    public static final String chestnutDetailUrl = BuildConfig.SERVER_URL + "h5/chestnut/detail";
}
