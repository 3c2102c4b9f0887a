/*
 * Upload outcome callback with separate success and failure methods, and no payload.
 */
package com.prironex.android.listener;

public interface UploadResult {
    void uploadSuccess();
    void uploadFail();
}
