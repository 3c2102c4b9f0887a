/*
 * Callback carrying a boolean telling the implementer whether to refresh the link.
 */
package com.prironex.android.listener;

public interface linkRefresh {
    void onLinkRefresh(boolean isRefresh);
}
