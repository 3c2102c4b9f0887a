/*
 * Callback that receives the AccentBean of an item the user clicked.
 */
package com.prironex.android.listener;

import com.prironex.android.model.AccentBean;

public interface AccentAdapterClick {
    void onAccentClick(AccentBean accentBean);
}
