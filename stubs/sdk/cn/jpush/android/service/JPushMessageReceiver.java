/*
 * Stand-in for the JPush SDK (not served here): the receiver the app subclasses
 * (service/MyJPushMessageService) to hear of its registration. No push service sends it anything.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** Called with the registration id once the device is registered for push. */
    public void onRegister(Context context, String registrationId) {
    }
}
