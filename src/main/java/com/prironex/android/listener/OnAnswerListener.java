/*
 * Callback passing a Message together with its list position for handling.
 */
package com.prironex.android.listener;

import com.prironex.android.model.message.Message;

public interface OnAnswerListener {
    void onAnswerListener(int position, Message message);
}
