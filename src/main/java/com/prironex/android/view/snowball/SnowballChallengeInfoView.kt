/*
 * The challenge area of the snowball page. Without a running period it offers the 3-day and 7-day
 * targets to start one. With a period it shows a header for its state (in progress, succeeded or
 * failed), the period's days one week per page, and footers with what can be done next: continue
 * to the next round, end and take the rewards, or, after a failure, use remedy cards or restart.
 * Every action is handed to the callbacks given to setup; the view itself changes nothing.
 */
package com.prironex.android.view.snowball

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.databinding.ItemDailyChallengeDayBinding
import com.prironex.android.databinding.ItemSelectTargetChallengeBinding
import com.prironex.android.databinding.ViewFooterContinueChallengeBinding
import com.prironex.android.databinding.ViewFooterEndChallengeBinding
import com.prironex.android.databinding.ViewFooterRestartChallengeBinding
import com.prironex.android.databinding.ViewSnowballChallengeInfoBinding
import com.prironex.android.databinding.ViewSnowballChallengeWeekPageBinding
import com.prironex.android.model.lesson.challenge.ChallengeInfoStatusEnum
import com.prironex.android.model.snowball.ActivityReward
import com.prironex.android.model.snowball.SnowballChallengeInfo
import com.prironex.android.model.snowball.SnowballChallengePeriod
import com.prironex.android.viewmodel.SnowballChallengeViewModel

/**
 * Call setup before updateUI: until then the view model is null, so remedy card counts read 0, and
 * every tap runs an empty default callback. The click lambdas read the callback fields when the
 * tap happens, so a later setup call also reaches listeners that init attached.
 */
class SnowballChallengeInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * updateUI splits the days shown into pages of this size. For example, 10 days become one
         * page of 7 and one of 3.
         */
        private const val DAYS_PER_PAGE = 7
    }

    /**
     * Passing true attaches the inflated layout as children of this LinearLayout. No separate
     * addView call is needed.
     */
    private val binding = ViewSnowballChallengeInfoBinding.inflate(LayoutInflater.from(context), this, true)
    private val weekAdapter = WeekPageAdapter()

    /**
     * Used only to read the remedy card count when the footers are built.
     */
    private var viewModel: SnowballChallengeViewModel? = null
    /**
     * Each callback starts as a no-op, so a tap before setup does nothing instead of failing.
     */
    private var onPeriodRewardClick: () -> Unit = {}
    private var onDailyRewardClick: (ActivityReward) -> Unit = {}
    private var onTargetDaysClick: () -> Unit = {}
    private var onInterruptedClick: () -> Unit = {}
    private var onStartChallenge: (Int) -> Unit = {}
    private var onClaimDailyReward: (SnowballChallengePeriod.DayStat) -> Unit = {}
    private var onContinueNextChallenge: (Int, Int) -> Unit = { _, _ -> }
    private var onEndChallenge: () -> Unit = {}
    private var onGoToCompleteTask: () -> Unit = {}
    private var onContinueWithRemedyCard: (Int, Int) -> Unit = { _, _ -> }
    private var onEndUsingRemedyCard: () -> Unit = {}
    private var onReturnUsingRemedyCard: () -> Unit = {}

    /** The week page last shown, kept across updates of the same period. */
    private var shownPeriodFrom: String? = null

    init {
        orientation = VERTICAL
        binding.vpWeekPager.adapter = weekAdapter
        // Keeps the indicator in step when the user swipes. bindDays sets the indicator itself
        // when it jumps to a page in code.
        binding.vpWeekPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.weekIndicator.setSelectedIndex(position)
            }
        })

        // These header taps and the progress text tap go through ClickUtils debouncing, which
        // drops quick repeat taps on the same view.
        ClickUtils.applySingleDebouncing(binding.llTargetHeader) { onTargetDaysClick() }
        ClickUtils.applySingleDebouncing(binding.llFailedHeader) { onInterruptedClick() }
        ClickUtils.applySingleDebouncing(binding.tvProgressText) { onPeriodRewardClick() }

        // Only the 3-day card gets the newbie banner and only the 7-day card the popular one. The
        // day count given here is what the card passes to onStartChallenge when tapped.
        setupTargetCard(binding.card3Days, 3, "新手推荐", null, "坚持3天")
        setupTargetCard(binding.card7Days, 7, null, "最受欢迎", "坚持7天")
        binding.tvSelectedTargetFooter.text = "每日完成1个任务即可推进挑战，学习中断将失去所有奖励"
    }

    fun setup(
        viewModel: SnowballChallengeViewModel,
        onPeriodRewardClick: () -> Unit,
        onDailyRewardClick: (ActivityReward) -> Unit,
        onTargetDaysClick: () -> Unit,
        onInterruptedClick: () -> Unit,
        onStartChallenge: (Int) -> Unit,
        onClaimDailyReward: (SnowballChallengePeriod.DayStat) -> Unit,
        onContinueNextChallenge: (Int, Int) -> Unit,
        onEndChallenge: () -> Unit,
        onGoToCompleteTask: () -> Unit,
        onContinueWithRemedyCard: (Int, Int) -> Unit,
        onEndUsingRemedyCard: () -> Unit,
        onReturnUsingRemedyCard: () -> Unit,
    ) {
        this.viewModel = viewModel
        this.onPeriodRewardClick = onPeriodRewardClick
        this.onDailyRewardClick = onDailyRewardClick
        this.onTargetDaysClick = onTargetDaysClick
        this.onInterruptedClick = onInterruptedClick
        this.onStartChallenge = onStartChallenge
        this.onClaimDailyReward = onClaimDailyReward
        this.onContinueNextChallenge = onContinueNextChallenge
        this.onEndChallenge = onEndChallenge
        this.onGoToCompleteTask = onGoToCompleteTask
        this.onContinueWithRemedyCard = onContinueWithRemedyCard
        this.onEndUsingRemedyCard = onEndUsingRemedyCard
        this.onReturnUsingRemedyCard = onReturnUsingRemedyCard
    }

    /**
     * Footers are inflated fresh on every call, so they are cleared first. Without this, repeated
     * updates would stack duplicate footers. Clearing also happens on the early return when no
     * period is running.
     */
    fun updateUI(info: SnowballChallengeInfo, period: SnowballChallengePeriod) {
        binding.llFooter.removeAllViews()

        // Without a running period only the target choice is offered.
        if (!info.hasUnfinishedChallengePeriod) {
            binding.llHeader.visibility = View.GONE
            binding.llChallengeInProgress.visibility = View.GONE
            binding.llSelectTarget.visibility = View.VISIBLE
            return
        }
        binding.llSelectTarget.visibility = View.GONE
        binding.llHeader.visibility = View.VISIBLE
        binding.llChallengeInProgress.visibility = View.VISIBLE

        // NOT_STARTED shares the in-progress target header. A status outside the four checked here
        // leaves all three headers hidden.
        val status = period.stat.challengeStatus
        binding.llTargetHeader.visibility = if (status == ChallengeInfoStatusEnum.CHALLENGE_STATUS_IN_PROGRESS ||
            status == ChallengeInfoStatusEnum.CHALLENGE_STATUS_NOT_STARTED) View.VISIBLE else View.GONE
        binding.llSuccessHeader.visibility = if (status == ChallengeInfoStatusEnum.CHALLENGE_STATUS_SUCCEEDED) View.VISIBLE else View.GONE
        binding.llFailedHeader.visibility = if (status == ChallengeInfoStatusEnum.CHALLENGE_STATUS_FAILED) View.VISIBLE else View.GONE

        binding.tvTargetDays.text = "本轮目标：连续学习${period.stat.targetStreakDays}天"
        binding.tvSuccessTitle.text = "恭喜完成本轮挑战（${period.stat.targetStreakDays}天）🎉"
        binding.tvFailedTitle.text = "连胜中断，本轮挑战失败"

        // Only the period's own days are counted, not afterPeriodDayStats, against
        // needsStreakDays. For example, 5 won days in a period needing 7 shows "5/7".
        val wonDays = period.dayStats.count { it.isWin }
        binding.tvProgressText.text = "已坚持 ${wonDays}/${period.needsStreakDays} 天 · 查看本轮已领奖励"

        bindDays(period)
        bindFooters(info, period)
    }

    private fun setupTargetCard(
        card: ItemSelectTargetChallengeBinding,
        targetStreakDays: Int,
        newbieBanner: String?,
        popularBanner: String?,
        title: String,
    ) {
        card.tvTitle.text = title
        card.tvRewardText.text = "每日可领栗子和会员奖励"
        card.tvSelectBtn.text = "开始挑战"
        card.llBanner.visibility = if (newbieBanner != null) View.VISIBLE else View.GONE
        card.tvBannerTextNewbie.text = newbieBanner ?: ""
        card.llBannerPopular.visibility = if (popularBanner != null) View.VISIBLE else View.GONE
        card.tvBannerTextPopular.text = popularBanner ?: ""
        card.vSelectedBorder.visibility = View.GONE
        ClickUtils.applySingleDebouncing(card.root) { onStartChallenge(targetStreakDays) }
    }

    private fun bindDays(period: SnowballChallengePeriod) {
        // Days after the period are appended after the period's days before paging. For example,
        // 14 period days plus 2 later days make 16, paged as 7, 7 and 2.
        val days = period.dayStats + period.afterPeriodDayStats
        val pages = days.chunked(DAYS_PER_PAGE)
        weekAdapter.submit(pages)
        // With a single page there is nothing to switch between, so the indicator is hidden and
        // its segments are not built.
        binding.weekIndicator.visibility = if (pages.size > 1) View.VISIBLE else View.GONE
        if (pages.size > 1) {
            binding.weekIndicator.setupSegments(pages.size)
        }
        // A new period opens at the week holding today; an update of the same one keeps the page.
        if (shownPeriodFrom != period.dateRange.from) {
            shownPeriodFrom = period.dateRange.from
            // indexOfFirst gives -1 when no day is marked today. coerceAtLeast(0) then falls back
            // to the first page.
            val todayPage = pages.indexOfFirst { page -> page.any { it.isToday } }.coerceAtLeast(0)
            // false jumps without animation, so a newly shown period does not visibly scroll
            // through earlier weeks.
            binding.vpWeekPager.setCurrentItem(todayPage, false)
            if (pages.size > 1) {
                binding.weekIndicator.setSelectedIndex(todayPage, false)
            }
        }
    }

    /**
     * The branches are tried in order and only the first match runs. A claimable day claims; a
     * claimed day with a reward shows that reward; today, not yet won, leads to the task. Any
     * other day ignores the tap.
     */
    private fun onDayClick(day: SnowballChallengePeriod.DayStat) {
        val reward = day.reward
        when {
            day.canClaimReward -> onClaimDailyReward(day)
            day.isRewardClaimed && reward != null -> onDailyRewardClick(reward)
            day.isToday && !day.isWin -> onGoToCompleteTask()
        }
    }

    private fun bindFooters(info: SnowballChallengeInfo, period: SnowballChallengePeriod) {
        val stat = period.stat
        val inflater = LayoutInflater.from(context)
        // Falls back to 0 before setup or while the view model holds no remedy card info. Only
        // footer text uses it, and no footer is hidden because of it.
        val remedyCardNum = viewModel?.remedyCardInfo?.value?.remedyCardNum ?: 0

        // Each stat flag is checked on its own, so several footers can appear together. They stack
        // in this fixed order: continue, continue with remedy card, return, end with remedy card,
        // then end or restart.
        if (stat.canContinueChallenge) {
            addContinueFooter(
                inflater,
                title = "继续第${roundText(period.nextPeriodTargetStreakDays)}轮挑战（目标${period.nextPeriodTargetStreakDays}天）",
                progress = "已坚持${info.validStreakDays}天，再坚持${period.nextPeriodNeedsStreakDays}天",
                rewards = rewardIncreaseTexts(period, false),
                button = "继续挑战",
            ) { onContinueNextChallenge(period.nextPeriodTargetStreakDays, period.nextPeriodNeedsStreakDays) }
        }
        if (stat.canUseRemedyCardContinueChallenge) {
            // The remedy path's own target is used when present, otherwise the normal next target.
            // The same value is shown in the title and passed to the callback, so what is
            // displayed matches what is requested.
            val target = period.remedyCardUsedNextPeriodTargetStreakDays ?: period.nextPeriodTargetStreakDays
            addContinueFooter(
                inflater,
                title = "使用补救卡，继续第${roundText(target)}轮挑战（目标${target}天）",
                progress = "需要${stat.continueChallengeRequiredRemedyCardCount}张连胜补救卡（剩余${remedyCardNum}张）",
                rewards = rewardIncreaseTexts(period, true),
                button = "使用补救卡继续",
            ) { onContinueWithRemedyCard(target, period.nextPeriodNeedsStreakDays) }
        }
        if (stat.canUseRemedyCardReturnChallenge) {
            addContinueFooter(
                inflater,
                title = "使用补救卡，回归本轮挑战（目标${stat.targetStreakDays}天）",
                progress = "需要${stat.returnChallengeRequiredRemedyCardCount}张连胜补救卡（剩余${remedyCardNum}张）",
                rewards = emptyList(),
                button = "回归挑战",
            ) { onReturnUsingRemedyCard() }
        }
        // The first line is the card requirement, followed by the reward texts. These come from
        // the remedy-specific end reward when present, otherwise this period's reward.
        if (stat.canUseRemedyCardEndChallenge) {
            addEndFooter(
                inflater,
                rewards = listOf("需要${stat.endChallengeRequiredRemedyCardCount}张连胜补救卡（剩余${remedyCardNum}张）") +
                    rewardTexts(period.remedyCardUsedEndPeriodReward ?: period.thisPeriodReward),
                button = "使用补救卡结束挑战并领奖",
            ) { onEndUsingRemedyCard() }
        }
        if (stat.canEndChallenge) {
            // On a failed period, canEndChallenge shows a restart button in place of the reward
            // footer. Both buttons run onEndChallenge.
            if (stat.challengeStatus == ChallengeInfoStatusEnum.CHALLENGE_STATUS_FAILED) {
                // A failed period has nothing to take; ending it starts over.
                val footer = ViewFooterRestartChallengeBinding.inflate(inflater, binding.llFooter, true)
                footer.tvRestartBtn.text = "重新开始挑战"
                ClickUtils.applySingleDebouncing(footer.tvRestartBtn) { onEndChallenge() }
            } else {
                addEndFooter(
                    inflater,
                    rewards = rewardTexts(period.thisPeriodReward),
                    button = "结束挑战并领取奖励",
                ) { onEndChallenge() }
            }
        }
        // The container is hidden when no flag added a footer, so an empty footer area takes no
        // room.
        binding.llFooter.visibility = if (binding.llFooter.childCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * Inflated straight into llFooter, so footers appear in the order they are added.
     */
    private fun addContinueFooter(
        inflater: LayoutInflater,
        title: String,
        progress: String,
        rewards: List<String>,
        button: String,
        action: () -> Unit,
    ) {
        val footer = ViewFooterContinueChallengeBinding.inflate(inflater, binding.llFooter, true)
        footer.tvTitle.text = title
        footer.ivIcon.setImageResource(R.drawable.ic_streak_winning)
        // The lists are emptied first so only the lines added here show, whatever the layout
        // itself holds.
        footer.llProgress.removeAllViews()
        footer.llProgress.addView(textLine(progress, R.color.tertiary_text_color))
        footer.llRewards.removeAllViews()
        rewards.forEach { footer.llRewards.addView(textLine(it, R.color.app_orange)) }
        // An empty rewards list, as the return footer passes, hides both the list and the badge.
        footer.llRewards.visibility = if (rewards.isEmpty()) View.GONE else View.VISIBLE
        footer.badge.visibility = if (rewards.isEmpty()) View.GONE else View.VISIBLE
        footer.tvContinueBtn.text = button
        ClickUtils.applySingleDebouncing(footer.tvContinueBtn) { action() }
    }

    private fun addEndFooter(
        inflater: LayoutInflater,
        rewards: List<String>,
        button: String,
        action: () -> Unit,
    ) {
        val footer = ViewFooterEndChallengeBinding.inflate(inflater, binding.llFooter, true)
        footer.llRewards.removeAllViews()
        rewards.forEach { footer.llRewards.addView(textLine(it, R.color.primary_text_color)) }
        footer.tvEndBtn.text = button
        ClickUtils.applySingleDebouncing(footer.tvEndBtn) { action() }
    }

    /** A 3-day target is round "0.5"; the others count weeks, as in the period header. */
    private fun roundText(targetStreakDays: Int): String =
        if (targetStreakDays == 3) "0.5" else (targetStreakDays / 7).toString()

    /**
     * Days are converted to hours and null fields count as 0. For example, vipDays 1 and vipHours
     * 6 give "会员+30小时". A zero total leaves its line out, so an empty reward yields an empty list.
     */
    private fun rewardTexts(reward: ActivityReward): List<String> {
        val texts = mutableListOf<String>()
        val vipHours = (reward.vipDays ?: 0) * 24 + (reward.vipHours ?: 0)
        if (vipHours > 0) texts.add("会员+${vipHours}小时")
        val score = reward.foreverScoreAmount ?: 0
        if (score > 0) texts.add("栗子+${score}个")
        return texts
    }

    /**
     * Only positive increases are listed. useRemedyCard makes the period report the increases for
     * the remedy card path instead of the normal one.
     */
    private fun rewardIncreaseTexts(period: SnowballChallengePeriod, useRemedyCard: Boolean): List<String> {
        val texts = mutableListOf<String>()
        val scorePercent = period.nextPeriodRewardCanGetMoreChestnutScorePercent(useRemedyCard)
        if (scorePercent > 0) texts.add("每日栗子奖励+${scorePercent}%")
        val vipHours = period.nextPeriodRewardCanGetMoreVipHours(useRemedyCard)
        if (vipHours > 0) texts.add("每日会员奖励+${vipHours}小时")
        return texts
    }

    /**
     * getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid scaling
     * it a second time.
     */
    private fun textLine(text: String, colorRes: Int): TextView = TextView(context).apply {
        this.text = text
        setTextColor(context.getColor(colorRes))
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.s12))
    }

    /**
     * An inner class, so day items can reach onDayClick and, through it, the callbacks set by
     * setup.
     */
    private inner class WeekPageAdapter : RecyclerView.Adapter<WeekPageAdapter.Holder>() {
        private var pages: List<List<SnowballChallengePeriod.DayStat>> = emptyList()

        fun submit(newPages: List<List<SnowballChallengePeriod.DayStat>>) {
            pages = newPages
            // Every update rebinds all pages. The pager keeps its current position unless bindDays
            // moves it.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = pages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val page = ViewSnowballChallengeWeekPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // ViewPager2 needs pages that fill it.
            page.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return Holder(page)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // The position is passed along because the week header is numbered from it.
            holder.bind(position, pages[position])
        }

        inner class Holder(private val page: ViewSnowballChallengeWeekPageBinding) : RecyclerView.ViewHolder(page.root) {
            fun bind(position: Int, days: List<SnowballChallengePeriod.DayStat>) {
                // Weeks are numbered from 1: position 0 shows as week 1.
                page.tvWeekHeader.text = "第${position + 1}周"
                // Holders are recycled across pages, so the previous bind's day items are removed
                // first. Otherwise a reused page would show two weeks' days.
                page.llWeekDays.removeAllViews()
                val inflater = LayoutInflater.from(page.root.context)
                days.forEach { day ->
                    val item = ItemDailyChallengeDayBinding.inflate(inflater, page.llWeekDays, false)
                    // Zero width with weight 1 gives each day an equal share of the row. A short
                    // last page of 2 days spreads those 2 across the full width.
                    item.root.layoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    // Today is labelled as such instead of by its day number.
                    item.tvTitle.text = if (day.isToday) "今天" else "第${day.day}天"
                    item.ivIcon.setImageResource(if (day.isWin) R.drawable.ic_streak_winning else R.drawable.ic_streak_winning_inactive)
                    // Days after the period are shown faded: they count for the streak, not for
                    // this round.
                    item.root.alpha = if (day.isActive) 1f else 0.4f
                    // The badge marks exactly the days whose tap would claim a reward in
                    // onDayClick.
                    item.badge.visibility = if (day.canClaimReward) View.VISIBLE else View.GONE
                    item.ivRemedyUsed.visibility = if (day.isRemedyCardUsed) View.VISIBLE else View.GONE
                    // Each item's listener captures the DayStat from this bind, so a tap acts on
                    // the data shown at the last update.
                    ClickUtils.applySingleDebouncing(item.root) { onDayClick(day) }
                    page.llWeekDays.addView(item.root)
                }
            }
        }
    }
}
