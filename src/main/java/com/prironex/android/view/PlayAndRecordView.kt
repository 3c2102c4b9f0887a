/*
 * A recording widget that captures the user's voice for up to 120 seconds, uploads it, and hands
 * the resulting access URL and duration to `onRecordCompletion`. It also plays an AI pronunciation
 * and the user's own recording, and shows a score with a crown, a change from the previous score,
 * and a bounce or count-up animation. A recording runs in this order: `startRecording` starts the
 * recorder and a countdown. Then `stopRecording` waits for the file to be written, and
 * `getUploadUrl` and `uploadFile` run before `uploadSuccess` calls the completion callback, which
 * ends in `hideLoading` or `showError`. Every asynchronous step checks a session id, so callbacks
 * from a cancelled or superseded recording are dropped. All visibility is rebuilt from `state` and
 * `config` in `updateState`.
 */
package com.prironex.android.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.databinding.ViewPlayAndRecordBinding
import com.prironex.android.dialog.RequestPermissionDialog
import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.listener.UploadResult
import com.prironex.android.listener.writeListener
import com.prironex.android.model.DataCenter
import com.prironex.android.model.polish.PolishReport_PronunciationErrorCorrectionInfo
import com.prironex.android.model.upload.GetUploadUrlRequest
import com.prironex.android.model.upload.GetUploadUrlResponse
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.ExecutorsHelper
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.AudioRecorder
import com.prironex.android.utils.FileUtils
import com.prironex.android.utils.Haptic
import com.prironex.android.utils.L
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.UploadUtils
import com.prironex.android.utils.tts.AudioService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class PlayAndRecordView : LinearLayout {

    /**
     * Seconds recorded so far, set by each countdown tick and passed to the completion callback;
     * the first tick (t=0) makes it 1.
     */
    private var currentRecordDuration: Long = 0
    /**
     * Subscription of the running countdown; it is disposed and cleared by stopRecording and
     * cancelRecording, and disposed on detach.
     */
    private var timeDisposable: Disposable? = null
    private val binding = ViewPlayAndRecordBinding.inflate(LayoutInflater.from(context), this, true)
    val recordContainer = binding.recordContainer
    private val compositeDisposable = CompositeDisposable()
    /**
     * Maximum recording length in seconds. It limits the countdown to 120 ticks, after which the
     * countdown ends and stops the recording.
     */
    private val timeTotal: Long = 120
    /**
     * File path returned by the recorder for the current session. When it is empty, retryUploading
     * has no audio to resend and falls back to onRetryWithoutAudio.
     */
    private var recordingPath = ""
    /**
     * Access URL from the last successful upload of this session. A retry reuses it, so a failed
     * completion callback does not cause a second upload.
     */
    private var uploadedAudioFileUrl = ""
    /**
     * Counter that only grows; startRecording and invalidateRecordingSession each take the next
     * value as the active session id.
     */
    private var recordingSessionCounter: Long = 0
    private var activeRecordingSessionId: Long = 0
    /**
     * Completion callback captured when recording starts, so later reassignment of
     * onRecordCompletion does not redirect a recording already in flight; null after cancellation.
     */
    private var activeRecordingCompletion: ((String, Long, (Boolean) -> Unit) -> Unit)? = null

    /**
     * While true, updateState returns immediately, so several configuration changes cause only one
     * refresh, in endBatchUpdates.
     */
    private var isBatchUpdating = false
    /**
     * Remembers whether the last score earned a crown, so updateState can show it again once
     * recording or loading ends.
     */
    private var shouldShowCrown = false
    private var pronunciationScore: Double? = null
    /**
     * Score shown before the current one, used to compute the +/- difference; null means no
     * difference is shown.
     */
    private var lastPronunciationScore: Double? = null
    /**
     * Set by updatePronunciationScore when a difference is displayed, so updateState can hide it
     * while busy and restore it afterwards.
     */
    private var shouldShowScoreDiff = false

    /**
     * Passed to playTTS when the AI pronunciation is played.
     */
    var disableSpeed = false
    private val audioService = AudioService.getInstance()

    val pronunciationScoreDetailsView get() = binding.pronunciationScoreDetailsView

    /**
     * Asks the shared recorder singleton directly, so a recording that state does not know about
     * still blocks playback and new recordings.
     */
    private fun isAudioRecorderRecording(): Boolean {
        return AudioRecorder.getInstance().isRecording && !AudioRecorder.getInstance().isFinish
    }

    fun currentConfig() = config

    data class Configuration(
        var title: String = "语音输入",
        var isShowAnswerTips: Boolean = false,
        var hasPronunciation: Boolean = false,
        var aiPronunciationTitle: String = "播放",
        var myPronunciationTitle: String = "我的发音",
        var isShowAIPronunciationBtn: Boolean = false,
        var isShowMyPronunciationBtn: Boolean = false,
        var alwaysShowTips: String? = null
    )

    /**
     * Mutable configuration; applyConfiguration edits this same instance in place.
     */
    private var config = Configuration()
    /**
     * Single mutable State instance, passed by reference to onStateChange on every change.
     */
    val state = State()

    var onStateChange: (State) -> Unit = {}
    var shouldStartRecord: () -> Boolean = { true }
    /**
     * Receives the access URL and the duration in seconds, and must call the supplied callback
     * with true to hide loading or false to show the retry button.
     */
    var onRecordCompletion: (String, Long, (Boolean) -> Unit) -> Unit = { _, _, _ -> }
    /**
     * Used by retryUploading when no audio file exists; the callback's boolean chooses between
     * hideLoading and showError.
     */
    var onRetryWithoutAudio: ((Boolean) -> Unit) -> Unit = {}
    /**
     * Returns the audio path to play, or null, in which case nothing plays and the state stays the
     * same.
     */
    var onPlayAIPronunciation: () -> String? = { null }
    var onPlayMyPronunciation: () -> String? = { null }
    var onStopPlayingAIPronunciation: () -> Unit = {}
    var onStopPlayingMyPronunciation: () -> Unit = {}

    fun resetConfiguration() {
        config = Configuration()
        updateState()
    }

    /**
     * The title goes to the status label only when idle, because during recording the label shows
     * the recording prompt; setUIRecordingFinish writes the title back when recording ends.
     */
    fun setConfiguration(config: Configuration) {
        this.config = config
        if (!state.isRecording)
            binding.recordStatus.text = config.title
        updateState()
    }

    /**
     * The handler mutates the current Configuration object directly, for example
     * `applyConfiguration { it.isShowAIPronunciationBtn = true }`, and the view is then refreshed
     * with it.
     */
    fun applyConfiguration(handler: (Configuration) -> Unit) {
        val config = this.config
        handler(config)
        setConfiguration(config)
    }

    fun beginBatchUpdates() {
        isBatchUpdating = true
    }

    fun endBatchUpdates() {
        isBatchUpdating = false
        updateState()
    }

    /**
     * Clears the previous score first, so the first score shown for new content never shows a
     * difference.
     */
    fun initPronunciationScore(score: Double?) {
        lastPronunciationScore = null
        setPronunciationScore(score)
    }

    /**
     * The previous score is kept, so updatePronunciationScore can show the change against it.
     */
    fun setPronunciationScore(score: Double?) {
        pronunciationScore = score
        L.i("PlayAndRecordView", "setPronunciation${score?.toString() ?: ""}${this}")
        updatePronunciationScore()
    }

    /**
     * The details view is hidden for a null or standard result. Its animation is armed only for a
     * later update with the effect setting on, and shouldStart is set before info is assigned. Its
     * visibility also decides which score animation showScoreAnimation uses.
     */
    fun setPronunciationScoreDetails(info: PolishReport_PronunciationErrorCorrectionInfo?, initial: Boolean) {
        if (info == null || info.isStandard()) {
            pronunciationScoreDetailsView.visibility = View.GONE
            return
        }
        pronunciationScoreDetailsView.visibility = View.VISIBLE
        pronunciationScoreDetailsView.shouldStart = !initial && DataCenter.getInstance().isScoreAudioAnimationEffectEnabled
        pronunciationScoreDetailsView.info = info
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Each button is wired with single debouncing. The AI and "my pronunciation" buttons toggle
     * between playing and stopping, and the details view starts the score animation when it
     * finishes.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        ClickUtils.applySingleDebouncing(binding.recordContainer) { toggleRecording() }
        ClickUtils.applySingleDebouncing(binding.retryBtn) { retryUploading() }
        ClickUtils.applySingleDebouncing(binding.aiPronunciationBtn) {
            if (state.isPlayingAIPronunciation) {
                stopPlayingAIPronunciation(true)
            } else {
                playAIPronunciation()
            }
        }
        ClickUtils.applySingleDebouncing(binding.myPronunciationBtn) {
            if (state.isPlayingMyPronunciation) {
                stopPlayingMyPronunciation()
            } else {
                playMyPronunciation()
            }
        }
        pronunciationScoreDetailsView.onComplete = {
            showScoreAnimation()
        }
    }

    /**
     * Only the countdown subscription is released here; recorder and upload callbacks still check
     * the session id.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timeDisposable?.dispose()
    }

    @SuppressLint("SetTextI18n")
    private fun setTvTime() {
        binding.layoutTime.visibility = View.VISIBLE
        val scheduler: Scheduler = Schedulers.from(ExecutorsHelper.threadPool)
        Observable.interval(1, TimeUnit.SECONDS)
            .take(timeTotal)
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MyObserver<Long>() {
                override fun onBegin(d: Disposable) {
                    // The handle is stored so stopRecording and cancelRecording can end the
                    // countdown early.
                    timeDisposable = d
                }

                override fun onData(t: Long) {
                    L.i("当前的时间为：$t")
                    currentRecordDuration = t + 1
                    binding.tvTime.text = getCountdownTimeStr(timeTotal - currentRecordDuration)
                }

                override fun onError(errorResult: ErrorResult) {
                }

                override fun onEnd() {
                    // stopRecording returns at once if state.isRecording is already false, so this
                    // has no effect after a manual stop.
                    stopRecording()
                }
            })
    }

    private fun reSetTvTime() {
        binding.layoutTime.visibility = View.INVISIBLE
    }

    @SuppressLint("SetTextI18n")
    private fun setUIRecording() {
        // Shows the full limit first ("02:00 s"), because the first tick arrives only after one
        // second.
        binding.tvTime.text = getCountdownTimeStr(timeTotal)
        binding.recordStatus.text = "点击完成"
        binding.playBtn.setBackgroundResource(R.mipmap.word_shadow_recording)
        setTvTime()
    }

    private fun setUIRecordingFinish() {
        binding.recordStatus.text = config.title
        binding.playBtn.setBackgroundResource(R.mipmap.word_shadow_record)
        reSetTvTime()
    }

    private fun toggleRecording() {
        // Both the view's flag and the shared recorder are checked, so a tap while either is
        // recording stops it.
        if (state.isRecording || isAudioRecorderRecording()) {
            stopRecording()
        } else {
            startRecording()
        }
    }

    /**
     * Rebuilds every visible element from config, state and the two remembered score flags. Tips
     * follow a precedence: alwaysShowTips text is shown whenever the view is idle. Otherwise
     * answer tips appear only when the view is idle and there is no pronunciation. The score and
     * both play buttons hide while recording or loading.
     */
    private fun updateState() {
        if (isBatchUpdating) return

        if (config.alwaysShowTips != null) {
            binding.tvAnswerTip.visibility = if (state.isRecordingOrLoading || state.isPlaying) View.GONE else View.VISIBLE
            binding.tvAnswerTip.text = config.alwaysShowTips
        } else if (config.isShowAnswerTips) {
            binding.tvAnswerTip.visibility = if (!config.hasPronunciation && !state.isRecordingOrLoading && !state.isPlaying) View.VISIBLE else View.GONE
        } else {
            binding.tvAnswerTip.visibility = View.GONE
        }
        binding.pronunciationScore.visibility = if (config.hasPronunciation && !state.isRecording && !state.isLoading && pronunciationScore != null) View.VISIBLE else View.GONE
        binding.aiPronunciationBtn.visibility = if (config.isShowAIPronunciationBtn && !state.isRecording && !state.isLoading) View.VISIBLE else View.GONE
        binding.myPronunciationBtn.visibility = if (config.isShowMyPronunciationBtn && !state.isRecording && !state.isLoading) View.VISIBLE else View.GONE
        binding.aiPronunciationTitle.text = config.aiPronunciationTitle
        binding.myPronunciationTitle.text = config.myPronunciationTitle

        // The icon must hold an AnimationDrawable. Setting the resource again after stop rewinds
        // the animation to its first frame.
        if (binding.aiPronunciationBtn.visibility == View.VISIBLE) {
            val drawable = binding.aiPronunciationIcon.drawable as AnimationDrawable
            if (state.isPlayingAIPronunciation) {
                drawable.start()
            } else {
                drawable.stop()
                binding.aiPronunciationIcon.setImageResource(R.drawable.polish_pronounce_ai_play_btn_anim)
            }
        }

        binding.myPronunciationIcon.setImageResource(if (state.isPlayingMyPronunciation) R.mipmap.word_shadow_my_pronounce_pause else R.mipmap.word_shadow_my_pronounce_play)
        binding.retryBtn.visibility = if (state.isRecordError) View.VISIBLE else View.GONE
        binding.playingStatus.visibility = if (state.isPlaying) View.VISIBLE else View.GONE

        // Uses the remembered crown choice, so a crown hidden during recording comes back once the
        // view is idle.
        if (shouldShowCrown) {
            binding.crownIcon.visibility = if (state.isRecordingOrLoading) View.GONE else View.VISIBLE
        } else {
            binding.crownIcon.visibility = View.GONE
        }

        if (shouldShowScoreDiff) {
            binding.layoutScoreDiffValue.visibility = if (state.isRecordingOrLoading || state.isPlaying) View.GONE else View.VISIBLE
        } else {
            binding.layoutScoreDiffValue.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePronunciationScore() {
        if (pronunciationScore == null) {
            binding.layoutScoreDiffValue.visibility = View.GONE
            binding.pronunciationScore.visibility = View.GONE
            binding.crownIcon.visibility = View.GONE
            shouldShowCrown = false
            // Because pronunciationScore is null here, this clears the previous score, so the next
            // score shows no difference.
            lastPronunciationScore = pronunciationScore
            return
        }
        binding.pronunciationScore.visibility = if (config.hasPronunciation && !state.isRecording && !state.isLoading) View.VISIBLE else View.GONE
        binding.crownIcon.visibility = View.GONE
        shouldShowCrown = false
        pronunciationScore?.let {
            // Inside the let, this.lastPronunciationScore still holds the previous score, and the
            // field is overwritten only at the end of the method.
            val currentScore = it.toInt()
            binding.pronunciationScore.text = currentScore.toString()
            // The crown stays hidden while recording or loading, but shouldShowCrown lets
            // updateState show it afterwards.
            if (currentScore >= 80) {
                binding.crownIcon.visibility = if (state.isRecordingOrLoading) View.GONE else View.VISIBLE
                shouldShowCrown = true
                binding.pronunciationScore.setBackgroundResource(R.drawable.bg_0ebd8d_40)
            } else if (currentScore >= 60) {
                binding.crownIcon.visibility = View.GONE
                binding.pronunciationScore.setBackgroundResource(R.drawable.bg_ff9c00_50)
            } else {
                binding.crownIcon.visibility = View.GONE
                binding.pronunciationScore.setBackgroundResource(R.drawable.bg_ff6051_50)
            }
            shouldShowScoreDiff = false
            if (this.lastPronunciationScore == null) {
                binding.layoutScoreDiffValue.visibility = View.GONE
            } else {
                this.lastPronunciationScore?.let { lastPronunciationScoreValue ->
                    if (currentScore != lastPronunciationScoreValue.toInt() && config.alwaysShowTips == null) {
                        shouldShowScoreDiff = true
                        binding.layoutScoreDiffValue.visibility = if (state.isRecordingOrLoading || state.isPlaying) View.GONE else View.VISIBLE
                        if (currentScore > lastPronunciationScoreValue.toInt()) {
                            binding.tvDiffValue.text = "+${currentScore - lastPronunciationScoreValue.toInt()}"
                            binding.tvDiffValue.setTextColor(context.getColor(R.color.color_0EBD8D))
                            binding.imgDiff.setImageResource(R.mipmap.icon_diff_up)
                        } else {
                            binding.tvDiffValue.text = "-${lastPronunciationScoreValue.toInt() - currentScore}"
                            binding.tvDiffValue.setTextColor(context.getColor(R.color.color_ff6051))
                            binding.imgDiff.setImageResource(R.mipmap.icon_diff_down)
                        }
                    } else {
                        binding.layoutScoreDiffValue.visibility = View.GONE
                    }
                }
            }
        }
        // Saved last, so the next call compares against this score.
        lastPronunciationScore = pronunciationScore
    }

    /**
     * Refused with a toast while recording. The playing state is set before playback starts, so
     * the button shows the playing icon at once.
     */
    fun playAIPronunciation() {
        if (state.isRecording || isAudioRecorderRecording()) {
            ToastUtils.showShort(context, "正在录制中")
            return
        }
        onPlayAIPronunciation()?.let { path ->
            startPlayingAIPronunciation()
            audioService.playTTS(context, path, disableSpeed, playingAIPronunciationStateListener)
        }
    }

    /**
     * speakStart sets the playing flag only when it is not already set, which avoids a second
     * state notification when playAIPronunciation has already set it.
     */
    val playingAIPronunciationStateListener = object: OnTTSStateListener {
        override fun speakStart() {
            if (!state.isPlayingAIPronunciation)
                startPlayingAIPronunciation()
        }

        override fun speakFinish() {
            // Uses the default stopAudioService=true, but the service is stopped only if it still
            // reports playing.
            stopPlayingAIPronunciation()
        }

        override fun portraitChange() {
        }
    }

    fun startPlayingAIPronunciation() {
        if (state.isRecording || isAudioRecorderRecording()) {
            ToastUtils.showShort(context, "正在录制中")
            return
        }
        state.isPlayingAIPronunciation = true
        notifyStateChanged()
    }

    /**
     * Clears the flag and notifies even when the AI audio was not playing. A false argument leaves
     * the audio service untouched.
     */
    fun stopPlayingAIPronunciation(stopAudioService: Boolean = true) {
        state.isPlayingAIPronunciation = false
        if (stopAudioService && audioService.isPlaying) {
            audioService.stop()
        }
        onStopPlayingAIPronunciation()
        notifyStateChanged()
    }

    fun playMyPronunciation() {
        if (state.isRecording || isAudioRecorderRecording()) {
            ToastUtils.showShort(context, "正在录制中")
            return
        }
        onPlayMyPronunciation()?.let { path ->
            startPlayingMyPronunciation()
            // When playback finishes, stopPlayingMyPronunciation runs, which also calls
            // audioService.stop and the stop callback.
            audioService.playUserVoiceMediaFile(context, path, object : OnTTSStateListener {
                override fun speakStart() {
                }

                override fun speakFinish() {
                    stopPlayingMyPronunciation()
                }

                override fun portraitChange() {
                }
            })
        }
    }

    fun startPlayingMyPronunciation() {
        if (state.isRecording || isAudioRecorderRecording()) {
            ToastUtils.showShort(context, "正在录制中")
            return
        }
        state.isPlayingMyPronunciation = true
        notifyStateChanged()
    }

    /**
     * Calls audioService.stop without checking what is playing, then notifies the owner.
     */
    fun stopPlayingMyPronunciation() {
        state.isPlayingMyPronunciation = false
        audioService.stop()
        onStopPlayingMyPronunciation()
        notifyStateChanged()
    }

    fun stopPlaying() {
        stopPlayingMyPronunciation()
        stopPlayingAIPronunciation()
    }

    /**
     * First checks the recording permission. The lambda calls startRecording again, and recording
     * continues here only when the check returns true. shouldStartRecord can veto the start.
     */
    fun startRecording() {
        if (state.isRecording || isAudioRecorderRecording()) {
            ToastUtils.showShort(context, "正在录制中")
            return
        }
        if (RequestPermissionDialog.requestPermissionsIfNeeded(context, RequestPermissionDialog.PermissionType.RECORD) {
                startRecording()
            }) {
            if (shouldStartRecord()) {
                // Each start takes a new session id and captures the current completion callback.
                // Callbacks still pending from an earlier session then fail
                // isRecordingSessionActive and are ignored. Playback flags are cleared and audio
                // is stopped, because recording and playback are not allowed at the same time.
                state.isRecording = true
                recordingSessionCounter += 1
                activeRecordingSessionId = recordingSessionCounter
                activeRecordingCompletion = onRecordCompletion
                state.isRecordError = false
                state.isPlayingMyPronunciation = false
                state.isPlayingAIPronunciation = false
                audioService.stop()
                recordingPath = ""
                currentRecordDuration = 0
                uploadedAudioFileUrl = ""
                setUIRecording()
                try {
                    AudioRecorder.getInstance().stopPlay()
                    recordingPath = AudioRecorder.getInstance().startRecording(context, null, false, true)
                } catch (e: Exception) {
                    Log.e("PlayAndRecordView", "startRecording error unexpected " + e.message)
                    // state.isRecording is already true, so this stop proceeds. The recording path
                    // is still empty, so writeFinish takes the no-audio branch.
                    stopRecording(false)
                }
                notifyStateChanged()
            }
        }
    }

    /**
     * A retry skips the not-recording guard, so a finished recording can be resent. The session id
     * is captured now and checked when the recorder reports the file was written, on the main
     * thread through mainHandler.
     */
    fun stopRecording(retry: Boolean = false) {
        if (!state.isRecording && !retry) return
        state.isRecording = false
        timeDisposable?.let {
            it.dispose()
            timeDisposable = null
        }
        setUIRecordingFinish()
        showLoading()
        val sessionId = activeRecordingSessionId
        AudioRecorder.getInstance().stopRecording(object : writeListener {
            override fun onPrepare(isPrepare: Boolean) {}

            override fun writeFinish() {
                mainHandler.post {
                    if (!isRecordingSessionActive(sessionId)) return@post
                    // If a retry follows a successful upload, only the completion callback is
                    // repeated. Otherwise an existing non-empty file is uploaded, and a missing or
                    // empty file ends the loading with a toast.
                    if (retry && uploadedAudioFileUrl.isNotEmpty()) {
                        uploadSuccess(uploadedAudioFileUrl, sessionId)
                    } else if (!TextUtils.isEmpty(recordingPath) && FileUtils.getFileSize(File(recordingPath)) > 0) {
                        getUploadUrl("wav", "audio", "user_speak", sessionId)
                    } else {
                        hideLoading()
                        ToastUtils.showShort(context, "听不到你说话哦~")
                    }
                }
            }
        })
        notifyStateChanged()
    }

    /**
     * Invalidates the session first, so any pending write, upload or completion callback is
     * dropped. When the view is not recording, the shared recorder is still cancelled if it is
     * busy.
     */
    fun cancelRecording() {
        invalidateRecordingSession()
        state.isRecordError = false
        hideLoading()
        timeDisposable?.let {
            it.dispose()
            timeDisposable = null
        }
        if (!state.isRecording) {
            if (AudioRecorder.getInstance().isRecording) {
                AudioRecorder.getInstance().cancelRecord()
            }
            return
        }
        state.isRecording = false
        setUIRecordingFinish()
        AudioRecorder.getInstance().cancelRecord()
        notifyStateChanged()
    }

    /**
     * Runs only after showError. Without an audio file, the owner's retry decides the outcome.
     * With a file, the write-finished path runs again with retry=true.
     */
    fun retryUploading() {
        if (!state.isRecordError) return
        state.isRecordError = false
        if (recordingPath.isEmpty()) {
            showLoading()
            onRetryWithoutAudio { success ->
                if (success) {
                    hideLoading()
                } else {
                    showError()
                }
            }
            return
        }
        stopRecording(true)
    }

    /**
     * Idempotent. Hides the record button and disables the container so taps cannot start another
     * recording during the upload.
     */
    fun showLoading() {
        if (state.isLoading) return
        state.isLoading = true
        binding.loading.visibility = View.VISIBLE
        binding.loading.startAnimator()
        binding.playBtn.visibility = View.GONE
        binding.container.isEnabled = false
        notifyStateChanged()
    }

    fun hideLoading() {
        if (!state.isLoading) return
        state.isLoading = false
        binding.loading.stopAnimator()
        binding.loading.visibility = View.GONE
        binding.playBtn.visibility = View.VISIBLE
        binding.container.isEnabled = true
        notifyStateChanged()
    }

    /**
     * Hiding the loading already notifies, so the else branch sends the single notification when
     * no loading was shown.
     */
    fun showError() {
        state.isRecordError = true
        if (state.isLoading) hideLoading() else notifyStateChanged()
    }

    /**
     * Asks the server for an upload URL and a public access URL for a new file with the given
     * extension, type and scene. A response for a stale session is ignored.
     */
    private fun getUploadUrl(fileExtension: String, fileType: String, fileUploadScene: String, sessionId: Long) {
        val getUploadUrlRequest = GetUploadUrlRequest()
        getUploadUrlRequest.fileExtension = fileExtension
        getUploadUrlRequest.fileType = fileType
        getUploadUrlRequest.fileUploadScene = fileUploadScene
        // Only the latest request is kept; an earlier one has finished or belongs to a stale session.
        compositeDisposable.clear()
        ServerManager.GetUploadUrl(getUploadUrlRequest, object : MyObserver<GetUploadUrlResponse>() {
            override fun onBegin(d: Disposable) {
                compositeDisposable.add(d)
            }

            override fun onData(getUploadUrlResponse: GetUploadUrlResponse) {
                if (!isRecordingSessionActive(sessionId)) return
                // For example, "wav" and "audio" give "audio/wav".
                val contentType = "$fileType/$fileExtension"
                uploadFile(
                    contentType,
                    getUploadUrlResponse.uploadUrl,
                    getUploadUrlResponse.accessUrl,
                    sessionId
                )
            }

            override fun onError(errorResult: ErrorResult) {
                if (!isRecordingSessionActive(sessionId)) return
                if (errorResult.msg.isEmpty()) {
                    ToastUtils.showShort(context, "获取语音地址出错,请重试")
                } else {
                    ToastUtils.showShort(context, "获取语音地址出错:${errorResult.msg}")
                }
                showError()
            }

            override fun onEnd() {
            }
        })
    }

    /**
     * Uploads the file at recordingPath to uploadUrl. On success, accessUrl is what the owner
     * receives. A failure from the callback or an exception here ends with the retry button.
     */
    private fun uploadFile(contentType: String, uploadUrl: String, accessUrl: String, sessionId: Long) {
        try {
            UploadUtils.getInstance().upload(context, contentType, uploadUrl, recordingPath, 1, object : UploadResult {
                override fun uploadFail() {
                    if (!isRecordingSessionActive(sessionId)) return
                    hideLoading()
                    ToastUtils.showShort(context, "音频上传失败，请重试")
                    showError()
                }

                override fun uploadSuccess() {
                    if (!isRecordingSessionActive(sessionId)) return
                    uploadSuccess(accessUrl, sessionId)
                }
            })
        } catch (_: Exception) {
            if (!isRecordingSessionActive(sessionId)) return
            hideLoading()
            ToastUtils.showShort(context, "音频上传失败，请重试")
            showError()
        }
    }

    /**
     * The URL is stored before the callback runs, so if the owner reports false, the retry reuses
     * it instead of uploading again.
     */
    private fun uploadSuccess(accessUrl: String, sessionId: Long) {
        if (!isRecordingSessionActive(sessionId)) return
        uploadedAudioFileUrl = accessUrl
        activeRecordingCompletion?.invoke(accessUrl, currentRecordDuration) { success ->
            if (!isRecordingSessionActive(sessionId)) return@invoke
            if (success) {
                hideLoading()
            } else {
                showError()
            }
        }
    }

    /**
     * Zero never matches, because the counter is incremented before the first use; the first
     * session is 1.
     */
    private fun isRecordingSessionActive(sessionId: Long): Boolean {
        return sessionId != 0L && activeRecordingSessionId == sessionId
    }

    /**
     * Moving to a fresh id that no pending callback holds makes every earlier session inactive.
     */
    private fun invalidateRecordingSession() {
        recordingSessionCounter += 1
        activeRecordingSessionId = recordingSessionCounter
        activeRecordingCompletion = null
    }

    /**
     * Formats the remaining seconds as m:ss: 5 gives "00:05 s", 45 gives "00:45 s", 75 gives
     * "01:15 s", and 120 or more gives "02:00 s".
     */
    private fun getCountdownTimeStr(t: Long): String {
        return when {
            t < 10 -> "00:0$t s"
            t < 60 -> "00:$t s"
            t < 120 -> {
                val timeStr = t - 60
                if (timeStr < 10) {
                    "01:0$timeStr s"
                } else {
                    "01:$timeStr s"
                }
            }
            else -> "02:00 s"
        }
    }

    /**
     * The view is refreshed first, then the owner is notified with the same mutable State
     * instance.
     */
    private fun notifyStateChanged() {
        updateState()
        onStateChange(state)
    }

    /**
     * isRecordingOrLoading and isPlaying combine the flags that most visibility rules check.
     */
    data class State(
        var isRecording: Boolean = false,
        var isLoading: Boolean = false,
        var isRecordError: Boolean = false,
        var isPlayingAIPronunciation: Boolean = false,
        var isPlayingMyPronunciation: Boolean = false
    ) {
        val isPlaying: Boolean get() = isPlayingAIPronunciation || isPlayingMyPronunciation
        val isRecordingOrLoading: Boolean get() = isRecording || isLoading
    }

    enum class ScoreAnimationStyle {
        BOUNCE, NUMBER
    }

    companion object {
        /**
         * Shared by all instances; posts recorder callbacks to the main thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
    }


    /**
     * Runs only with a score and the animation setting on. The bounce alone is used when the
     * details view is visible; otherwise the score counts up and then bounces.
     */
    fun showScoreAnimation() {
        if (pronunciationScore == null) return
        if (!DataCenter.getInstance().isScoreAudioAnimationEffectEnabled) return

        // 跟pronunciationScoreDetailsView有关的，一定执行跳跃动画
        val style =  if (pronunciationScoreDetailsView.visibility == View.VISIBLE) ScoreAnimationStyle.BOUNCE else ScoreAnimationStyle.NUMBER

        when (style) {
            ScoreAnimationStyle.BOUNCE -> {
                animateScoreWithBounceAnimation { }
            }
            ScoreAnimationStyle.NUMBER -> {
                animateScoreWithNumberAnimation {
                    // 然后执行跳动
                    animateScoreWithBounceAnimation {
                    }
                }
            }
        }
    }

    /**
     * Pushes the record container to a random offset: X from 3 to 8 px and Y from 7 to 13 px, each
     * with a random sign. Stiff, lightly damped springs make it wobble. After 150 ms it springs
     * back to 0. At 180 ms the success sound plays for a score of 80 or more, otherwise the fail
     * sound, with a light haptic when the sound starts.
     */
    private fun animateScoreWithBounceAnimation(onComplete: (() -> Unit)? = null) {
        val score = pronunciationScore

        if (score == null) {
            onComplete?.invoke()
            return
        }

        val view = recordContainer

        val offsetX: Float
        val offsetY: Float

        if (Random.nextBoolean()) {
            offsetX = -Random.nextFloat() * 5f - 3f  // 负值
        } else {
            offsetX = Random.nextFloat() * 5f + 3f // 正值
        }

        if (Random.nextBoolean()) {
            offsetY = -Random.nextFloat() * 6f - 7f // 负值
        } else {
            offsetY = Random.nextFloat() * 6f + 7f // 正值
        }

        // 创建 X 轴动画
        val animatorX = SpringAnimation(view, DynamicAnimation.TRANSLATION_X)
        animatorX.spring = SpringForce()
            .setFinalPosition(offsetX)
            .setStiffness(2000f)
            .setDampingRatio(0.2f)

        // 创建 Y 轴动画
        val animatorY = SpringAnimation(view, DynamicAnimation.TRANSLATION_Y)
        animatorY.spring = SpringForce()
            .setFinalPosition(offsetY)
            .setStiffness(2000f)
            .setDampingRatio(0.2f)

        // 同时开始两个动画
        animatorX.start()
        animatorY.start()


        // 延迟恢复动画
        val delay = 150L

        // New springs to zero take over the same properties, which makes the bounce-back.
        view.postDelayed({
            // 回到原点的 X 轴动画
            val returnAnimatorX = SpringAnimation(view, DynamicAnimation.TRANSLATION_X)
            returnAnimatorX.spring = SpringForce()
                .setFinalPosition(0f)
                .setStiffness(2000f)
                .setDampingRatio(0.2f)

            // 回到原点的 Y 轴动画
            val returnAnimatorY = SpringAnimation(view, DynamicAnimation.TRANSLATION_Y)
            returnAnimatorY.spring = SpringForce()
                .setFinalPosition(0f)
                .setStiffness(2000f)
                .setDampingRatio(0.2f)

            // 同时开始两个回到原点的动画
            returnAnimatorX.start()
            returnAnimatorY.start()
        }, delay)


        // 延迟后播放音效和震动
        val soundDelay = 180L // 比 delay 稍晚一点
        view.postDelayed({

            // 播放音效
            val audioPath = if (score >= 80)
                "file:///android_asset/audio/shadowing_challenge_success.wav"
            else
                "file:///android_asset/audio/shadowing_challenge_fail.wav"

            audioService.playAudioEffect(context, audioPath, listener = object : OnTTSStateListener {
                override fun speakStart() {
                    // 短震动模拟弹跳
                    Haptic(context).impact(view, Haptic.ImpactStyle.LIGHT)
                }

                override fun speakFinish() { }
            })
        }, soundDelay)
    }
    /**
     * Counts the score text up from 0, taking 10 ms per point; for example, 85 takes 850 ms.
     * onComplete runs when the count ends, and at the same time a progress sound effect starts.
     * Without a score or pronunciation, onComplete runs at once.
     */
    private fun animateScoreWithNumberAnimation(onComplete: (() -> Unit)? = null) {
        val score=pronunciationScore

        if (score == null || !config.hasPronunciation) {
            onComplete?.invoke()
            return
        }

        binding.pronunciationScore.text = "0"

        val valueAnimator = ValueAnimator.ofInt(0, score.toInt())
        valueAnimator.duration = (kotlin.math.abs(score - 0.0) * 1000 / 100).toLong()
        valueAnimator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Int
            binding.pronunciationScore.text = animatedValue.toString()
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) { onComplete?.invoke() }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        valueAnimator.start()


        //播放音效
        audioService.playAudioEffect(
            context,
            "file:///android_asset/audio/shadowing_score_progress.wav" ,
            listener = object : OnTTSStateListener {
                override fun speakStart() {
                }
                override fun speakFinish() { }
            }
        )


    }
}
