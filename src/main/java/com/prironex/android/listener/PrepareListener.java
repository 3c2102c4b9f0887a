/*
 * Click callback carrying an integer status whose meaning the implementer defines.
 */
package com.prironex.android.listener;

public interface PrepareListener {
    void onPrepareClickListener(int status);
}
