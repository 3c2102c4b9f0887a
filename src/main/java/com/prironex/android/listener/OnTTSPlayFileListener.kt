/*
 * Callback that receives the audio URL returned for a text-to-speech request.
 */
package com.prironex.android.listener

interface OnTTSPlayFileListener {
    fun onTTSPlayFileListener(url: String)
}
