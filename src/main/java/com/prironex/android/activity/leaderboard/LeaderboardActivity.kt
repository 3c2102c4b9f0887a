/*
 * Hosts a leaderboard screen with swipeable leaderboard pages under tabs, a time-period picker, a
 * banner image and a share button, all driven by LeaderboardViewModel. A launch intent may carry a
 * leaderboard type name, which seeds the view model once. After that, page swipes push the index
 * into the view model, and its selectedIndex LiveData moves the pager back. The period popover and
 * its dimming overlay are shown together and are hidden together on pick, dismiss, overlay tap and
 * pause. onCreate must build the title helper before onResume uses it.
 */
package com.prironex.android.activity.leaderboard

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.prironex.android.R
import com.prironex.android.adapter.leaderboard.LeaderboardPagerAdapter
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.ActivityLeaderboardBinding
import com.prironex.android.dialog.share.ShareContextWrapper
import com.prironex.android.dialog.share.ShareDialogHelper
import com.prironex.android.model.leaderboard.LeaderboardType
import com.prironex.android.model.leaderboard.TimePeriod
import com.prironex.android.model.leaderboard.displayName
import com.prironex.android.model.leaderboard.supportTimePeriods
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.innerShowDelayedTransitionAnimation
import com.prironex.android.utils.reduceSensitivity
import com.prironex.android.view.OptionsSelectPopover
import com.prironex.android.view.TitleViewHelper
import com.prironex.android.viewmodel.leaderboard.LeaderboardViewModel

class LeaderboardActivity : BaseActivity() {

    private lateinit var binding: ActivityLeaderboardBinding
    private lateinit var viewModel: LeaderboardViewModel
    private lateinit var pagerAdapter: LeaderboardPagerAdapter
    private lateinit var optionsPopover: OptionsSelectPopover
    private lateinit var titleHelper: TitleViewHelper

    companion object {
        /**
         * The extra carries the enum's name string rather than the enum itself, so onCreate parses
         * it back with LeaderboardType.valueOf.
         */
        private const val EXTRA_LEADERBOARD_TYPE = "extra_leaderboard_type"

        fun intentWithType(
            context: Context,
            type: LeaderboardType,
        ): Intent = Intent(context, LeaderboardActivity::class.java).apply {
            putExtra(EXTRA_LEADERBOARD_TYPE, type.name)
        }
    }

    override fun isFullScreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = getColor(R.color.white)

        pageName = "PAGE_LEADERBOARD"
        autoReportPageEnterLeaveEvent = true

        binding = ActivityLeaderboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(LeaderboardViewModel::class.java)
        optionsPopover = OptionsSelectPopover(this)

        // 入口传入排行榜类型。已有运行态时不用初始参数覆盖
        if (savedInstanceState == null) {
            // A missing extra skips this block entirely. An unknown name makes valueOf throw,
            // which is swallowed, so the view model keeps whatever type it starts with.
            intent
                .getStringExtra(EXTRA_LEADERBOARD_TYPE)
                ?.let { typeName ->
                    try {
                        viewModel.setSelectedType(LeaderboardType.valueOf(typeName))
                    } catch (_: IllegalArgumentException) {
                        // ignore invalid values
                    }
                }
        }

        // Order matters here: titleHelper is a lateinit that onResume reads, so initTitleBar must
        // run in onCreate or onResume would throw.
        initTitleBar()
        initViewPagerAndTabs()
        observeViewModel()

