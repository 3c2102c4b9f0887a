/*
 * Stand-in for the XUI view library (not served here): resource helper; gives the resources of the
 * application that XUI.init was given.
 */
package com.xuexiang.xui.utils;

import android.content.res.Resources;

import com.xuexiang.xui.XUI;

public final class ResUtils {

    private ResUtils() {
    }

    public static Resources getResources() {
        return XUI.getContext().getResources();
    }
}
