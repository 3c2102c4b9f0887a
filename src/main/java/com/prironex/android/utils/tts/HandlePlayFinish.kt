/*
 * Reports the end of speech to the listener, with speakFinish before speakEnded. It moves the AI
 * human view to IDLE only for non-user speech with syncing on, then clears the service's listener.
 */
package com.prironex.android.utils.tts

import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.utils.player.AIHumanState
import com.prironex.android.utils.player.AIHumanView

internal suspend fun handlePlayFinish(
    listener: OnTTSStateListener,
    isFromUser: Boolean,
    syncStateToAIHumanView: Boolean,
    service: AudioService
) {
    listener.speakFinish()
    listener.speakEnded()
    if (!isFromUser && syncStateToAIHumanView) {
        AIHumanView.statePublisher.tryEmit(AIHumanState.IDLE)
    }

    service.onTTSStateListener = null
}
