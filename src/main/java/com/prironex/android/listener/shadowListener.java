/*
 * No-argument callback invoked when a shadowing step finishes.
 */
package com.prironex.android.listener;

public interface shadowListener {
    void finish();
}
