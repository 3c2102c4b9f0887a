/*
 * Shows a growing, formatted count in an inflated text view. The start value comes from the time
 * elapsed since a fixed launch instant, and a main-looper timer then adds a random step every 3
 * seconds and animates the text from its shown value to the new one. The timer is posted on
 * creation, reset on attach so that only one post is pending, and cleared on detach. A weakly held
 * runnable reposts itself, so the loop ends once the label has been collected.
 */
package com.prironex.android.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.prironex.android.R
import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date

class LoginLearningCountLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tvCount: TextView
    private val handler = Handler(Looper.getMainLooper())
    private var count: Double = 0.0
    private val numberFormatter = NumberFormat.getInstance().apply {
        isGroupingUsed = true
    }
    /**
     * Holds the label only weakly, so posts waiting in the main-looper queue do not keep a
     * detached label alive.
     */
    private val updateRunnable: UpdateRunnable
    
    /**
     * 是否自动更新计数（默认为true）
     */
    var autoUpdate = true

    init {
        updateRunnable = UpdateRunnable(WeakReference(this), handler)
        LayoutInflater.from(context).inflate(R.layout.login_learning_count_label, this, true)
        tvCount = findViewById<TextView>(R.id.tv_count).apply {
            letterSpacing = 0.1f
        }
        count = cumulativePracticeCount().toDouble()
        updateUI(false)
        startTimer()
    }

    /// 更新界面
    private fun updateUI(animated: Boolean) {
        val currentCount = count.toInt()
        if (animated) {
            val currentCountString = tvCount.text.toString()
            // The start value is read back from the shown text, so an animation starts from
            // whatever number is on screen, including one cut short by a newer update.
            val displayedCount = numberFormatter.parse(currentCountString)?.toInt() ?: currentCountString.replace(",", "").toInt()
            val fromValue = displayedCount
            val toValue = currentCount
            
            val animator = ValueAnimator.ofInt(fromValue, toValue).apply {
                duration = 1000
                interpolator = DecelerateInterpolator()
                addUpdateListener { animation ->
                    tvCount.text = numberFormatter.format(animation.animatedValue as Int)
                }
            }
            animator.start()
        } else {
            tvCount.text = numberFormatter.format(currentCount)
        }
    }

    private fun startTimer() {
        handler.postDelayed(updateRunnable, 3000)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing the pending post first leaves only one post in the queue, even though init has
        // already posted one.
        handler.removeCallbacks(updateRunnable)
        startTimer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops every pending post, which stops the timer until the label is attached again.
        handler.removeCallbacks(updateRunnable)
        handler.removeCallbacksAndMessages(null)
    }


    /// 累计练习次数
    private fun cumulativePracticeCount(): Int {
        return Companion.cumulativePracticeCount()
    }


    private fun updateCount() {
        // The runnable still reposts every 3 seconds while this is false, so setting it back to
        // true resumes growth without restarting the timer.
        if (!autoUpdate) return  // 如果禁用自动更新，直接返回
        
        // 随机增长 13-67 之间的数
        val increment = (13..67).random()
        count += increment
        
        // 更新界面并添加动画
        updateUI(true)
    }

    companion object {
        /// 累计练习次数
        fun cumulativePracticeCount(): Int {
            val launchDate = Date(1704038400000L) // 2024-01-01 (UTC+8) 的时间戳
            val now = Date()
            
            // 计算从2024年1月1日到今天的天数差
            val daysSinceLaunch = Math.max(
                0,
                ((now.time - launchDate.time) / (24 * 60 * 60 * 1000)).toInt() - 1
            )
            // daysSinceLaunch is the number of whole elapsed days minus one, floored at 0, so
            // totalDays is always at least 1, even before the launch instant.
            val totalDays = daysSinceLaunch + 1
            
            // 每日增长率 0.003
            val baseFactor = 1.0
            
            // 考虑当前时间（时分）
            val calendar = Calendar.getInstance().apply { time = now }
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)
            // Hour and minute come from the default time zone, while the day count comes from raw
            // millisecond differences.
            val hoursFraction = (hour + minute / 60.0) / 24.0
            
            // Worked example: with daysSinceLaunch 10, totalDays is 11, and at 12:00 hoursFraction
            // is 0.5. The first term is 11*100000*1.015 = 1,116,500 and the second is
            // 100000*1.033*0.5 = 51,650, so the result after truncation is 1,168,150.
            return (
                totalDays * 100000 * (daysSinceLaunch * 0.003 / 2 + baseFactor) +
                100000 * (baseFactor + totalDays * 0.003) * hoursFraction
            ).toInt()
        }
    }
    
    private class UpdateRunnable(
        private val labelWeakRef: WeakReference<LoginLearningCountLabel>,
        private val handler: Handler
    ) : Runnable {
        override fun run() {
            // Returning here also skips the repost, which ends the update loop.
            val label = labelWeakRef.get() ?: return
            label.updateCount()
            handler.postDelayed(this, 3000) // 每3秒更新一次
        }
    }
}
