/*
 * Payment result callbacks, with separate methods for success, cancellation and failure.
 */
package com.prironex.android.listener;

public interface minDataRefresh {
    void onPaySuccess();

    void onPayCancel();

    void onPayFail();
}
