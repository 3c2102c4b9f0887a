package com.prironex.android.utils.player

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.lifecycle.LifecycleOwner

import com.prironex.android.R
import com.prironex.android.model.DataCenter
import com.prironex.android.utils.L
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.controller.PlayerController
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.Configuration
import com.ss.ugc.android.alpha_player.model.DataSource
import com.ss.ugc.android.alpha_player.model.ScaleType

import java.io.File

/**
 * Plays a looping alpha-channel video (the virtual human) from files the caller names; the older
 * form of AIHumanView, which also downloads missing clips. Nothing plays before
 * initPlayerController or after releasePlayerController.
 */
class VideoGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val videoContainer: RelativeLayout
    private var playerController: PlayerController? = null
    var scaleType = ScaleType.ScaleAspectFill

    init {
        LayoutInflater.from(context).inflate(R.layout.view_video_gift, this)
        videoContainer = findViewById(R.id.video_view)
    }

    fun initPlayerController(context: Context, owner: LifecycleOwner, playerAction: IPlayerAction, monitor: IMonitor) {
        val configuration = Configuration(context, owner).setAlphaVideoViewType(AlphaVideoViewType.GL_TEXTURE_VIEW)
        playerController = PlayerController.get(configuration, CustomExoPlayer(context))
        playerController?.apply {
            alphaVideoView.scaleType = scaleType
            setPlayerAction(playerAction)
            setMonitor(monitor)
            attachAlphaView(videoContainer)
        }
    }

    /**
     * Plays baseDir/portrait in portrait and baseDir/landscape in landscape, looping; the scale
     * types are ScaleType ordinals.
     */
    fun startVideoGift(baseDir: String, portrait: String, portraitScaleType: Int, landscape: String, landscapeScaleType: Int) {
        if (TextUtils.isEmpty(baseDir)) return
        try {
            playerController?.start(
                DataSource()
                    .setBaseDir(baseDir)
                    .setPortraitPath(portrait, portraitScaleType)
                    .setLandscapePath(landscape, landscapeScaleType)
                    .setLooping(true)
            )
        } catch (e: Exception) {
            L.e(TAG, "startVideoGift: ${e.message}")
        }
    }

    /** The current virtual human standing by, when its clip is on the device. */
    fun playIdleStatus() {
        playLocal(DataCenter.getInstance().aiVirtualHuman?.states?.localStandByUrl)
    }

    /** The current virtual human talking, when its clip is on the device. */
    fun playSpeakingStatus() {
        playLocal(DataCenter.getInstance().aiVirtualHuman?.states?.localSpeakUrl)
    }

    private fun playLocal(fileName: String?) {
        if (fileName.isNullOrEmpty() || !File(context.filesDir, fileName).exists()) return
        startVideoGift(context.filesDir.absolutePath, fileName, scaleType.ordinal, fileName, scaleType.ordinal)
    }

    fun detachView() {
        playerController?.detachAlphaView(videoContainer)
    }

    fun releasePlayerController() {
        playerController?.let {
            it.detachAlphaView(videoContainer)
            it.release()
        }
        playerController = null
    }

    companion object {
        private const val TAG = "VideoGiftView"
    }
}
