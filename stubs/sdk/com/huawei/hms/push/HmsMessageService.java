/*
 * Stand-in for Huawei HMS Push (not served here): the message service the app subclasses
 * (service/MyHmsMessageService). No push service delivers messages to it.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
