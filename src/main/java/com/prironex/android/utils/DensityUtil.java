package com.prironex.android.utils;

import android.content.Context;

/**
 * Screen size for popups placed by hand; the same values as ScreenUtils, under the name the talk
 * screen uses.
 */
public class DensityUtil {

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }
}
