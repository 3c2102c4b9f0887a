/*
 * Stand-in for the JPush SDK (not served here): the common service the app subclasses
 * (service/MyJCommonService). It runs nothing and binds nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
