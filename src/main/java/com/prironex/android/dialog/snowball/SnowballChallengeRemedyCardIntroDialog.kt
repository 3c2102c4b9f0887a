/*
 * Shows a popup about the winning-streak remedy card, with a live cooldown countdown and a claim
 * button. Callers go through the companion `show`, which does nothing for a finishing or destroyed
 * activity. The init block sizes the window and wires the VIP row and claim button. It then draws
 * the state and starts a one-second tick on the main looper. The `dismissed` flag and
 * `removeCallbacks` stop that tick, and the dismiss listener sets both. `onClaim` runs only after
 * the dialog is dismissed, once the cooldown is over and the user is VIP.
 */
package com.prironex.android.dialog.snowball

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import com.prironex.android.R
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.DialogSnowballRemedyCardIntroBinding
import com.prironex.android.dialog.AlertDialog
import com.prironex.android.model.DataCenter
import com.prironex.android.model.snowball.SnowballChallengeWinningStreakRemedyCardInfo
import com.prironex.android.utils.remedyCardClaimLeftTimeString
import com.prironex.android.utils.ToastUtils

/**
 * 「连胜补救卡介绍」弹窗。
 */
class SnowballChallengeRemedyCardIntroDialog private constructor(
    private val activity: BaseActivity,
    private val info: SnowballChallengeWinningStreakRemedyCardInfo,
    private val onClaim: () -> Unit
) :
    AlertDialog(activity) {

    private val binding = DialogSnowballRemedyCardIntroBinding.inflate(layoutInflater)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Lets a tick that is already queued, or a late `refreshUi` call, return without touching
     * views after the dialog is gone.
     */
    private var dismissed = false

    // 每秒刷新一次冷却倒计时
    private val tick = object : Runnable {
        override fun run() {
            if (dismissed) return
            refreshUi()
            handler.postDelayed(this, 1000L)
        }
    }

    init {
        setCanceledOnTouchOutside(true)
        setContentView(binding.root)
        // Tapping the card background closes it. The VIP row and the claim button handle their own
        // clicks, so a tap on them does not reach this listener.
        binding.root.setOnClickListener { dismiss() }
        setOnDismissListener {
            dismissed = true
            handler.removeCallbacks(tick)
        }
        window?.let { w ->
            val lp = w.attributes
            lp.width = activity.resources.getDimensionPixelSize(R.dimen.m300)
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            w.attributes = lp
        }
        setupVipRow()
        setupClaimButton()
        refreshUi()
        // The first tick runs on the next main-loop pass and then repeats every 1000 ms until the
        // dialog is dismissed.
        handler.post(tick)
    }

    private fun nowCanClaim(): Boolean {
        // Unix seconds, compared against `nextVipFreeClaimTimestamp`. With now = 1000 and next =
        // 1060, claiming stays blocked for 60 s unless `canClaimVipFreeRemedyCard` is set.
        val now = (System.currentTimeMillis() / 1000).toInt()
        return info.canClaimVipFreeRemedyCard ||
            info.nextVipFreeClaimTimestamp <= now
    }

    private fun refreshUi() {
        if (dismissed) return
        if (nowCanClaim()) {
            binding.tvCooldownHint.visibility = View.GONE
            binding.tvClaimNow.setBackgroundResource(R.drawable.bg_remedy_claim_button_gradient)
        } else {
            binding.tvCooldownHint.visibility = View.VISIBLE
            binding.tvCooldownHint.text =
                "${remedyCardClaimLeftTimeString(info.nextVipFreeClaimTimestamp)}后可领"
            binding.tvClaimNow.setBackgroundResource(R.drawable.bg_remedy_claim_button_disabled)
        }
    }

    private fun setupVipRow() {
        // VIP status is read once, when the dialog is built.
        if (DataCenter.getInstance().isVip) {
            binding.tvVipOpen.visibility = View.GONE
            return
        }
        binding.tvVipOpen.visibility = View.VISIBLE
        val full = "当前还不是VIP，立即开通>"
        val sb = SpannableString(full)
        // The red span runs from "立即开通>" to the end of the text.
        val hi = full.indexOf("立即开通>")
        if (hi >= 0) {
            sb.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF4444")),
                hi,
                full.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvVipOpen.text = sb
        binding.tvVipOpen.setOnClickListener {
            dismissed = true
            handler.removeCallbacks(tick)
            dismiss()
            activity.gotoVipRecharge()
        }
    }

    private fun setupClaimButton() {
        // This is captured at setup, so a VIP change while the dialog is open is not picked up
        // here.
        val isVip = DataCenter.getInstance().isVip
        binding.tvClaimNow.setOnClickListener {
            // The cooldown is checked first, so a non-VIP user who is still in cooldown sees the
            // cooldown toast.
            if (!nowCanClaim()) {
                ToastUtils.showShort(activity, "领取冷却中，请耐心等待~")
                return@setOnClickListener
            }
            if (!isVip) {
                ToastUtils.showShort(activity, "您还不是VIP，开通VIP后即可领取~")
                return@setOnClickListener
            }
            dismissed = true
            handler.removeCallbacks(tick)
            // The dialog is dismissed before `onClaim`, so the tick is already stopped when the
            // claim runs.
            dismiss()
            onClaim()
        }
    }

    companion object {
        fun show(
            activity: BaseActivity,
            info: SnowballChallengeWinningStreakRemedyCardInfo,
            onClaim: () -> Unit
        ) {
            if (activity.isFinishing || activity.isDestroyed) return
            SnowballChallengeRemedyCardIntroDialog(activity, info, onClaim).show()
        }
    }
}
