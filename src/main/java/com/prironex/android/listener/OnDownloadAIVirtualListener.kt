package com.prironex.android.listener

/**
 * The stand and speak downloads finish separately, so each has its own callback.
 */
interface OnDownloadAIVirtualListener {

    fun onDownloadStandFinish()
    fun onDownloadSpeakFinish()

}
