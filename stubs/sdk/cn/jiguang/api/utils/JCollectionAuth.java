/*
 * Stand-in for the JPush SDK (not served here): the data-collection consent switch that
 * MyApplication turns off before the privacy consent and on after it. It only keeps the flag.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {

    private static volatile boolean auth;

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }
}
