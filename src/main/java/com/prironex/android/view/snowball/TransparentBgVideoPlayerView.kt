package com.prironex.android.view.snowball

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.controller.PlayerController
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.Configuration
import com.ss.ugc.android.alpha_player.model.DataSource
import com.ss.ugc.android.alpha_player.model.ScaleType
import java.io.File
import java.io.FileOutputStream

class TransparentBgVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until initPlayer runs, and null again after release; every playback method does nothing
     * while it is null.
     */
    private var mPlayerController: PlayerController? = null
    private var mVideoContainer: RelativeLayout
    private var lifecycleOwner: LifecycleOwner? = null
    private var isPlaying = false
    private var currentVideoUrl: String? = null
    private var videoUrl: String? = null
    /**
     * playVideo copies this into the DataSource, so a change only affects the next start, but
     * endAction reads it live when deciding whether to call onPlayEnd.
     */
    private var isLoop: Boolean = true
    private var onPlayEnd: (() -> Unit)? = null

    init {
        // Create a RelativeLayout as the container for the video
        mVideoContainer = RelativeLayout(context)
        mVideoContainer.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(mVideoContainer)
    }

    /**
     * Initialize the player with lifecycle owner
     */
    fun initPlayer(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        
        val configuration = Configuration(context, lifecycleOwner).apply {
            setAlphaVideoViewType(AlphaVideoViewType.GL_TEXTURE_VIEW)
        }

        // If get returns null, the apply block is skipped, mPlayerController stays null and later
        // play calls return early.
        mPlayerController = PlayerController.get(configuration, null)?.apply {
            setPlayerAction(object : IPlayerAction {
                override fun startAction() {
                    isPlaying = true
                    // Records the URL that was requested at the moment playback actually starts.
                    currentVideoUrl = videoUrl
                }

                override fun endAction() {
                    isPlaying = false
                    // While looping, the end of each pass is not reported to the listener.
                    if (!isLoop) {
                        onPlayEnd?.invoke()
                    }
                }

                override fun onVideoSizeChanged(width: Int, height: Int, scaleType: ScaleType) {
                }
            })

            setMonitor(object : IMonitor {
                override fun monitor(isError: Boolean, errorMsg: String, errorType: Int, errorCode: Int, videoUrl: String) {
                }
            })
        }

        // The alpha view is attached to the container before playback starts, so the first frame
        // has a surface to render on.
        attachView()
        
        // Auto-play if video URL is already set
        if (videoUrl != null) {
            // Covers the case where setVideoUrl was called before initPlayer, when there was no
            // controller to play with yet.
            playVideo()
        }
    }


    /**
     * Set the video URL to play
     */
    fun setVideoUrl(url: String?) {
        // Passing the URL that is already set does nothing, so a repeated setVideoUrl("a") does
        // not restart the video; passing null only clears the URL.
        if (videoUrl != url) {
            videoUrl = url
            if (url != null && mPlayerController != null) {
                // If player is already initialized, play the video
                playVideo()
            }
        }
    }

    /**
     * Set whether the video should loop
     */
    fun setLoop(loop: Boolean) {
        this.isLoop = loop
    }

    /**
     * Set callback for when video playback ends
     */
    fun setOnPlayEndListener(listener: (() -> Unit)?) {
        this.onPlayEnd = listener
    }

    /**
     * Play video from URL
     */
    private fun playVideo() {
        val url = videoUrl ?: return
        val playerController = mPlayerController ?: return

        // Ensure container is attached
        if (mVideoContainer.parent == null) {
            attachView()
        }

        try {
            // Handle asset file URLs (file:///android_asset/)
            val assetPath = if (url.startsWith("file:///android_asset/")) {
                url.replace("file:///android_asset/", "")
            } else if (url.startsWith("file://")) {
                url.replace("file://", "")
            } else {
                url
            }
            
            // Copy asset file to cache if needed
            val file = if (url.startsWith("/") ||
                (url.startsWith("file://") && !url.startsWith("file:///android_asset/"))) {
                File(assetPath)
            } else {
                copyAssetToCacheIfNeeded(context, assetPath)
            }
            
            // If the file is missing, nothing plays and the caller gets no signal.
            if (file.exists()) {
                val fileName = file.name
                // DataSource takes the directory and the file name separately; the parent is only
                // null for a bare relative name.
                val baseDir = file.parent ?: context.cacheDir.absolutePath
                
                // The same file is used for both orientations, each fitted and centred.
                val dataSource = DataSource()
                    .setBaseDir(baseDir)
                    .setPortraitPath(fileName, ScaleType.ScaleAspectFitCenter.ordinal)
                    .setLandscapePath(fileName, ScaleType.ScaleAspectFitCenter.ordinal)
                    .setLooping(isLoop)
                
                playerController.start(dataSource)
            }
        } catch (e: Exception) {
            // Failures such as a missing asset during the copy are only printed, so playback
            // silently does not start.
            e.printStackTrace()
        }
    }

    /**
     * Copy asset file to cache directory if needed
     * Returns the cached file
     */
    private fun copyAssetToCacheIfNeeded(context: Context, assetName: String): java.io.File {
        // The cache copy keeps the asset's relative path, e.g. "snow/a.mp4" is stored at
        // cacheDir/snow/a.mp4.
        val cacheFile = java.io.File(context.cacheDir, assetName)
        
        // If file already exists in cache, return it
        if (cacheFile.exists()) {
            // An existing cache file is reused without comparing its contents, so a changed asset
            // with the same name is not copied again.
            return cacheFile
        }
        
        // Ensure parent directory exists
        cacheFile.parentFile?.mkdirs()
        
        // Copy asset to cache
        context.assets.open(assetName).use { input ->
            FileOutputStream(cacheFile).use { output ->
                input.copyTo(output)
            }
        }
        
        return cacheFile
    }

    /**
     * Stop video playback
     */
    fun stopVideo() {
        isPlaying = false
        currentVideoUrl = null
        mPlayerController?.stop()
    }

    /**
     * Pause video playback
     */
    fun pauseVideo() {
        isPlaying = false
        mPlayerController?.pause()
    }

    /**
     * Resume video playback
     */
    fun resumeVideo() {
        isPlaying = true
        mPlayerController?.resume()
    }

    /**
     * Attach the alpha view to the container
     */
    private fun attachView() {
        mPlayerController?.attachAlphaView(mVideoContainer)
    }

    /**
     * Release all resources
     */
    fun release() {
        mPlayerController?.let { controller ->
            controller.detachAlphaView(mVideoContainer)
            controller.release()
        }
        // Clearing the field makes later play, pause and resume calls no-ops until initPlayer runs
        // again.
        mPlayerController = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A view that is removed and re-added must call initPlayer again to play.
        release()
    }
}
