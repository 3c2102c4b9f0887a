/*
 * Callback fired once a similar follow-read recording has been deleted.
 */
package com.prironex.android.listener;

public interface OnFollowReadListener {
    //删除相似录音成功
    void onDeleteFollow();
}
