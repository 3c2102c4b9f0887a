/*
 * No-argument callback invoked when a countdown finishes.
 */
package com.prironex.android.listener;

public interface countResult {
    void onCountFinish();
}
