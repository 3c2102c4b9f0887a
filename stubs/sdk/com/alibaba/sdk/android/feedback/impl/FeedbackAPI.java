/*
 * Stand-in for the Alibaba feedback SDK (not served here): only its static `activity` field is
 * used (dialog/taskDialog, as a toast context). The feedback screen never opens here, so nothing
 * sets it and it stays null.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;

public final class FeedbackAPI {

    /** The feedback screen's activity while it is open. */
    public static Activity activity;

    private FeedbackAPI() {
    }
}
