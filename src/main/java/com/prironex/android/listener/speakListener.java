/*
 * Callback fired when speaking ends, carrying an integer type chosen by the caller.
 */
package com.prironex.android.listener;

public interface speakListener {
    void speakFinish(int type);
}
