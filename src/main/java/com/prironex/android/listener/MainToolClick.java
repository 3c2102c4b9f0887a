/*
 * Callback reporting the position of a tool item that was clicked.
 */
package com.prironex.android.listener;

public interface MainToolClick {
    void onToolClick(int position);
}
