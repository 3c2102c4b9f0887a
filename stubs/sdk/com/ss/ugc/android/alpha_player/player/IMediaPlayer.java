/*
 * Stand-in for ByteDance AlphaPlayer (not served here): the media player a PlayerController drives.
 * PlayerController.get takes one (the app passes its own, utils.player.CustomExoPlayer) or, given
 * null, uses ExoMediaPlayer. The player reports back through its Listener on the main thread.
 */
package com.ss.ugc.android.alpha_player.player;

import android.view.Surface;

public interface IMediaPlayer {

    interface Listener {
        void onPrepared();

        void onCompletion();

        void onVideoSizeChanged(int width, int height);

        void onError(int what, int extra, String message);
    }

    void setListener(Listener listener);

    /** Where the frames go; null detaches the output. */
    void setSurface(Surface surface);

    void setDataSource(String path);

    void setLooping(boolean looping);

    /** Prepares without playing; Listener.onPrepared follows. */
    void prepareAsync();

    void start();

    void pause();

    void stop();

    /** Back to idle, ready for another data source. */
    void reset();

    void release();

    /** A name for monitor reports. */
    String getPlayerType();
}
