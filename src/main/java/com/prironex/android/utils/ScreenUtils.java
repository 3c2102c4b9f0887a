/*
 * Static helpers that read the display's pixel width and height from the context's resources. The
 * status bar height comes from StatusBarUtils.
 */
package com.prironex.android.utils;

import android.content.Context;

/**
 * Screen size in pixels, from the context's display metrics.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }
}
