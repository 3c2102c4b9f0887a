/*
 * Declares one no-argument callback; implementers get a signal and no data.
 */
package com.prironex.android.listener

interface OnChooseAiListener {

    fun onSelectListener()
}
