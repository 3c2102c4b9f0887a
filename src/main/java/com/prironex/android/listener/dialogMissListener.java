/*
 * Dialog callbacks: one for dismissal, and one carrying content to read aloud.
 */
package com.prironex.android.listener;

public interface dialogMissListener {
    void dialogMiss();
    void followRead(String content);
}
