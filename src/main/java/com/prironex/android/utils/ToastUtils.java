/*
 * Shows short toasts through the application context, never the caller's own.
 */
package com.prironex.android.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts. An empty message or a missing context shows nothing.
 */
public class ToastUtils {

    public static void showShort(Context context, CharSequence message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        if (context == null) {
            return;
        }
        // A resource that resolves to an empty string falls into the text form's check and shows
        // nothing.
        showShort(context, context.getString(resId));
    }
}
