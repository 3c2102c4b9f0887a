package com.prironex.android.listener;

/**
 * Result of one file upload.
 */
public interface uploadInterface {
    void uploadSuccess();

    void uploadFail();
}