        // Paired with onDisappear in onPause.
        viewModel.onAppear()
    }

    override fun onResume() {
        super.onResume()
        titleHelper.refreshVipBtnStatus()
    }

    private fun initTitleBar() {
        titleHelper = TitleViewHelper(binding.titleView, this).apply {
            // 标题栏跟随背景视图
            binding.titleView.titleContainer.background = ColorDrawable(Color.TRANSPARENT)
            setTitle("排行榜")
            setBackClickListener { finish() }
            // 不要 VIP
            setVipButtonVisibility(View.GONE)
            // 右侧分享按钮
            setToolButtonVisibility(View.VISIBLE)
            setToolButtonIcon(R.mipmap.icon_share)
            setToolButtonClickListener {
                shareLeaderboard()
            }
        }
    }

    /**
     * 分享当前排行榜
     */
    private fun shareLeaderboard() {
        // If the view model has not yet published a type or a period, the share button silently
        // does nothing.
        val type = viewModel.selectedType.value ?: return
        val period = viewModel.selectedPeriod.value ?: return
        // myRank maps each type to a rank entry. Both a null map and a missing entry for this type
        // give 1000.
        val myRank = viewModel.myRank.value?.get(type)?.rank ?: 1000  // 默认1000

        ShareDialogHelper.shareLeaderboard(
            ShareContextWrapper(pageName, this),
            type,
            period,
            myRank,
        )
    }

    private fun initViewPagerAndTabs() {
        // 配置ViewPager2
        pagerAdapter = LeaderboardPagerAdapter(this).also {
            binding.viewPager.adapter = it
            binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Keeps one page on each side of the current one built.
            binding.viewPager.offscreenPageLimit = 1
            binding.viewPager.reduceSensitivity(3)
        }

        // 连接TabLayout和ViewPager2
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = viewModel.allLeaderboardTypes[position].displayName
        }.attach()

        // 监听页面变化
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Swipe feeds the view model, and the selectedIndex observer below then sees the
                // pager already at that index, so no second page change is triggered.
                viewModel.setSelectedIndex(position)
            }
        })

        // 时间范围按钮点击
        binding.btnTimePeriod.setOnClickListener { anchor ->
            val type = viewModel.selectedType.value ?: return@setOnClickListener
            // A type whose supportTimePeriods is null gets no picker, so the tap is ignored.
            val periods = type.supportTimePeriods ?: return@setOnClickListener
            // With no period chosen yet, the first supported period is shown as selected.
            val selectedPeriod: TimePeriod = viewModel.selectedPeriod.value ?: periods.first()

            val options = periods.map { it.displayName }

            // 显示半透明遮罩
            binding.popoverOverlay.visibility = View.VISIBLE

            optionsPopover.show(
                anchor,
                options,
                selectedPeriod.displayName,
                { name ->
                    // 按显示名找回时间范围，找不到时保持当前选择
                    val picked = periods.firstOrNull { it.displayName == name } ?: selectedPeriod
                    // The view model is updated rather than the button text, which changes only
                    // through the selectedPeriod observer. If two periods share a display name,
                    // the first one in the list wins.
                    viewModel.setSelectedPeriod(picked)
                    // 隐藏遮罩
                    binding.popoverOverlay.visibility = View.GONE
                },
                {
                    // 隐藏遮罩
                    binding.popoverOverlay.visibility = View.GONE
                },
            )
        }

        // 遮罩层点击事件
        binding.popoverOverlay.setOnClickListener {
            // Tapping the overlay closes the popover without changing the period.
            optionsPopover.hide()
            binding.popoverOverlay.visibility = View.GONE
        }
    }

    private fun observeViewModel() {
        viewModel.coverImgUrl.observe(this) { coverUrl ->
            GlideUtil.setImg(this, coverUrl, binding.imgBanner)
        }

        viewModel.selectedPeriod.observe(this) { period ->
            binding.pinnedHeader.innerShowDelayedTransitionAnimation()
            // The button label always mirrors the view model, so restored or programmatic period
            // changes show up here too.
            binding.btnTimePeriod.text = period.displayName
        }

        viewModel.selectedIndex.observe(this) { index ->
            val oldIndex = binding.viewPager.currentItem
            // The equality check stops an index that came from a swipe from being set on the pager
            // again.
            if (index != oldIndex) {
                binding.viewPager.currentItem = index
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.onDisappear()
        // Hides the popover and overlay so neither is left showing when the screen returns.
        optionsPopover.hide()
        binding.popoverOverlay.visibility = View.GONE
    }
}
