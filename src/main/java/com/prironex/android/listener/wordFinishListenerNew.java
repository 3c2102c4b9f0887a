/*
 * Callback delivering a ShadowingRecordSummary once a shadowing word has finished.
 */
package com.prironex.android.listener;

import com.prironex.android.model.shadowing.ShadowingRecordSummary;

public interface wordFinishListenerNew {
    void wordFinish(ShadowingRecordSummary shadowingRecord);
}
