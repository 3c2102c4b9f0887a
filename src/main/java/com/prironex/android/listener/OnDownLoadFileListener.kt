/*
 * Two callbacks: success receives a path string, failure receives a message string.
 */
package com.prironex.android.listener

interface OnDownLoadFileListener {

    fun onDownLoadFileListener(path:String)
    fun onDownLoadError(message:String)
}
