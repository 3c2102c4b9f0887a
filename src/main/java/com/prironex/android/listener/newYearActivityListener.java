/*
 * No-argument callback invoked when a share action is requested.
 */
package com.prironex.android.listener;

public interface newYearActivityListener {
    void onShare();
}
