package com.prironex.android.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Status and navigation bar heights in pixels.
 */
public class StatusBarUtils {

    /**
     * The top inset of the current window, kept up to date by BaseActivity whenever insets arrive.
     */
    public static int windowStatusBarHeight = 0;

    public static int getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    private static int systemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
