/*
 * Shows a minutes and seconds countdown until a cooldown end time given in epoch seconds, and
 * hides itself once that time is reached. setCooldown stores the end time in milliseconds and
 * restarts a CountDownTimer, which writes two-digit minutes and seconds on each tick and sets the
 * view GONE when it finishes. Detaching the view cancels the timer. A click anywhere on the view
 * opens WebActivity with the purchase URL from stringConfig and then queues a CLICK_BUTTON event
 * tagged with the current page name.
 */
package com.prironex.android.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.prironex.android.R
import com.prironex.android.activity.web.WebActivity
import com.prironex.android.config.stringConfig
import com.prironex.android.model.EventInfo
import com.prironex.android.model.EventTrackReq
import com.prironex.android.utils.EventTrackQueueUtil
import com.prironex.android.utils.PageManager

/**
 * 场景课练习答题的冷却倒计时视图。
 * - 顶部提示文案；中间分、秒两位数字倒计时
 * - 点击整条 → 跳转到购买会员页面并上报点击事件。
 */
class SceneCourseCooldownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvCooldownTitle: TextView
    private val tvMinutes: GradientTextView
    private val tvSeconds: GradientTextView

    /**
     * Kept so that a new setCooldown call or detaching can cancel the running countdown. It is
     * null until the first countdown starts.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Epoch milliseconds, on the same clock as System.currentTimeMillis in startCountDown.
     */
    private var cooldownEndTime: Long = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.view_scene_course_cooldown, this, true)

        tvCooldownTitle = findViewById(R.id.tv_cooldown_title)
        tvMinutes = findViewById(R.id.tv_minutes)
        tvSeconds = findViewById(R.id.tv_seconds)
        setOnClickListener {
            WebActivity.start(context, stringConfig.purchaseVipUrl, "")
            val event = EventInfo(
                "CLICK_BUTTON",
                PageManager.getCurrentPageName(),
                "BUTTON_PURCHASE_VIP_SCENE_COURSE_PRACTICE_QUIZ_COOL_DOWN",
            )
            val eventReq = EventTrackReq(event)
            EventTrackQueueUtil.reportEventTrack(eventReq)
        }
    }

    /**
     * 设置冷却文案和结束时间。
     * @param title 提示文案
     * @param cooldownEndTime 冷却结束时间戳（秒）。
     */
    fun setCooldown(title: String, cooldownEndTime: Long) {
        // For example, 90 seconds becomes 90,000 milliseconds, which is the unit the remaining
        // time needs.
        this.cooldownEndTime = cooldownEndTime * 1000 // 转成毫秒
        tvCooldownTitle.text = title
        startCountDown()
    }

    private fun startCountDown() {
        // Cancelling first keeps two timers from both writing the digits when setCooldown is
        // called again.
        countDownTimer?.cancel()

        val now = System.currentTimeMillis()
        val remaining = cooldownEndTime - now
        // A past or zero end time hides the view and starts no timer. A later future end time makes
        // the view visible again below.
        if (remaining <= 0) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        countDownTimer = object : CountDownTimer(remaining, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 125,400 ms left gives 125 s, then minutes 2 and seconds 5, shown as
                // "02" and "05". Values of 100 minutes or more print three digits, because "%02d"
                // only pads.
                val totalSeconds = millisUntilFinished / 1000
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                tvMinutes.text = String.format("%02d", minutes)
                tvSeconds.text = String.format("%02d", seconds)
            }

            override fun onFinish() {
                visibility = View.GONE
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling skips onFinish, so visibility is left unchanged. Reattaching does not restart
        // the countdown; only a later setCooldown does.
        countDownTimer?.cancel()
    }
}
