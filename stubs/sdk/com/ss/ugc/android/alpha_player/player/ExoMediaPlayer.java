/*
 * Stand-in for ByteDance AlphaPlayer (not served here): the IMediaPlayer used when none is given,
 * handing the video on to the served media3 ExoPlayer.
 */
package com.ss.ugc.android.alpha_player.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import java.io.File;

/**
 * In this stub every call goes straight to a media3 ExoPlayer: prepareAsync prepares without
 * playing, the first READY after each setDataSource or reset raises onPrepared once, ENDED raises
 * onCompletion, errors pass the media3 error code with extra 0, and sizes reach the listener only
 * when both are positive.
 */
public class ExoMediaPlayer implements IMediaPlayer {

    private final ExoPlayer player;
    private Listener listener;
    private boolean prepared;

    public ExoMediaPlayer(Context context) {
        player = new ExoPlayer.Builder(context).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (listener == null) {
                    return;
                }
                if (playbackState == Player.STATE_READY && !prepared) {
                    prepared = true;
                    listener.onPrepared();
                } else if (playbackState == Player.STATE_ENDED) {
                    listener.onCompletion();
                }
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                if (listener != null && videoSize.width > 0 && videoSize.height > 0) {
                    listener.onVideoSizeChanged(videoSize.width, videoSize.height);
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                if (listener != null) {
                    listener.onError(error.errorCode, 0, String.valueOf(error.getMessage()));
                }
            }
        });
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setSurface(Surface surface) {
        player.setVideoSurface(surface);
    }

    @Override
    public void setDataSource(String path) {
        prepared = false;
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(path))));
    }

    @Override
    public void setLooping(boolean looping) {
        player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    @Override
    public void prepareAsync() {
        player.setPlayWhenReady(false);
        player.prepare();
    }

    @Override
    public void start() {
        player.play();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void reset() {
        player.stop();
        player.clearMediaItems();
        prepared = false;
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public String getPlayerType() {
        return "ExoPlayer";
    }
}
