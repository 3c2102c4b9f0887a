/*
 * Pair of no-argument callbacks asking the implementer to show or hide something.
 */
package com.prironex.android.listener;

public interface polishAdapterListener2 {
    void show();
    void hide();
}
