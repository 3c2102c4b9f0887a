/*
 * Reports the start of speech to the listener. It sets the AI human view to SPEAKING only for
 * non-user speech with syncing on, then detaches the service's listener.
 */
package com.prironex.android.utils.tts

import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.utils.player.AIHumanState
import com.prironex.android.utils.player.AIHumanView

internal suspend fun handlePlayStart(
    listener: OnTTSStateListener,
    isFromUser: Boolean,
    syncStateToAIHumanView: Boolean,
    service: AudioService
) {
    listener.speakStart()
    if (!isFromUser && syncStateToAIHumanView) {
        AIHumanView.statePublisher.tryEmit(AIHumanState.SPEAKING)
    }

    service.onTTSStateListener = null
}
