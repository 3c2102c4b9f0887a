/*
 * Stand-in for the XUI view library (not served here): its entry point, which keeps the application
 * so that utils.ResUtils can reach the app's resources.
 */
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

public final class XUI {

    private static Application application;
    private static boolean debug;

    private XUI() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void debug(boolean isDebug) {
        debug = isDebug;
    }

    public static Context getContext() {
        if (application == null) {
            throw new IllegalStateException("XUI.init(Application) has not been called");
        }
        return application;
    }
}
