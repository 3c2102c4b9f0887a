/*
 * Callback reporting the new collected state as a boolean.
 */
package com.prironex.android.listener;

public interface collectListener {
    void refreshCollect(boolean collect);
}
