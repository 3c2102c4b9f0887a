/*
 * No-argument callback signalling that user data should be refreshed.
 */
package com.prironex.android.listener;

public interface UserRefresh {
    void onUserRefresh();
}
