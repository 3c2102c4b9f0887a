/*
 * Plays a looping alpha-channel video of a virtual human in an idle or speaking state inside an
 * inflated container. initPlayerController must run first: it builds the player, attaches it to
 * the container, starts collecting the shared statePublisher flow in the owner's lifecycle scope,
 * and starts idle playback. Each state request resolves a local file name under the app's files
 * directory. If that file exists it is played; otherwise it is downloaded on a pool thread and the
 * same request is retried on the UI thread. releasePlayerController detaches and releases the
 * player and clears it, after which starts and attach calls do nothing.
 */
package com.prironex.android.utils.player

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import com.prironex.android.R
import com.prironex.android.model.DataCenter
import com.prironex.android.model.conversationBg.AIVirtualHuman
import com.prironex.android.mvp.ExecutorsHelper
import com.prironex.android.utils.L
import com.prironex.android.utils.SPManager
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.controller.PlayerController
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.Configuration
import com.ss.ugc.android.alpha_player.model.DataSource
import com.ss.ugc.android.alpha_player.model.ScaleType
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class AIHumanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val mVideoContainer: RelativeLayout
    /**
     * Becomes true at the end of initPlayerController; releasePlayerController does not reset it.
     */
    var isReady = false

    private var mPlayerController: PlayerController? = null
    /**
     * When non-null, used instead of DataCenter's human, and a download for it is not written back
     * to DataCenter or SPManager.
     */
    var staticAiVirtualHuman: AIVirtualHuman? = null
    private var gson = Gson()
    private val resourceLayout: Int
        get() = R.layout.view_video_gift
    /**
     * Applied to the alpha view when the player is built, and passed as its ordinal on every
     * playback start for both orientations.
     */
    var scaleType = ScaleType.ScaleAspectFill
    fun initPlayerController(
        context: Context,
        owner: LifecycleOwner,
        playerAction: IPlayerAction,
        monitor: IMonitor
    ) {
        val configuration = Configuration(context, owner)
            .setAlphaVideoViewType(AlphaVideoViewType.GL_TEXTURE_VIEW)
        mPlayerController = PlayerController.get(configuration, CustomExoPlayer(context))
        mPlayerController?.apply {
            alphaVideoView.scaleType = scaleType
            setPlayerAction(playerAction)
            setMonitor(monitor)
        }

        attachView()
        // statePublisher lives in the companion object, so every initialized view collects the
        // same emissions until its owner's lifecycle scope is cancelled.
        owner.lifecycleScope.launch {
            statePublisher.collect {
                playAIHumanVideo(it)
                L.i(TAG,"receive state change: ${it.name} this: ${this@AIHumanView} ")
            }
        }
        isReady = true
        // Starts idle playback at once rather than waiting for the first emitted state.
        playIdleStatus()
    }

    fun setContentTranslationY(y: Float) {
        mVideoContainer.translationY = y
    }


    private fun startPlayVideo(
        baseDir: String,
        portrait: String,
        portraitScaleType: Int,
        landscape: String,
        landscapeScaleType: Int
    ) {
        if (TextUtils.isEmpty(baseDir)) return

        // The same file is used for both orientations, and looping is requested so the state clip
        // repeats.
        startDataSource(
            DataSource()
                .setBaseDir(baseDir!!)
                .setPortraitPath(portrait, portraitScaleType)
                .setLandscapePath(landscape, landscapeScaleType)
                .setLooping(true)
        )
    }

    private fun startDataSource(dataSource: DataSource) {
        // Start failures are logged and swallowed, so a bad file leaves the current playback
        // unchanged instead of propagating to callers.
        try {
            mPlayerController?.start(dataSource)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            L.i(TAG,"withContext caught: ${e.message}")
        }
    }

    private fun attachView() {
        if (mPlayerController != null) {
            mPlayerController!!.attachAlphaView(mVideoContainer)
        }
    }

    fun detachView() {
        if (mPlayerController != null) {
            mPlayerController!!.detachAlphaView(mVideoContainer)
        }
    }

    /**
     * After this, startDataSource, attachView and detachView are no-ops until initPlayerController
     * builds a new controller.
     */
    fun releasePlayerController() {
        if (mPlayerController != null) {
            mPlayerController!!.detachAlphaView(mVideoContainer)
            mPlayerController!!.release()
        }
        mPlayerController = null
    }

    fun playSpeakingStatus() {
        playAIHumanVideo(AIHumanState.SPEAKING)
    }

    fun playIdleStatus() {
        playAIHumanVideo(AIHumanState.IDLE)
    }

    private fun playAIHumanVideo(state: AIHumanState) {
        try {
            val aiVirtualHuman: AIVirtualHuman =
                staticAiVirtualHuman ?: DataCenter.getInstance().aiVirtualHuman

            // Example: for a human named X with no stored names, both names are set to X_talk.mp4
            // and X_stand.mp4, and IDLE resolves to X_stand.mp4. The names are written onto the
            // shared object, so download and later calls reuse them.
            var localFileName = localStateFileUrl(aiVirtualHuman, state)
            if(TextUtils.isEmpty(localFileName)) {
                // No local file names yet: derive them from the human's name
                aiVirtualHuman.states.localSpeakUrl = aiVirtualHuman.name + "_talk.mp4"
                aiVirtualHuman.states.localStandByUrl = aiVirtualHuman.name + "_stand.mp4"
                localFileName = localStateFileUrl(aiVirtualHuman, state)

            }



            // Throws for names that resolve outside filesDir; the catch below logs and reports it.
            val mSavePath = fileInFilesDir(localFileName)
            if (mSavePath.exists()) {
                val portraitType = scaleType.ordinal
                val landscapeType = scaleType.ordinal
                startPlayVideo(context.filesDir.absolutePath, localFileName, portraitType, localFileName, landscapeType)
            } else {

                // Saving is requested only when the human came from DataCenter. On success the
                // file now exists, so the retried call plays it; on failure the callback never
                // runs, so there is no retry loop.
                download(aiVirtualHuman, state, staticAiVirtualHuman == null) {
                    playAIHumanVideo(state)
                }


            }
        }catch (e: Exception){
            L.i(TAG,"playAIHumanVideo Exception:${e.message}")
            // Reported to Bugly without rethrowing, so a failed state change never crashes the
            // caller.
            CrashReport.postCatchedException(e)
        }
    }

    /**
     * Missing names map to an empty string, which playAIHumanVideo treats as not yet derived.
     */
    private fun localStateFileUrl(aiVirtualHuman: AIVirtualHuman, state: AIHumanState): String {
        return if(state == AIHumanState.IDLE) {
            aiVirtualHuman.states.localStandByUrl ?: ""
        } else {
            aiVirtualHuman.states.localSpeakUrl ?: ""
        }
    }

    /**
     * Both paths are canonicalized before the prefix check, so a name like ../x.mp4 resolves above
     * filesDir and is rejected.
     */
    private fun fileInFilesDir(name: String): File {
        val base = context.filesDir.canonicalFile
        val file = File(base, name).canonicalFile
        if (!file.path.startsWith(base.path + File.separator)) {
            throw IllegalArgumentException("Invalid file name: $name")
        }
        return file
    }

    private fun remoteStateFileUrl(aiVirtualHuman: AIVirtualHuman, state: AIHumanState): String {
        return if(state == AIHumanState.IDLE) {
            aiVirtualHuman.states.idleUrl ?: ""
        } else {
            aiVirtualHuman.states.talkingUrl ?: ""
        }
    }

    private fun download(
        aiVirtualHuman: AIVirtualHuman, state: AIHumanState, saveToDateCenter: Boolean, then: () -> Unit
    ) {
        // Returns without calling then, so the requested state is simply not played.
        if (aiVirtualHuman.states == null) return
        L.i(TAG,"start downloading before playing 虚拟人: $aiVirtualHuman, state: $state")
        val mURL: String = remoteStateFileUrl(aiVirtualHuman, state)
        val localUrl: String = localStateFileUrl(aiVirtualHuman, state)

        ExecutorsHelper.threadPool.submit {
            try {
                val mSavePath = context.filesDir.path
                val mFile = File(mSavePath)
                if (!mFile.exists()) {
                    mFile.mkdir()
                }
                val file = fileInFilesDir(localUrl)
                // An empty file exists from here on; if the transfer fails, the catch deletes it,
                // otherwise playAIHumanVideo would treat it as already downloaded.
                if (!file.exists()) file.createNewFile()
                val mImageUrl = URL(mURL)
                var mHttpURLConnection = mImageUrl.openConnection() as HttpURLConnection
                mHttpURLConnection.connectTimeout = 10 * 1000
                mHttpURLConnection.readTimeout = 10 * 1000
                // Automatic redirects are off so that the loop below handles them: only 302
                // responses are followed, for at most 5 hops, and then the last response is read
                // as it is.
                mHttpURLConnection.instanceFollowRedirects = false
                var retryCount = 0

                // Follow up to 5 temporary redirects by hand
                while (mHttpURLConnection.responseCode == HttpURLConnection.HTTP_MOVED_TEMP && retryCount < 5) {
                    val mLocation = mHttpURLConnection.getHeaderField("Location")
                    mHttpURLConnection.disconnect()
                    mHttpURLConnection = URL(mLocation).openConnection() as HttpURLConnection
                    retryCount++
                }

                val size = mHttpURLConnection.contentLength
                val buffer = ByteArray(1024 * 8)
                var len: Int = 0
                try {
                    FileOutputStream(file).use { fos ->
                        mHttpURLConnection.inputStream.use { isInput ->
                            while (isInput.read(buffer).also { len = it } > 0) {
                                fos.write(buffer, 0, len)
                            }
                            fos.flush()
                        }
                    }
                } finally {
                    mHttpURLConnection.disconnect()
                }
                // The DataCenter update and the retried playback run on the UI thread, because
                // they touch shared state and the player.
                ThreadUtils.runOnUiThread {
                    L.i(TAG,"download succeeded before playing 虚拟人下载成功 $aiVirtualHuman, state: $state")
                    if(saveToDateCenter) {
                        DataCenter.getInstance().aiVirtualHuman = aiVirtualHuman
                        // The stored JSON includes the local file names derived in
                        // playAIHumanVideo.
                        SPManager.setStoreAiHumanList(gson.toJson(aiVirtualHuman))
                    }
                    then()
                }
            } catch (e: Exception) {
                L.i(TAG,"Download Exception:${e.message}")
                // Removes the partial or empty file so the next request downloads again;
                // runCatching guards against fileInFilesDir throwing a second time.
                runCatching { fileInFilesDir(localUrl).delete() }
                CrashReport.postCatchedException(e)
            }
        }
    }

    companion object {
        const val TAG = "AIHumanView"
        /**
         * emit never suspends: with one extra slot and DROP_OLDEST, a slow collector sees only the
         * newest pending state. There is no replay, so states emitted before a view starts
         * collecting are lost to it.
         */
        val statePublisher = MutableSharedFlow<AIHumanState>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    }

    /**
     * Runs after the property initializers; mVideoContainer is a val and must be assigned here.
     */
    init {
        LayoutInflater.from(context).inflate(resourceLayout, this)
        mVideoContainer = findViewById<RelativeLayout>(R.id.video_view)
    }
}
