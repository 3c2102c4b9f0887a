/*
 * Shows and removes a single full-screen overlay window holding the inflated store_buy_ensure
 * layout. Static fields keep that window's manager, context and view between calls.
 * showPopupWindow does nothing while isShown is true. hidePopupWindow acts only when a view is
 * shown, and clears the fields so the next show starts fresh. The window type is
 * TYPE_APPLICATION_OVERLAY from Android O onwards and TYPE_SYSTEM_ALERT before that.
 */
package com.prironex.android.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.prironex.android.R;

/**
 * @description 要使用此类弹出弹窗的Activity或Fragment需要申请权限
 * <uses-permission android:name="android.permission.SYSTEM_ALERT_WINDOW"/>
 */
public class WindowUtils {
    private static final String LOG_TAG = "WindowUtils";
    private static WindowManager mWindowManager;
    private static Context mContext;
    private static View mView;

    /**
     * Guards both methods. It is set only after addView returns and cleared after removeView.
     */
    public static Boolean isShown = false;

    /**
     * 显示弹出框
     */
    public static void showPopupWindow(final Context context) {
        // Calling this a second time adds no second view.
        if (isShown) {
            return;
        }

        mContext = context;
        //获取WindowManager
        mWindowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        mView = setUpView(context);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        //type是关键，这里使用系统级窗口
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        //设置图片格式，效果为背景透明
        params.format = PixelFormat.TRANSLUCENT;
        //设置Window flag
        params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity= Gravity.CENTER;
        mWindowManager.addView(mView, params);
        isShown = true;
    }

    /**
     * 隐藏弹出框
     */
    public static void hidePopupWindow() {
        // removeView goes through the same WindowManager that added the view, which is why that
        // manager is kept in a static field.
        if (isShown && null != mView) {
            mWindowManager.removeView(mView);
            isShown = false;
            mView = null;
            mContext = null;
            mWindowManager = null;
        }
    }

    private static View setUpView(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the window's size and placement come from the LayoutParams
        // set in showPopupWindow.
        return inflater.inflate(R.layout.store_buy_ensure, null);
    }
}
