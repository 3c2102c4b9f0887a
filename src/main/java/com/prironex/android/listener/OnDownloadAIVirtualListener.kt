package com.prironex.android.listener

/**
 * The stand and speak downloads finish separately, so each has its own callback; a download that
 * fails goes to onDownLoadError with a message instead. DownLoadUtil calls these on a pool thread.
 */
interface OnDownloadAIVirtualListener {

    fun onDownloadStandFinish()
    fun onDownloadSpeakFinish()
    fun onDownLoadError(message: String)

}
