/*
 * Marks whether the AI human is idle or speaking.
 */
package com.prironex.android.utils.player

enum class AIHumanState {
    IDLE, SPEAKING
}
