/*
 * The list header telling when the shown leaderboard was last updated, with a refresh button that
 * reloads it. The time comes from the view model's per-type update timestamps, in seconds.
 */
package com.prironex.android.view.leaderboard

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.databinding.ViewLeaderboardUpdateTimeHeaderBinding
import com.prironex.android.model.leaderboard.LeaderboardType
import com.prironex.android.viewmodel.leaderboard.LeaderboardViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LeaderboardUpdateTimeHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewLeaderboardUpdateTimeHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    private var refreshAnimator: ObjectAnimator? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.tvUpdateHint.text = "榜单定时更新"
        binding.tvUpdateTime.visibility = View.GONE
    }

    fun bind(viewModel: LeaderboardViewModel, type: LeaderboardType, owner: LifecycleOwner) {
        viewModel.updateTimestamp.observe(owner) { timestamps ->
            val timestamp = timestamps?.get(type)
            if (timestamp == null) {
                binding.tvUpdateTime.visibility = View.GONE
            } else {
                binding.tvUpdateTime.visibility = View.VISIBLE
                binding.tvUpdateTime.text = "更新于 " + formatTime(timestamp)
            }
        }
        // The icon spins while a load runs, so the refresh tap has visible feedback.
        viewModel.isLoading.observe(owner) { loading ->
            if (loading == true) startRefreshAnimation() else stopRefreshAnimation()
        }
        ClickUtils.applySingleDebouncing(binding.layoutRefresh) {
            // The tap reloads whichever leaderboard is selected, which is this one while it shows.
            viewModel.refreshData(showToast = true)
        }
    }

    private fun formatTime(timestampSeconds: Int): String {
        val formatter = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
        return formatter.format(Date(timestampSeconds * 1000L))
    }

    private fun startRefreshAnimation() {
        if (refreshAnimator?.isRunning == true) return
        refreshAnimator = ObjectAnimator.ofFloat(binding.imgRefresh, View.ROTATION, 0f, 360f).apply {
            duration = 800
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    private fun stopRefreshAnimation() {
        refreshAnimator?.cancel()
        refreshAnimator = null
        binding.imgRefresh.rotation = 0f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopRefreshAnimation()
    }
}
