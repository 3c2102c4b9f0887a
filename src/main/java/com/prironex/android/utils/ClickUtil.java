package com.prironex.android.utils;

import android.os.SystemClock;

/**
 * Guards click handlers against double taps: FastClick() is true when the previous accepted click
 * came less than the interval ago, and the handler then returns without acting.
 */
public class ClickUtil {
    private static final long DEFAULT_INTERVAL = 1000;
    private static long lastClickTime;

    public static boolean FastClick() {
        return FastClick(DEFAULT_INTERVAL);
    }

    /**
     * Only a click that passes is remembered, so steady tapping cannot keep the guard closed for good.
     */
    public static synchronized boolean FastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
