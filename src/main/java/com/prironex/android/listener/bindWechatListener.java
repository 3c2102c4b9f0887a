/*
 * Callbacks for binding and unbinding an account, each receiving an email string.
 */
package com.prironex.android.listener;

public interface bindWechatListener {
    void onAuthBind(String email);
    void onAuthUnbind(String email);
}
