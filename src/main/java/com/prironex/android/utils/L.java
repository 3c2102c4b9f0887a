/*
 * Each level is a pair of methods: the one-argument form forwards to the two-argument form under
 * the default tag. The two-argument form writes to Logcat only when BuildConfig.DEBUG is true.
 */
package com.prironex.android.utils;

import android.util.Log;

import com.prironex.android.BuildConfig;

/**
 * Log shorthand: L.i(msg) logs under a default tag, L.i(tag, msg) under the given one. Only debug builds log.
 */
public class L {
    private static final String TAG = "prironex";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" rather than handing null to
        // Log.
        if (BuildConfig.DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (BuildConfig.DEBUG) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.DEBUG) Log.e(tag, String.valueOf(msg));
    }
}
