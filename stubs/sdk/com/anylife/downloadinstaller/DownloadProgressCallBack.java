/*
 * Stand-in for the DownloadInstaller library (not served here): hears the progress of an APK
 * download (0-100), its failure, and the moment the installer is started. Called on the main thread.
 */
package com.anylife.downloadinstaller;

public interface DownloadProgressCallBack {

    void downloadProgress(int progress);

    void downloadException(Exception e);

    void onInstallStart();
}
