/*
 * No-argument callback invoked when a free-offer view is hidden.
 */
package com.prironex.android.listener;

public interface showFreeListener {
    void onFreeHide();
}
