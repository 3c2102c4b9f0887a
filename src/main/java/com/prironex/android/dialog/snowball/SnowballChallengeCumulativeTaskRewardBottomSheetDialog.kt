/*
 * Shows a bottom sheet of cumulative task rewards with three parts: a progress bar toward the next
 * threshold, cards for the top stages with claim buttons, and a horizontally scrolling chain of
 * smaller stages joined by separators. The constructor inflates the layout, binds the views,
 * renders the initial details, and then subscribes to the view model's details and loading
 * LiveData. Each details emission replaces the details field and rebuilds every stage view. Clicks
 * never edit details here; they only call the view model, and the dialog re-renders whatever it
 * publishes. Both observers are removed and onDismissed is called when the dialog is dismissed.
 */
package com.prironex.android.dialog.snowball

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.dialog.BottomSheetDialog
import com.prironex.android.model.snowball.SnowballChallengeCumulativeTaskRewardDetails
import com.prironex.android.model.snowball.SnowballChallengeCumulativeTaskRewardDetails.RewardType
import com.prironex.android.utils.PageManager
import com.prironex.android.utils.ToastUtils
import com.prironex.android.view.snowball.ProgressBarWithIndicator
import com.prironex.android.viewmodel.SnowballChallengeCumulativeTaskRewardViewModel

/**
 * onDismissed runs inside the dismiss listener, after both LiveData observers have been removed.
 */
