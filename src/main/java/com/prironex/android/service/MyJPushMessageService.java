/*
 * Receives JPush registration callbacks, keeps the base handling, and logs the registration ID it
 * is given.
 */
package com.prironex.android.service;

import android.content.Context;

import cn.jpush.android.service.JPushMessageReceiver;

import com.prironex.android.utils.L;

public class MyJPushMessageService extends JPushMessageReceiver {

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        L.i("keli", "register id :"+s);
    }

}
