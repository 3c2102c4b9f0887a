/*
 * Context wrapper that logs each broadcast receiver registered or unregistered through it, with
 * the actions of its filter, and then passes the call on to the wrapped context.
 */
package com.prironex.android.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;

import com.prironex.android.utils.L;

public class MyContextWrapper extends ContextWrapper {
    private static final String TAG = "MyContextWrapper";

    public MyContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // 在这里处理registerReceiver方法，记录注册了哪些java对象
        L.i(TAG, "------注册平台包名："+ receiver+"开始-------");
        printAction(filter, 0);
        L.i(TAG, "------注册平台包名："+ receiver+"结束-------");
        // 调用原始的registerReceiver方法
        return super.registerReceiver(receiver, filter);
    }

    /**
     * Logs the action at index i and recurses with i+1. The walk ends when getAction throws for an
     * index past the last action; that exception is caught and printed. For example, a filter with
     * two actions logs indexes 0 and 1, then stops at 2.
     */
    private void printAction(IntentFilter filter,int i) {
        try {
            L.i(TAG, "------注册广播行为：" + filter.getAction(i) + "-------");
            printAction(filter,i+1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        L.i(TAG, "------unregisterReceiver"+ receiver+"-------");
        super.unregisterReceiver(receiver);
    }
}
