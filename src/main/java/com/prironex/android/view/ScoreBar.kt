/*
 * Shows one titled score as a progress bar with a number. The score can be set instantly or
 * counted toward a target by a ValueAnimator at a set number of points per second. Each new
 * animation cancels the previous one and picks the bar color from the target score up front. The
 * completion callback fires only when a run reaches its end without being cancelled.
 */
package com.prironex.android.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.prironex.android.R

import kotlin.math.abs

class ScoreBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val scoreTitle: TextView
    private val scoreProgress: ProgressBar
    private val scoreValue: TextView

    /**
     * Holds the latest run so that a new animateScore, resetScore or detach can cancel it.
     */
    private var scoreAnimator: ValueAnimator? = null

    // 每秒变化的分数
    private var animationSpeed: Float = 220f

    init {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.score_bar_item, this)

        scoreTitle = findViewById(R.id.score_title)
        scoreProgress = findViewById(R.id.score_progress)
        scoreValue = findViewById(R.id.score_value)
    }

    // 设置标题
    fun setTitle(title: String) {
        scoreTitle.text = title
    }

    // 设置动画速度（每秒变化的分数）
    fun setAnimationSpeed(speed: Float) {
        animationSpeed = speed
    }

    // 获取动画速度
    fun getAnimationSpeed(): Float = animationSpeed

    // 开始分数动画
    fun animateScore(fromScore: Float, toScore: Float, onComplete: (() -> Unit)? = null) {
        // 取消之前的动画
        scoreAnimator?.cancel()

        // 设置进度条颜色
        updateProgressColor(toScore)

        // The color is already set from toScore, so a drop from 90 to 50 shows red for the whole
        // count down. ofInt truncates both ends, so 72.8 animates to 72.
        val animatedValue = ValueAnimator.ofInt(fromScore.toInt(), toScore.toInt())

        // 计算动画时长 (总分差 / 每秒变化的分数) * 1000ms
        val scoreDiff = abs(toScore - fromScore)
        // From 0 to 88 at 220 points per second, this gives 88 × 1000 / 220 = 400 ms. Equal scores
        // give 0 ms.
        val duration = (scoreDiff * 1000f / animationSpeed).toLong()

        animatedValue.apply {
            this.duration = duration
            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                scoreProgress.progress = value
                scoreValue.text = value.toString()
            }
            addListener(object : Animator.AnimatorListener {
                // Android calls onAnimationEnd after onAnimationCancel, so this flag keeps a
                // superseded, reset or detached run from invoking onComplete. Each run gets its
                // own listener, so the flag starts false every time.
                private var cancelled = false
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    if (!cancelled) onComplete?.invoke()
                }
                override fun onAnimationCancel(animator: Animator) {
                    cancelled = true
                }
                override fun onAnimationRepeat(animator: Animator) {}
            })
        }.start()

        scoreAnimator = animatedValue
    }

    // 重置分数为0
    fun resetScore() {
        scoreAnimator?.cancel()
        scoreProgress.progress = 0
        scoreValue.text = "0"
        updateProgressColor(0f)
    }

    // 设置即时值（无动画）
    fun showInstantValue(score: Float) {
        scoreProgress.progress = score.toInt()
        scoreValue.text = score.toInt().toString()
        updateProgressColor(score)
    }

    private fun updateProgressColor(score: Float) {
        // Thresholds are inclusive lower bounds: 80 is green, 79.9 is yellow and 59.9 is red.
        val drawable = when {
            score >= 80 -> resources.getDrawable(R.drawable.progressbar_bg_green, null)
            score >= 60 -> resources.getDrawable(R.drawable.progressbar_bg_yellow, null)
            else -> resources.getDrawable(R.drawable.progressbar_bg_red, null)
        }
        scoreProgress.progressDrawable = drawable
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 清理动画
        scoreAnimator?.cancel()
    }
}
