/*
 * Shows, hides or toggles the soft keyboard through the InputMethodManager from the given view's
 * context. Each method does nothing when that service is unavailable.
 */
package com.prironex.android.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    /**
     * 显示键盘
     */
    public static void showKeyboard(View targetView) {
        InputMethodManager imm = (InputMethodManager) targetView.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus comes first because the input method only shows the keyboard for the view that
            // has focus.
            targetView.requestFocus();
            imm.showSoftInput(targetView, 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View targetView) {
        InputMethodManager imm = (InputMethodManager) targetView.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding works through the view's window token, so any attached view in the same window
        // can close it.
        if (imm != null)
            imm.hideSoftInputFromWindow(targetView.getWindowToken(), 0);
    }

    /**
     * 切换键盘显示与否状态
     */
    public static void toggleSoftInput(View targetView) {
        InputMethodManager imm = (InputMethodManager) targetView.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies a context; the toggle does not depend on which view is passed.
        if (imm != null)
            imm.toggleSoftInput(0,0);
    }
}
