/*
 * Plays one media path at a time through a single ExoPlayer, built when the object is created, and
 * reports progress to an OnTTSPlayStateListener. Each preparePlayer call applies the stored play
 * speed, swaps in the new media item and listener, then prepares and starts playback. The listener
 * keeps isPlaying in step with player state, while the other methods act on the player directly.
 */
package com.prironex.android.utils

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.prironex.android.listener.OnTTSPlayStateListener
import com.tencent.bugly.crashreport.CrashReport

class ExoPlayerManager(context: Context) {
    private var TAG: String = "ExoPlayerManager"

    private var context: Context
    private var player: ExoPlayer? = null
    private var playerListener: Player.Listener? = null
    var isPlaying = false
        private set

    init {
        this.context = context
        player = ExoPlayer.Builder(context).build()
    }

    fun preparePlayer(
        path: String,
        onTTSPlayStateListener: OnTTSPlayStateListener
    ) {

        val mediaItem = MediaItem.fromUri(path)

        // The stored speed becomes the playback rate with pitch left at 1, so a value of 1.5 plays
        // at one and a half times normal speed.
        val playbackParameters = PlaybackParameters(SPManager.playSpeed.toFloat())

        player?.playbackParameters = playbackParameters

        player?.setMediaItem(mediaItem)
        // The listener from the previous call is removed first, so only the current item's
        // callbacks fire.
        playerListener?.let { player?.removeListener(it) }
        val listener = object : Player.Listener {


            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // READY is reported as the start and ENDED as the finish; IDLE, which stop() leads
                // to, is also reported as a finish, so onStop ends with onPlayFinish.
                when (playbackState) {
                    Player.STATE_READY -> {
                        L.i(TAG, "STATE_READY")
                        isPlaying = true
                        onTTSPlayStateListener.onStartPlay()
                    }
                    Player.STATE_ENDED -> {
                        L.i(TAG, "STATE_ENDED")
                        isPlaying = false
                        onTTSPlayStateListener.onPlayFinish()
                    }
                    Player.STATE_BUFFERING -> {
                        L.i(TAG, "STATE_BUFFERING")
                    }
                    Player.STATE_IDLE -> {
                        L.i(TAG, "STATE_IDLE")
                        isPlaying=false
                        onTTSPlayStateListener.onPlayFinish()
                    }

                }


            }

            override fun onEvents(player: Player, events: Player.Events) {
                super.onEvents(player, events)

            }


            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                isPlaying=false
                error.printStackTrace()
                L.e("exoplayer is error =》 " + error)
                onTTSPlayStateListener.onPlayError(error)
                // Besides the listener callback, the error is logged and sent to the crash
                // reporter as a caught exception.
                CrashReport.postCatchedException(error)

            }

        }
        playerListener = listener
        player?.addListener(listener)

        // prepare() must follow setMediaItem, and play() starts output once the player reaches
        // READY.
        player?.prepare()
        player?.play()

    }

    fun onPause() {
        player?.pause()
    }

    fun onStop() {
        player?.stop()
    }

    fun onRelease() {
        player?.release()
        // Nulling the field turns every later call, preparePlayer included, into a no-op through
        // the safe calls.
        player = null
    }

}