class SnowballChallengeCumulativeTaskRewardBottomSheetDialog(
    context: Context,
    initialDetails: SnowballChallengeCumulativeTaskRewardDetails,
    private val viewModel: SnowballChallengeCumulativeTaskRewardViewModel,
    private val onDismissed: () -> Unit
) : BottomSheetDialog(context) {

    /**
     * Starts as initialDetails and is replaced as a whole on each details emission. Click
     * listeners read it at click time, so they see the latest cumulative count rather than the one
     * from when their view was built.
     */
    private var details: SnowballChallengeCumulativeTaskRewardDetails = initialDetails

    // View 引用
    private lateinit var tvTitle: TextView
    private lateinit var imgClose: ImageView
    private lateinit var tvCompletedCount: TextView
    private lateinit var tvNextRewardHint: TextView
    private lateinit var progressBar: ProgressBarWithIndicator
    private lateinit var tvProgressText: TextView
    private lateinit var llTopStages: LinearLayout
    private lateinit var llOtherStages: LinearLayout
    private lateinit var hsvOtherStages: HorizontalScrollView
    private lateinit var tvMilestoneTitle: TextView
    private lateinit var btnClaimAll: TextView

    /**
     * The order matters. Views must be bound before updateUI touches the lateinit fields, or it
     * throws. Observers are attached last because observeForever delivers the view model's current
     * value right away if it holds one, which calls updateUI again.
     */
    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_snowball_cumulative_task_reward, null)
        setContentView(rootView)
        
        initViews(rootView)
        updateUI()
        setupListeners()
    }

    private fun initViews(view: View) {
        tvTitle = view.findViewById(R.id.tv_title)
        imgClose = view.findViewById(R.id.img_close)
        tvCompletedCount = view.findViewById(R.id.tv_completed_count)
        tvNextRewardHint = view.findViewById(R.id.tv_next_reward_hint)
        progressBar = view.findViewById(R.id.progress_bar)
        tvProgressText = view.findViewById(R.id.tv_progress_text)
        llTopStages = view.findViewById(R.id.ll_top_stages)
        tvMilestoneTitle = view.findViewById(R.id.tv_milestone_title)
        btnClaimAll = view.findViewById(R.id.btn_claim_all)
        hsvOtherStages = view.findViewById(R.id.hsv_other_stages)
        llOtherStages = view.findViewById(R.id.ll_other_stages)
    }

    /**
     * Merges both stage lists and sorts them by threshold. Example: stages 10, 20 and 50 with 25
     * tasks done give a next reward of 50 and a previous node of 20. Progress is then
     * (25-20)/(50-20) ≈ 0.17, the text reads "25 / 50" and the hint says 25 remain.
     */
    private fun updateUI(shouldAutoScroll: Boolean = true) {
        // 直接在函数中计算下一个奖励节点
        val allStages = (details.otherStages + details.topStages).sortedBy { it.completeTaskCount }
        
        // 简单直接的计算
        val nextReward = allStages.find { details.cumulativeCompleteTaskCount < it.completeTaskCount }
        // -1 means no threshold lies above the cumulative count, so every stage has been reached.
        val nextRewardNeedsCount = nextReward?.completeTaskCount ?: -1
        
        // 计算当前应该从哪个节点开始
        val currentNodeTaskCount = if (nextRewardNeedsCount > 0) {
            // If several stages share the next threshold, the first of them is found, so the stage
            // before it has a strictly lower count.
            val nextRewardStageIndex = allStages.indexOfFirst { it.completeTaskCount == nextRewardNeedsCount }
            // currentNodeTaskCount holds the task count of the threshold just below the next
            // reward, or 0 when the next reward is the first one. Because the list is sorted and
            // the next reward is strictly above the cumulative count, the range below is always
            // positive.
            if (nextRewardStageIndex > 0) allStages[nextRewardStageIndex - 1].completeTaskCount else 0
        } else {
            0 // 如果没有下一个节点，从起点开始
        }
        
        // 进度计算：在当前节点到下一节点区间内的比例
        val progress = if (nextRewardNeedsCount == -1 || nextRewardNeedsCount == 0) {
            // Once every stage is reached, the bar is drawn full.
            1f // 完成了最后一个里程碑
        } else {
            // 简单的比例计算
            val progressInRange = (details.cumulativeCompleteTaskCount - currentNodeTaskCount).toFloat()
            val totalRange = (nextRewardNeedsCount - currentNodeTaskCount).toFloat()
            // Clamped to 0..1 so that a count outside the range cannot push the bar past either
            // end.
            maxOf(0f, minOf(1f, progressInRange / totalRange))
        }
        
        // 进度文本：进度值 / 下一个断点
        val progressText = if (nextRewardNeedsCount == -1 || nextRewardNeedsCount == 0) {
            // 完成了最后一个里程碑
            val lastReward = details.topStages.lastOrNull()
            "${details.cumulativeCompleteTaskCount} / ${lastReward?.completeTaskCount ?: 1000}"
        } else {
            "${details.cumulativeCompleteTaskCount} / $nextRewardNeedsCount"
        }

        // 更新基础信息
        tvTitle.text = "累计任务奖励"
        tvCompletedCount.text = "已完成：${details.cumulativeCompleteTaskCount}个任务"

        // 计算下一个里程碑的差值
        if (nextRewardNeedsCount > 0) {
            // With a real next reward this is already positive, so the floor of 0 only guards
            // against inconsistent data.
            val difference = maxOf(0, nextRewardNeedsCount - details.cumulativeCompleteTaskCount)
            tvNextRewardHint.text = "离下一奖励只差${difference}个"
            tvNextRewardHint.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hint takes no space once nothing is left to
            // reach.
            tvNextRewardHint.visibility = View.GONE
        }

        // 更新进度条
        progressBar.setProgress(progress)
        // The track colour is applied again on every refresh, together with the progress.
        progressBar.setTrackColor(ContextCompat.getColor(context, R.color.button_gray_background_color))
        tvProgressText.text = progressText

        // 更新顶部两个奖励
        updateTopStages()

        // 更新下方所有节点
        updateOtherStages(nextRewardNeedsCount, shouldAutoScroll)
    }

    private fun updateTopStages() {
        // Top stage cards are rebuilt from scratch on each refresh, so nothing from an earlier
        // render is left behind.
        llTopStages.removeAllViews()

        details.topStages.forEach { stage ->
            val stageView = createTopStageView(stage)
            llTopStages.addView(stageView)
        }
    }

    /**
     * The card design is chosen by exact count. Only a count of 500 gets one 60dp crown and the
     * 500 background; any other count, not just 1000, gets two 50dp crowns and the 1000
     * background.
     */
    private fun createTopStageView(stage: SnowballChallengeCumulativeTaskRewardDetails.StageInfo): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_cumulative_reward_top_stage, llTopStages, false)

        // 根据节点完成任务数量判断使用哪种设计
        val isCompleted500 = stage.completeTaskCount == 500

        val llIcons = view.findViewById<LinearLayout>(R.id.ll_icons)
        val tvTaskCount = view.findViewById<TextView>(R.id.tv_task_count)
        val tvProgress = view.findViewById<TextView>(R.id.tv_progress)
        val btnClaim = view.findViewById<TextView>(R.id.btn_claim)
        val container = view.findViewById<View>(R.id.container)

        // 清空图标容器
        llIcons.removeAllViews()

        // 设置图标
        if (isCompleted500) {
            // 500任务：一个皇冠
            val crownIcon = ImageView(context)
            val iconSize = dpToPx(60)
            val layoutParams = LinearLayout.LayoutParams(iconSize, iconSize)
            crownIcon.layoutParams = layoutParams
            crownIcon.setImageResource(R.drawable.daily_task_reward_crown)
            llIcons.addView(crownIcon)
        } else {
            // 1000任务：两个皇冠
            repeat(2) {
                val crownIcon = ImageView(context)
                val iconSize = dpToPx(50)
                val layoutParams = LinearLayout.LayoutParams(iconSize, iconSize)
                crownIcon.layoutParams = layoutParams
                crownIcon.setImageResource(R.drawable.daily_task_reward_crown)
                llIcons.addView(crownIcon)
            }
        }

        // 设置背景
        if (isCompleted500) {
            container.setBackgroundResource(R.drawable.bg_cumulative_reward_top_stage_500)
        } else {
            container.setBackgroundResource(R.drawable.bg_cumulative_reward_top_stage_1000)
        }

        // 设置文本
        tvTaskCount.text = "完成${stage.completeTaskCount}任务"
        // The cumulative count is not capped here, so it can exceed the stage count, e.g.
        // "（620/500）".
        tvProgress.text = "（${details.cumulativeCompleteTaskCount}/${stage.completeTaskCount}）"

        // 获取领取天数
        val vipDays = stage.availableReward?.vipDays ?: 0

        // 设置按钮状态
        if (stage.isClaimed) {
            // Shows 0 days when the stage has no availableReward.
            btnClaim.text = "已领取${vipDays}天会员"
            btnClaim.setBackgroundResource(R.drawable.bg_cumulative_reward_btn_claimed)
            btnClaim.setTextColor(ContextCompat.getColor(context, R.color.light_red))
        } else {
            btnClaim.text = "领取${vipDays}天会员"
            btnClaim.setBackgroundResource(R.drawable.bg_cumulative_reward_btn_claim)
            btnClaim.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        }

        // 设置点击事件
        btnClaim.setOnClickListener {
            // Checked in order: already claimed, then not yet reached, and only otherwise is the
            // claim forwarded. The reached check uses details as it is at click time.
            if (stage.isClaimed) {
                ToastUtils.showShort(context, "已经领过这个奖励啦！")
            } else if (details.cumulativeCompleteTaskCount < stage.completeTaskCount) {
                ToastUtils.showShort(context, "累计完成指定任务数后即可领奖，加油！")
            } else {
                viewModel.claimStageRewards(stage)
            }
        }

        return view
    }

    /**
     * Children are added as stage, separator, stage, and so on, so stage i sits at child index 2i.
     * Both calculateScrollToIndex and scrollToPosition rely on this layout.
     */
    private fun updateOtherStages(nextRewardNeedsCount: Int, shouldAutoScroll: Boolean) {
        llOtherStages.removeAllViews()

        details.otherStages.forEachIndexed { index, stage ->
            // 添加连接线（除了第一个节点）
            if (index > 0) {
                // Each separator is styled by the stage it leads to, not the one before it.
                val isNextReward = stage.completeTaskCount == nextRewardNeedsCount
                val line = createSeparator(stage, isNextReward)
                llOtherStages.addView(line)
            }

            // 添加节点
            val isNextReward = stage.completeTaskCount == nextRewardNeedsCount
            val stageView = createOtherStageItem(stage, isNextReward)
            llOtherStages.addView(stageView)
        }

        // 滚动到合适位置（只在需要时执行）
        if (shouldAutoScroll) {
            // The delay gives the newly added children time to be laid out; before layout their
            // widths are 0, and the summed scroll offset would be 0 as well.
            hsvOtherStages.postDelayed({
                val targetIndex = calculateScrollToIndex(nextRewardNeedsCount)
                // A negative index comes only from an empty otherStages list, since (0 - 1) * 2 =
                // -2, and in that case no scroll happens.
                if (targetIndex >= 0) {
                    scrollToPosition(targetIndex)
                }
            }, 100)
        }
    }

    private fun createSeparator(nextStage: SnowballChallengeCumulativeTaskRewardDetails.StageInfo, isNextReward: Boolean): View {
        val separator = View(context)
        // Locked segments, meaning neither claimable nor claimed, are 2dp thick; the others are
        // 1dp. Both are 15dp long and centred across the row.
        val layoutParams = LinearLayout.LayoutParams(dpToPx(15), if (!nextStage.canClaim && !nextStage.isClaimed) dpToPx(2) else dpToPx(1))
        layoutParams.gravity = android.view.Gravity.CENTER
        separator.layoutParams = layoutParams

        // Locked segments are dashed: yellow when they lead into the next reward, gray otherwise.
        // Reached segments are solid in the brand colour.
        if (!nextStage.canClaim && !nextStage.isClaimed) {
            if (isNextReward) {
                separator.setBackgroundResource(R.drawable.bg_dashed_line_yellow)
            } else {
                separator.setBackgroundResource(R.drawable.bg_dashed_line_gray)
            }
        } else {
            separator.setBackgroundColor(ContextCompat.getColor(context, R.color.brand_color))
        }

        return separator
    }

    /**
     * Builds one circular stage node. Its colour, status text and alpha follow three states:
     * reached (claimable or claimed), the locked next reward, and other locked stages.
     */
    private fun createOtherStageItem(stage: SnowballChallengeCumulativeTaskRewardDetails.StageInfo, isNextReward: Boolean): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_cumulative_reward_stage, llOtherStages, false)

        val tvTaskCount = view.findViewById<TextView>(R.id.tv_task_count)
        val ivIcon = view.findViewById<ImageView>(R.id.iv_icon)
        val tvStatus = view.findViewById<TextView>(R.id.tv_status)
        val container = view.findViewById<View>(R.id.container)

        // 设置任务数量
        tvTaskCount.text = stage.completeTaskCount.toString()

        // 设置图标和大小
        val iconRes = when (stage.rewardType) {
            RewardType.SMALL -> R.drawable.daily_task_reward_star  // 小奖励使用星星
            RewardType.MIDDLE -> R.drawable.task_gift
            RewardType.BIG -> R.drawable.daily_task_reward_diamond
        }
        val iconSize = when (stage.rewardType) {
            RewardType.SMALL -> dpToPx(20)
            RewardType.MIDDLE -> dpToPx(20)
            RewardType.BIG -> dpToPx(24)
        }

        ivIcon.setImageResource(iconRes)
        // Changes the inflated layout params in place, so any other attributes set in the item
        // layout are kept.
        ivIcon.layoutParams = ivIcon.layoutParams.apply {
            width = iconSize
            height = iconSize
        }

        // 设置状态文字
        tvStatus.text = when {
            stage.isClaimed -> "已领取"
            stage.canClaim -> "未领取"
            isNextReward -> "下一个"
            else -> "未解锁"
        }

        // 设置颜色
        val textColor: Int
        // Uses the same three-way split as the separator and the background below, so the text,
        // the circle and the incoming line always match.
        if (!stage.canClaim && !stage.isClaimed) {
            if (isNextReward) {
                textColor = ContextCompat.getColor(context, R.color.app_yellow)
            } else {
                textColor = ContextCompat.getColor(context, R.color.tertiary_text_color)
            }
        } else {
            textColor = ContextCompat.getColor(context, R.color.brand_color)
        }

        tvTaskCount.setTextColor(textColor)
        tvStatus.setTextColor(textColor)

        // 设置容器样式和透明度
        val containerRes = if (!stage.canClaim && !stage.isClaimed) {
            if (isNextReward) {
                R.drawable.bg_circle_yellow
            } else {
                R.drawable.bg_circle_gray
            }
        } else {
            R.drawable.bg_circle_brand_color
        }
        container.setBackgroundResource(containerRes)

        // 设置透明度
        if (!stage.canClaim && !stage.isClaimed && !isNextReward) {
            // Only locked stages that are not the next reward are dimmed.
            view.alpha = 0.6f
        } else {
            view.alpha = 1.0f
        }

        // 设置点击事件
        view.setOnClickListener {
            // A claimed stage whose claimedReward is null falls through to clickLockedReward, just
            // like a locked stage.
            if (stage.canClaim) {
                viewModel.claimStageRewards(stage)
            } else if (stage.isClaimed && stage.claimedReward != null) {
                // 已领取状态，显示奖励信息
                viewModel.showClaimedStageReward(stage.claimedReward!!)
            } else {
                // 其他状态，交给ViewModel提示
                viewModel.clickLockedReward()
            }
        }

        return view
    }

    /**
     * Returns a child index, not a stage index. Example: a next reward at stage 5 gives child 6,
     * which is the left edge of stage 3, so two earlier stages stay visible. Stages 0 to 2 give 0.
     * If the next reward is not in otherStages, because it is a top stage or there is none, the
     * result is the child index of the last stage.
     */
    private fun calculateScrollToIndex(nextRewardNeedsCount: Int): Int {
        val nextRewardIndex = details.otherStages.indexOfFirst { it.completeTaskCount == nextRewardNeedsCount }

        if (nextRewardIndex >= 0) {
            return if (nextRewardIndex <= 2) {
                0
            } else {
                (nextRewardIndex - 2) * 2 // 每个节点有两个子节点（节点+分隔线或节点）
            }
        }

        // 如果没找到下一奖励，滚动到最后
        return (details.otherStages.size - 1) * 2
    }

    private fun scrollToPosition(index: Int) {
        // 这里需要根据实际的LinearLayout子元素位置来滚动
        var totalScrollX = 0
        // Clamped to childCount so the loop never reads past the last child.
        val targetIndex = minOf(index, llOtherStages.childCount)

        // 计算到目标位置的总宽度
        for (i in 0 until targetIndex) {
            val child = llOtherStages.getChildAt(i)
            // Summing the widths of all earlier children gives the target's left edge, without
            // counting any margins.
            totalScrollX += child.width
        }

        // 索引不小于2时额外偏移10dp
        val compensationOffset = if (index >= 2) dpToPx(10) else 0
        val adjustedScrollX = totalScrollX + compensationOffset

        hsvOtherStages.smoothScrollTo(adjustedScrollX, 0)
    }

    private fun setupListeners() {
        // Debouncing ignores rapid repeat taps, so dismiss and claimAllRewards are not fired twice
        // by a double tap.
        ClickUtils.applySingleDebouncing(imgClose) {
            dismiss()
        }

        ClickUtils.applySingleDebouncing(btnClaimAll) {
            viewModel.claimAllRewards()
        }

        // 监听ViewModel的状态变化
        val detailsObserver = Observer<SnowballChallengeCumulativeTaskRewardDetails> { newDetails ->
            // 更新内部状态并刷新界面
            this.details = newDetails
            // Auto-scroll is off here, so claiming does not move the row away from where the user
            // scrolled it.
            updateUI(shouldAutoScroll = false)
        }
        // observeForever is not tied to any lifecycle, which is why both observers must be removed
        // explicitly on dismiss.
        viewModel.details.observeForever(detailsObserver)
        
        // 监听加载状态变化来控制按钮状态
        val loadingObserver = Observer<Boolean> { isLoading ->
            btnClaimAll.isEnabled = !isLoading
        }
        // Only the claim-all button follows the loading state; per-stage clicks stay active while
        // loading.
        viewModel.isLoading.observeForever(loadingObserver)
        
        // 在dismiss时移除观察者
        setOnDismissListener {
            // Removing the observers stops later emissions from calling updateUI on a dismissed
            // dialog and from keeping it referenced through the view model.
            viewModel.details.removeObserver(detailsObserver)
            viewModel.isLoading.removeObserver(loadingObserver)
            onDismissed()
        }
    }

    private fun dpToPx(dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // Truncates rather than rounds: 15dp at density 2.625 is 39.375, which gives 39px.
        return (dp * density).toInt()
    }

    companion object {
        fun show(
            context: Context,
            details: SnowballChallengeCumulativeTaskRewardDetails,
            viewModel: SnowballChallengeCumulativeTaskRewardViewModel,
            onDismissed: () -> Unit
        ) {
            // Prefers the given context when it is an Activity; otherwise it falls back to
            // PageManager's current activity, which may be null.
            val activity = if (context is Activity) {
                context
            } else {
                PageManager.getCurrentActivity()
            }

            // Showing a dialog on a finishing or destroyed activity throws
            // WindowManager.BadTokenException, so in those cases and on null the call is silently
            // skipped and onDismissed is never invoked.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                SnowballChallengeCumulativeTaskRewardBottomSheetDialog(activity, details, viewModel, onDismissed).show()
            }
        }
    }
}
