/*
 * Keeps the text-to-speech playback rate as observable state, seeded from the value stored in
 * SPManager. toggleTTSPlayRate cycles through ReadSpeedDialog's rate list. Each change goes
 * through setTTSPlayRate, which updates the LiveData, notifies the callback, persists the value
 * and tells AudioService to apply it.
 */
package com.prironex.android.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prironex.android.dialog.ReadSpeedDialog
import com.prironex.android.utils.SPManager
import com.prironex.android.utils.tts.AudioService
import kotlin.math.ceil

class TTSPlayRateViewModel(val context: Context) {
    private val _ttsPlaybackRate = MutableLiveData(SPManager.playSpeed.toFloat())
    val ttsPlaybackRate: LiveData<Float> = _ttsPlaybackRate


    val ttsPlayRateText: String
        get() {
            val rate: Float = _ttsPlaybackRate.value?.let {
                // Rounds up to one decimal: 1.25 becomes 12.5, then 13, then 1.3, shown as "1.3x".
                // A null value shows "1.0x".
                ceil(it * 10) / 10
            } ?: 1f
            return String.format("%.1fx", rate)
        }

    var onTTSPlayRateChanged: (Float) -> Unit = {}

    fun toggleTTSPlayRate() {
        val allRates = ReadSpeedDialog.allPlayRates
        val currentRate = SPManager.playSpeed.toFloat()

        // Advance to the next rate, wrapping around to the first one
        val nextIndex = ((allRates.indexOfFirst { it.toFloat() == currentRate } + 1).let {
            // If the stored speed is not in the list, indexOfFirst gives -1, so the index becomes
            // 0 and playback restarts at the first rate.
            if (it < allRates.size) it else 0
        })
        val nextRate = allRates[nextIndex]

        setTTSPlayRate(nextRate.toFloat())
    }

    fun setTTSPlayRate(rate: Float) {
        _ttsPlaybackRate.value = rate
        onTTSPlayRateChanged(rate)
        SPManager.playSpeed = rate.toString()
        AudioService.getInstance().updatePlayerToCurrentPlayRate()
    }
}
