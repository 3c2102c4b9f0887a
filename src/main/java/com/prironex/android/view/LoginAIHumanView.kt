/*
 * Shows a login greeting in which an animated avatar speaks a bundled audio clip while matching
 * captions are typed out with a moving cursor. Lifecycle events and a main-thread handler schedule
 * playTTS, and the audio service reports back through speakStart and speakFinish. Those callbacks
 * switch the avatar between speaking and idle and start or stop the typing coroutine. The
 * coroutine feeds growing text to updateText, which splits it across two labels and moves the
 * cursor, and endTyping resets the caption to the first greeting line. After each playback another
 * is queued ten seconds later, so the greeting repeats while the host stays resumed.
 */
package com.prironex.android.view

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.prironex.android.R
import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.utils.LocalDataUtil
import com.prironex.android.utils.setCornerRadius
import com.prironex.android.utils.player.AIHumanView
import com.prironex.android.utils.tts.AudioService
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.model.ScaleType

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves as its own main-thread coroutine scope, TTS listener and lifecycle observer, so all three
 * paths touch the same views and flags.
 */
class LoginAIHumanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), OnTTSStateListener, CoroutineScope by MainScope(),
    LifecycleEventObserver {

    /**
     * True from the moment playback is requested until speakFinish, which keeps playTTS from
     * starting an overlapping playback.
     */
    private var isSpeaking = false
    /**
     * Checked before each typed character and set by stopTyping, so a running typing coroutine
     * returns early.
     */
    private var isStopped = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * When false, playTTS does nothing and the caption is fixed to the first greeting line on
     * attach.
     */
    var autoUpdate = true
    /**
     * Each entry holds caption text, typing speed in characters per second, and a pause factor for
     * after the line. Speed 8 gives 1000/8 = 125 ms per character, and speed 20 gives 50 ms.
     */
    private var texts = listOf(
        Triple("欢迎使用可栗口语！", 8, 2),
        Triple("I’m your AI coach. ", 20, 1),
        Triple("Ready to start your ", 20, 0),
        Triple("AI-powered learning journey?", 25, 0)
    )
    /**
     * Animates the label bounds as each character is appended, so the container grows smoothly
     * instead of jumping.
     */
    private val transition = TransitionSet().apply {
        addTransition(ChangeBounds())
        duration = 100
        interpolator = LinearInterpolator()
    }
    private val labelContainer: LinearLayout
    private val label1: TextView
    private val label2: TextView
    private val cursor: FrameLayout
    private val aiHumanView: AIHumanView

    /**
     * Posted by speakFinish and ON_RESUME, and each of them removes it first so only one replay is
     * pending.
     */
    private val runnable = Runnable {
        playTTS()
    }

    private val audioService = AudioService.getInstance()

    init {
        LayoutInflater.from(context).inflate(R.layout.login_ai_human_view, this, true)
        labelContainer = findViewById(R.id.label_container)
        label1 = findViewById(R.id.label1)
        label2 = findViewById(R.id.label2)
        cursor = findViewById(R.id.cursor)
        cursor.setCornerRadius(context.resources.getDimension(R.dimen.m7_5))
        aiHumanView = findViewById(R.id.ai_human_container)
        aiHumanView.setContentTranslationY(context.resources.getDimension(R.dimen.m10))
        aiHumanView.setCornerRadius(context.resources.getDimension(R.dimen.m110))
        aiHumanView.staticAiVirtualHuman = LocalDataUtil.localLoraAIVirtualHuman
        // Starting at zero lets the first updateText call fade the cursor in.
        cursor.alpha = 0f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val owner = ViewTreeLifecycleOwner.get(this@LoginAIHumanView)
        // An observer added to an owner that is already resumed receives the catch-up events up to
        // ON_RESUME, which schedules the first playback.
        owner?.lifecycle?.addObserver(this)
        // The player is set up only when a lifecycle owner is found.
        if (!aiHumanView.isReady) {
            if (owner != null) {
                aiHumanView.initPlayerController(context, owner, object : IPlayerAction {
                    override fun endAction() {
                    }

                    override fun startAction() {
                    }

                    override fun onVideoSizeChanged(
                        width: Int,
                        height: Int,
                        scaleType: ScaleType
                    ) {

                    }
                }, object : IMonitor {
                    override fun monitor(
                        success: Boolean,
                        type: String,
                        what: Int,
                        extra: Int,
                        info: String
                    ) {

                    }
                })
                aiHumanView.playIdleStatus()
            }
            if (!autoUpdate)
                endTyping()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopTTS()
        // Cancels only the typing coroutines and not the scope itself, so typing can launch again
        // after the view is reattached.
        coroutineContext.cancelChildren()
        ViewTreeLifecycleOwner.get(this@LoginAIHumanView)?.lifecycle?.removeObserver(this)
    }

    private fun playTTS() {
        // If any condition fails, this attempt is dropped and nothing reschedules it until the
        // next ON_RESUME.
        if (this@LoginAIHumanView.visibility == View.VISIBLE && this@LoginAIHumanView.isAttachedToWindow && !isSpeaking && autoUpdate) {
            isSpeaking = true
            audioService.playAiVoiceMediaFile(
                context,
                "file:///android_asset/Lora_welcome.wav",
                true,
                this
            )
        }
    }

    private fun stopTTS() {
        audioService.stop()
        // Removing the runnable keeps a paused or detached view from restarting the audio later.
        handler.removeCallbacks(runnable)
    }

    override fun speakStart() {
        aiHumanView.playSpeakingStatus()
        startTyping()
    }

    override fun speakFinish() {
        isSpeaking = false
        aiHumanView.playIdleStatus()
        // Leaves the last typed caption on screen for two seconds before stopTyping halts typing
        // and restores the first line.
        postDelayed({
            stopTyping()
        }, 2000)
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 10000)
    }

    private fun startTyping() {
        isStopped = false
        // Runs on the main dispatcher of this view's scope, so delay suspends without blocking the
        // UI thread.
        launch {
            var textContent = ""
            for (i in texts.indices) {
                val text = texts[i].first
                val speed = texts[i].second
                val delayTime = texts[i].third

                for (char in text) {
                    if (isStopped) {
                        return@launch
                    }
                    textContent += char
                    withContext(Dispatchers.Main) {
                        updateText(textContent)
                    }
                    // Capped at 200 ms, so any speed below 5 characters per second types at 5.
                    delay(min(1000 / speed.toLong(), 200))
                }
                // After an even-indexed entry a newline is added, so the next entry types into the
                // second label. After an odd-indexed entry the text is cleared, so the four
                // entries show as two pages of two lines.
                textContent = if (i % 2 == 1)
                    ""
                else
                    "$textContent\n"
                if (delayTime > 0)
                    // The pause is capped at 500 ms. A factor of 2 gives 500 ms, 1 would give 1000
                    // ms but is capped to 500, and 0 skips the pause.
                    delay(min(1000 / delayTime.toLong(), 500))
            }
            delay(2000)
            withContext(Dispatchers.Main){
                endTyping()
            }
        }
    }

    internal fun endTyping() {
        // Shows only the first entry's text, placed in label1 with label2 hidden.
        texts.firstOrNull()?.first?.let {
            updateText(it)
        }
        fadeOutCursor()
    }

    private fun stopTyping() {
        isStopped = true
        endTyping()
    }

    internal fun updateText(it: String) {
        TransitionManager.beginDelayedTransition(labelContainer, transition)
        // Comparing against exactly zero means the cursor fades in again only after a fade-out has
        // finished, not while it is running.
        if (cursor.alpha == 0f)
            fadeInCursor()
        // For example, text "A\nB" puts A in label1 and B in label2. Text without a newline leaves
        // label2 empty and gone.
        val texts = it.split("\n")
        label1.text = texts.getOrNull(0) ?: ""
        label2.text = texts.getOrNull(1) ?: ""
        label2.visibility = if (label2.text.isNotEmpty()) VISIBLE else GONE
        // Matches only when the final entry has been typed in full on the second line.
        if (label2.text == this@LoginAIHumanView.texts.last().first)
            fadeOutCursor()
        // Slides the cursor over 50 ms to the right edge of the lower visible label, offset down
        // from that label's top by the m10 dimension.
        cursor.animate().setDuration(50).x((if (label2.visibility == VISIBLE) label2 else label1).right.toFloat())
            .y(if (label2.visibility == VISIBLE) label2.y + context.resources.getDimension(R.dimen.m10) else label1.y + context.resources.getDimension(
                        R.dimen.m10
                    ))
    }

    private fun fadeInCursor() {
        val fadeIn = ObjectAnimator.ofFloat(cursor, "alpha", 0f, 1f).apply {
            duration = 300
        }
        fadeIn.start()
    }

    private fun fadeOutCursor() {
        val fadeOut = ObjectAnimator.ofFloat(cursor, "alpha", 1f, 0f).apply {
            duration = 300
        }
        fadeOut.start()
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // Pause, stop and destroy all silence the audio and drop any queued replay, and resume
        // queues a playback two seconds later.
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                stopTTS()
            }

            Lifecycle.Event.ON_STOP -> {
                stopTTS()
            }

            Lifecycle.Event.ON_DESTROY -> {
                stopTTS()
            }

            Lifecycle.Event.ON_RESUME -> {
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 2000)
            }

            else -> {
                // Unused events
            }
        }
    }

    /**
     * Left empty, so this view takes no action for this listener callback.
     */
    override fun portraitChange() {

    }


}
