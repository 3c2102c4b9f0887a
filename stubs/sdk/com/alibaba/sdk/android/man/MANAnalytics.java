/*
 * Stand-in for the Alibaba Mobile Analytics (MAN) SDK (not served here): keeps the channel, app
 * version and user account it is given and logs user events; no data leaves the device.
 */
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class MANAnalytics {

    static final String TAG = "MANStandIn";

    private final MANTracker tracker = new MANTracker();
    private volatile boolean initialized;
    private volatile String channel;
    private volatile String appVersion;
    private volatile String userNick;
    private volatile String userId;

    MANAnalytics() {
    }

    public void init(Application application, Context context) {
        initialized = true;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void userRegister(String userNick) {
        this.userNick = userNick;
        Log.d(TAG, "userRegister: " + userNick);
    }

    public void updateUserAccount(String userNick, String userId) {
        this.userNick = userNick;
        this.userId = userId;
        Log.d(TAG, "updateUserAccount: " + userNick + " / " + userId);
    }

    public MANTracker getDefaultTracker() {
        return tracker;
    }
}
