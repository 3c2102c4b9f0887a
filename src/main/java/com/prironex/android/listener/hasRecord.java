/*
 * Callback reporting whether a recording exists, as a boolean.
 */
package com.prironex.android.listener;

public interface hasRecord {
    void hasRecord(boolean isHas);
}
