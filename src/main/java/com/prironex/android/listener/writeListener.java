/*
 * Callbacks for when writing finishes and for changes in the prepare state.
 */
package com.prironex.android.listener;

public interface writeListener {
    void writeFinish();

    void onPrepare(boolean isPrepare);
}
