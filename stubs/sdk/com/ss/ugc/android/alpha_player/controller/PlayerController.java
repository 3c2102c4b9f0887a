/*
 * Stand-in for ByteDance AlphaPlayer (not served here): plays a DataSource's video file through an
 * IMediaPlayer into an AlphaVideoView that it attaches to a given ViewGroup. It follows the
 * configured lifecycle (pauses and resumes with it, releases when it is destroyed) and reports to
 * the IPlayerAction (start, size, end of a non-looping video) and the IMonitor (each start's
 * outcome and errors).
 */
package com.ss.ugc.android.alpha_player.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.DataSource;
import com.ss.ugc.android.alpha_player.player.ExoMediaPlayer;
import com.ss.ugc.android.alpha_player.player.IMediaPlayer;
import com.ss.ugc.android.alpha_player.widget.AlphaVideoView;

import java.io.File;

public class PlayerController implements LifecycleEventObserver {

    private final Context context;
    private final LifecycleOwner lifecycleOwner;
    private final IMediaPlayer player;
    private final AlphaVideoView alphaVideoView;
    private IPlayerAction playerAction;
    private IMonitor monitor;
    private Surface surface;
    private boolean looping;
    private boolean started;
    private boolean released;

    /** A controller for the configuration, playing with the given player or, for null, ExoPlayer. */
    public static PlayerController get(com.ss.ugc.android.alpha_player.model.Configuration configuration,
                                       IMediaPlayer player) {
        // Given null, this stub falls back to ExoMediaPlayer, whereas AlphaPlayer falls back to
        // its own DefaultSystemPlayer, which is built on android.media.MediaPlayer.
        return new PlayerController(configuration,
                player != null ? player : new ExoMediaPlayer(configuration.getContext()));
    }

    private PlayerController(com.ss.ugc.android.alpha_player.model.Configuration configuration, IMediaPlayer player) {
        this.context = configuration.getContext();
        this.lifecycleOwner = configuration.getLifecycleOwner();
        this.player = player;
        // The configuration's AlphaVideoViewType is never read here, whereas AlphaPlayer uses it
        // to choose between its GL surface view and its GL texture view.
        this.alphaVideoView = new AlphaVideoView(context);
        alphaVideoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (!released) {
                    PlayerController.this.player.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (!released) {
                    PlayerController.this.player.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        player.setListener(new IMediaPlayer.Listener() {
            @Override
            public void onPrepared() {
                if (released) {
                    return;
                }
                PlayerController.this.player.start();
                if (playerAction != null) {
                    playerAction.startAction();
                }
                report(true, 0, 0, "");
            }

            @Override
            public void onCompletion() {
                if (!looping && playerAction != null) {
                    playerAction.endAction();
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                alphaVideoView.setVideoSize(width, height);
                if (playerAction != null) {
                    playerAction.onVideoSizeChanged(width, height, alphaVideoView.getScaleType());
                }
            }

            @Override
            public void onError(int what, int extra, String message) {
                report(false, what, extra, message == null ? "" : message);
            }
        });
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    public AlphaVideoView getAlphaVideoView() {
        return alphaVideoView;
    }

    public void setPlayerAction(IPlayerAction playerAction) {
        this.playerAction = playerAction;
    }

    public void setMonitor(IMonitor monitor) {
        this.monitor = monitor;
    }

    public void attachAlphaView(ViewGroup parent) {
        if (parent == null || alphaVideoView.getParent() == parent) {
            return;
        }
        if (alphaVideoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) alphaVideoView.getParent()).removeView(alphaVideoView);
        }
        parent.addView(alphaVideoView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void detachAlphaView(ViewGroup parent) {
        if (parent != null && alphaVideoView.getParent() == parent) {
            parent.removeView(alphaVideoView);
        }
    }

    /** Plays the file for the current screen orientation; a missing file is reported to the monitor. */
    public void start(DataSource dataSource) {
        // Here every player call runs on the caller's thread, whereas AlphaPlayer posts them to
        // its own background playback thread.
        if (released || dataSource == null) {
            return;
        }
        boolean portrait = context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        File file = dataSource.getFile(portrait);
        if (file == null || !file.isFile()) {
            report(false, 0, 0, "video file not found: " + file);
            return;
        }
        looping = dataSource.isLooping();
        alphaVideoView.setScaleType(dataSource.getScaleType(portrait));
        player.reset();
        player.setDataSource(file.getAbsolutePath());
        player.setLooping(looping);
        if (surface != null) {
            player.setSurface(surface);
        }
        player.prepareAsync();
        started = true;
    }

    public void pause() {
        if (!released && started) {
            player.pause();
        }
    }

    public void resume() {
        if (!released && started) {
            player.start();
        }
    }

    public void stop() {
        if (!released && started) {
            player.stop();
            started = false;
        }
    }

    public void release() {
        if (released) {
            return;
        }
        released = true;
        started = false;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
        player.release();
        if (alphaVideoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) alphaVideoView.getParent()).removeView(alphaVideoView);
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            pause();
        } else if (event == Lifecycle.Event.ON_RESUME) {
            resume();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            release();
        }
    }

    private void report(boolean state, int what, int extra, String errorInfo) {
        if (monitor != null) {
            String type = player.getPlayerType();
            monitor.monitor(state, type == null ? "" : type, what, extra, errorInfo);
        }
    }
}
