/*
 * Stand-in for the Alibaba Mobile Analytics (MAN) SDK (not served here): the tracker that
 * utils/reportUtils sends custom events to. It logs each event locally.
 */
package com.alibaba.sdk.android.man;

import android.util.Log;

import java.util.Map;

public class MANTracker {

    MANTracker() {
    }

    public void send(Map<String, String> hit) {
        Log.d(MANAnalytics.TAG, "event: " + hit);
    }
}
