/*
 * Stand-in for the JPush SDK (not served here): a plain push stand-in. No push service runs, so the
 * device never gets a registration id (it stays "", as before any registration); alias and badge
 * are kept in memory and logged.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public final class JPushInterface {

    private static final String TAG = "JPushStandIn";

    private static volatile boolean debugMode;
    private static volatile boolean initialized;
    private static volatile boolean smartPushEnabled;
    private static volatile String alias;
    private static volatile int badgeNumber;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
        log("init: no push service here, no registration id will arrive");
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
        smartPushEnabled = enable;
    }

    /** Empty until a push service registers the device, which never happens here. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = Math.max(0, number);
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        log("setAlias(" + sequence + "): " + newAlias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        log("deleteAlias(" + sequence + ")");
    }

    private static void log(String message) {
        if (debugMode || initialized) {
            Log.d(TAG, message);
        }
    }
}
