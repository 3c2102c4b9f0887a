package com.prironex.android.utils.player

import android.content.Context

import com.ss.ugc.android.alpha_player.player.ExoMediaPlayer

/**
 * The media player AIHumanView and VideoGiftView hand to AlphaPlayer: its ExoPlayer-backed player.
 */
class CustomExoPlayer(context: Context) : ExoMediaPlayer(context)
