/*
 * Shows a pronunciation report as three score bars and a speech-speed meter, either filled in at
 * once or animated in sequence. Setting info fills them in instantly unless shouldStart is true.
 * Setting shouldStart to true resets everything and, after 400 ms, animates the three bars
 * together while a sound effect plays. Each bar's completion feeds a shared counter, and only the
 * third one starts the speed meter, whose end fires onComplete. A pending start that is cancelled
 * by detaching is replayed on the next attach.
 */
package com.prironex.android.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.prironex.android.R
import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.model.polish.PolishReport_PronunciationErrorCorrectionInfo
import com.prironex.android.utils.setFontSize16
import com.prironex.android.utils.tts.AudioService

class PronunciationScoreDetailsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var info: PolishReport_PronunciationErrorCorrectionInfo? = null
        set(value) {
            field = value
            if (value != null) {
                updateUI(value)
            }
        }
    var onComplete: (() -> Unit)? = null

    /**
     * Each assignment of true restarts the sequence from zero. Assigning false stops nothing that
     * is already running, but it lets later info values show instantly.
     */
    var shouldStart: Boolean = false
        set(value) {
            field = value
            if (value) {
                startAnimation()
            }
        }

    private var showTargetValue = false

    private val animationSpeed = 220f

    private lateinit var pronunciationScoreBar: ScoreBar
    private lateinit var fluencyScoreBar: ScoreBar
    private lateinit var integrityScoreBar: ScoreBar
    private lateinit var speechSpeedMeter: SpeechSpeedMeterView

    private var scoreBarAnimationCompletedCnt = 0

    private val startHandler = Handler(Looper.getMainLooper())
    private var startPending = false

    init {
        LayoutInflater.from(context).inflate(R.layout.pronunciation_score_details_view, this)
        orientation = VERTICAL

        findViewById<TextView>(R.id.title)!!.setFontSize16()

        pronunciationScoreBar = findViewById(R.id.pronunciation_score_bar)
        fluencyScoreBar = findViewById(R.id.fluency_score_bar)
        integrityScoreBar = findViewById(R.id.integrity_score_bar)
        speechSpeedMeter = findViewById(R.id.speech_speed_meter_custom_view)

        pronunciationScoreBar.setTitle("发音分")
        fluencyScoreBar.setTitle("流利度")
        integrityScoreBar.setTitle("完整度")

        pronunciationScoreBar.setAnimationSpeed(animationSpeed)
        fluencyScoreBar.setAnimationSpeed(animationSpeed)
        integrityScoreBar.setAnimationSpeed(animationSpeed)
        speechSpeedMeter.setSpeedPerSecond(animationSpeed)
    }

    private fun updateUI(info: PolishReport_PronunciationErrorCorrectionInfo) {
        // When shouldStart is set and showTargetValue is off, nothing is drawn here, which leaves
        // the bars to the pending or running animation.
        if (shouldStart || showTargetValue) {
            if (showTargetValue) {
                pronunciationScoreBar.showInstantValue(info.pronunciation.toFloat())
                fluencyScoreBar.showInstantValue(info.fluency.toFloat())
                integrityScoreBar.showInstantValue(info.integrity.toFloat())
                speechSpeedMeter.resetSpeed(info.speed.toFloat())
                // This posts on a separate handler from startHandler, so detaching does not cancel
                // it.
                Handler(Looper.getMainLooper()).postDelayed({showTargetValue = false}, 100)
            }
        } else {
            pronunciationScoreBar.showInstantValue(info.pronunciation.toFloat())
            fluencyScoreBar.showInstantValue(info.fluency.toFloat())
            integrityScoreBar.showInstantValue(info.integrity.toFloat())
            speechSpeedMeter.resetSpeed(info.speed.toFloat())
        }
    }

    private fun startAnimation() {
        scoreBarAnimationCompletedCnt = 0
        showTargetValue = false

        pronunciationScoreBar.resetScore()
        fluencyScoreBar.resetScore()
        integrityScoreBar.resetScore()
        speechSpeedMeter.resetSpeed(0f)

        startPending = true
        // startPending stays true until this block runs, so a detach within the 400 ms gap leaves
        // it set for onAttachedToWindow.
        startHandler.postDelayed({
            startPending = false
            // A null info still counts each bar as done, so the three calls reach the threshold at
            // once and onComplete fires with no animation.
            info?.let {
                pronunciationScoreBar.animateScore(0f, it.pronunciation.toFloat()) { scoreBarAnimationCompleted() }
            } ?: run {
                scoreBarAnimationCompleted()
            }

            info?.let {
                fluencyScoreBar.animateScore(0f, it.fluency.toFloat()) { scoreBarAnimationCompleted() }
            } ?: run {
                scoreBarAnimationCompleted()
            }

            info?.let {
                integrityScoreBar.animateScore(0f, it.integrity.toFloat()) { scoreBarAnimationCompleted() }
            } ?: run {
                scoreBarAnimationCompleted()
            }

            AudioService.getInstance().playAudioEffect(context, "file:///android_asset/audio/shadowing_score_progress.wav", listener = object : OnTTSStateListener {
                override fun speakStart() {}
                override fun speakFinish() {}
            })
        }, 400)
    }

    /**
     * Counts finished bars. At 3 it starts the speed meter from 0, then resets the count to 0 so a
     * later run counts afresh. Example: bars that end in any order bring the count to 1, 2 and
     * then 3, and only the third call goes on.
     */
    private fun scoreBarAnimationCompleted() {
        scoreBarAnimationCompletedCnt += 1
        if (scoreBarAnimationCompletedCnt >= 3) {
            info?.let {
                speechSpeedMeter.animateSpeed(0f, it.speed.toFloat()) { endAnimation() }
            } ?: run {
                endAnimation()
            }
            scoreBarAnimationCompletedCnt = 0
        }
    }

    private fun endAnimation() {
        onComplete?.invoke()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A start that was posted but then removed by onDetachedFromWindow is rerun from the
        // beginning. Removing callbacks first keeps only a single start pending.
        if (startPending) {
            startHandler.removeCallbacksAndMessages(null)
            startAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        startHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }
}
