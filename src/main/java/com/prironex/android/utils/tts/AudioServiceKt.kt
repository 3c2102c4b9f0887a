/*
 * Maps a virtual human's TTS provider string to a loudness scene, so playback loudness can be
 * chosen per provider.
 */
@file:JvmName("AudioServiceKt")

package com.prironex.android.utils.tts

import com.prironex.android.model.conversationBg.AIVirtualHuman
import com.prironex.android.utils.player.LoudnessManager

val AIVirtualHuman.scene: LoudnessManager.Scene
    get() = getLoudnessScene(this.provider)

internal fun getLoudnessScene(loudnessScene: String): LoudnessManager.Scene {
    // The match is exact and case-sensitive, so "Aliyun" or an empty string falls to OTHERS.
    return when (loudnessScene) {
        "aliyun" -> LoudnessManager.Scene.ALIYUN_TTS
        "minimax" -> LoudnessManager.Scene.MINIMAX_TTS
        else -> LoudnessManager.Scene.OTHERS
    }
}
