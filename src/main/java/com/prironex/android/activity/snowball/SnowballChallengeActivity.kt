/*
 * Shows the winning-streak challenge screen, built from a header, a period header, an info view
 * and a tabbed pager, all driven by SnowballChallengeViewModel. onCreate inflates the binding
 * before initView and observeViewModel, because both touch its views. The challenge info and
 * period LiveData are merged into one pair, and the content appears only once both are non-null.
 * The selected tab index is mirrored both ways between the view model and the ViewPager2. Back
 * navigation, loading dialogs, scroll requests and a guide overlay for the second daily task are
 * all triggered by view-model state.
 */
package com.prironex.android.activity.snowball

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.prironex.android.MyApplication
import com.prironex.android.R
import com.prironex.android.adapter.snowball.SnowballChallengePagerAdapter
import com.prironex.android.base.BaseActivity
import com.prironex.android.base.PageVisitScene
import com.prironex.android.databinding.ActivitySnowballChallengeBinding
import com.prironex.android.dialog.share.ShareContextWrapper
import com.prironex.android.dialog.share.ShareDialogHelper
import com.prironex.android.enumtype.PageNameEnum
import com.prironex.android.model.snowball.SnowballChallengeInfo
import com.prironex.android.model.snowball.SnowballChallengeWinningStreakRemedyCardInfo
import com.prironex.android.utils.NotificationManager
import com.prironex.android.utils.innerShowDelayedTransitionAnimation
import com.prironex.android.view.TipsGuideView
import com.prironex.android.view.TitleViewHelper
import com.prironex.android.view.snowball.SnowballChallengeHeaderView
import com.prironex.android.view.snowball.SnowballChallengePeriodHeaderView
import com.prironex.android.viewmodel.SnowballChallengeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SnowballChallengeActivity: BaseActivity() {
    internal lateinit var binding: ActivitySnowballChallengeBinding
    private lateinit var viewModel: SnowballChallengeViewModel
    private lateinit var titleHelper: TitleViewHelper
    private lateinit var headerView: SnowballChallengeHeaderView
    private lateinit var periodHeaderView: SnowballChallengePeriodHeaderView
    private lateinit var pagerAdapter: SnowballChallengePagerAdapter
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page name is reused as the share context at the title's tool button, and the flag
        // below turns on enter/leave reporting for that name.
        pageName = PageNameEnum.PAGE_SNOWBALL_CHALLENGE.name
        autoReportPageEnterLeaveEvent = true
        window.navigationBarColor = getColor(R.color.default_page_background_color)

        val challengeInfo = intent.getSerializableExtra(EXTRA_CHALLENGE_INFO) as? SnowballChallengeInfo
        // ViewModelProvider(this) scopes the view model to this activity, so it outlives
        // configuration changes of the activity instance.
        viewModel = androidx.lifecycle.ViewModelProvider(this).get(SnowballChallengeViewModel::class.java)
        
        binding = ActivitySnowballChallengeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        initView()
        observeViewModel()
    }
    /**
     * Holds the guide overlay currently attached, or null when none is shown; only showGuideView
     * sets it and only hideGuideView clears it.
     */
    private var guideView: com.prironex.android.view.TipsGuideView? = null
    
    /**
     * Sets up the title bar and starts the scroll content at alpha 0, so nothing shows until the
     * combined-data observer sets alpha 1. It also forwards every info-view callback to a
     * view-model action, then builds the pager before the tabs.
     */
    private fun initView() {
        binding.titleView.titleContainer.background = android.graphics.drawable.ColorDrawable(Color.TRANSPARENT)
        titleHelper = TitleViewHelper(binding.titleView, this)
        titleHelper.setTitle("连胜日历")
        titleHelper.setBackClickListener { 
            // The activity finishes only when viewModel.back() returns true; otherwise the view
            // model has handled the back press itself.
            if (viewModel.back()) {
                finish()
            }
        }
        titleHelper.setVipButtonVisibility(View.GONE)
        titleHelper.setToolButtonVisibility(View.VISIBLE)
        titleHelper.setToolButtonIcon(R.mipmap.icon_share)
        titleHelper.setToolButtonClickListener {
            ShareDialogHelper.shareWinningStreak(ShareContextWrapper(pageName, this))
        }

        // Initialize scroll view alpha
        binding.scrollView.alpha = 0f

        // Init Header Views
        headerView = binding.headerView

        // Uses this activity as the lifecycle owner, so the header stops receiving animation
        // triggers when the activity is destroyed.
        headerView.observePlayTodayWinAnimation(this, viewModel.playTodayWinAnimation)

        periodHeaderView = binding.periodHeaderView

        // Init Info View
        val infoView = binding.infoView
        // The twelve lambdas are positional, so their order must match setup's parameter order.
        // The daily-reward claim passes only dayStat.date to the view model.
        infoView.setup(viewModel,
            { viewModel.showPeriodClaimedReward() },
            { info -> viewModel.showDailyClaimedReward(info) },
            { viewModel.showThisPeriodTargetStreakDaysAlert() },
            { viewModel.showStreakWinningIsInterruptedAlert() },
            { index -> viewModel.startChallenge(index) },
            { dayStat -> viewModel.claimDailyReward(dayStat.date) },
            { currentInfo, currentPeriod ->
                viewModel.continueNextChallenge(
                    currentInfo,
                    currentPeriod
                )
            },
            { viewModel.endCurrentChallenge() },
            { viewModel.showGoToCompleteTaskGuidanceAlert() },
            { currentInfo, currentPeriod ->
                viewModel.continueNextChallengeWithRemedyCard(
                    currentInfo,
                    currentPeriod
                )
            },
            { viewModel.endCurrentChallengeUsingRemedyCard() },
            { viewModel.returnCurrentChallengeUsingRemedyCard() }
        )
        
        setupViewPager()
        // The mediator needs the pager's adapter set before attach(), which throws otherwise, so
        // setupViewPager must run first.
        setupTabLayout()
    }
    
    private fun setupViewPager() {
        pagerAdapter = SnowballChallengePagerAdapter(this, viewModel)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager.offscreenPageLimit = 1
    }
    
    private fun setupTabLayout() {
        // Tab titles are looked up by position, so viewModel.tabs needs at least as many entries
        // as the adapter has pages.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = viewModel.tabs[position]
        }.attach()

        binding.taskReminderButton.hidesWhenOpened = true
        binding.taskReminderButton.setRemindText("学习提醒")
    }
    
    private fun observeViewModel() {
        // The local info and period variables keep the latest value from each source, so every
        // emission carries both. Example: info arrives first and gives Pair(info, null), which
        // only hides the gradient; when period arrives, Pair(info, period) reveals the page.
        // Sources feed the mediator only while it has an active observer, which is registered
        // below.
        val data = androidx.lifecycle.MediatorLiveData<Pair<SnowballChallengeInfo?, com.prironex.android.model.snowball.SnowballChallengePeriod?>>()
        
        var info: SnowballChallengeInfo? = null
        var period: com.prironex.android.model.snowball.SnowballChallengePeriod? = null
        
        data.addSource(viewModel.challengeInfo) {
            info = it
            data.value = Pair(info, period)
        }
        
        data.addSource(viewModel.challengePeriod) {
            period = it
            data.value = Pair(info, period)
        }
        
        viewModel.remedyCardInfo.observe(this) { remedyInfo ->
            val currentInfo = viewModel.challengeInfo.value
            // Remedy updates are ignored until challenge info exists. A null remedy is also
            // ignored here, so the header keeps whatever it showed before.
            if (currentInfo == null) return@observe

            if (remedyInfo != null) {
                headerView.setRemedyCardInfo(remedyInfo) {
                    onRemedyCardAction(remedyInfo)
                }
            }
        }

        // The pair is destructured. Only when both parts are present is the transition animation
        // started, the gradient shown and the scroll content made opaque.
        data.observe(this) { (info, period) ->
            if (info != null && period != null) {
                binding.root.innerShowDelayedTransitionAnimation()
                binding.bgGradient.visibility = View.VISIBLE
                binding.scrollView.alpha = 1f
                
                // 1. Update Header
                headerView.setChallengeInfo(info)
                // Get RemedyCard Info


                val remedyInfo = viewModel.remedyCardInfo.value
                // A cached remedy card is bound at once. Otherwise the header is cleared and a
                // load is requested, and its result comes back through the remedyCardInfo observer
                // above.
                if (remedyInfo != null) {
                    headerView.setRemedyCardInfo(remedyInfo) {
                        onRemedyCardAction(remedyInfo)
                    }
                } else {
                    headerView.setRemedyCardInfo(null) { }
                    viewModel.loadRemedyCardInfo()
                }


                // 2. Update Period Header
                periodHeaderView.setChallengeInfoAndPeriod(info, period)
                
                // 3. Update Info View
                binding.infoView.updateUI(info, period)
                
                // 5. Update UI State
                updateUI()
            }else{
                binding.bgGradient.visibility = View.GONE
            }
        }
        
        // Observe Selected Index change from ViewModel
        viewModel.selectedIndex.observe(this) { index ->
            if (index != null && binding.tabLayout.selectedTabPosition != index) {
                // The pager moves only when the tab differs from the index. Together with the
                // matching check in onPageSelected, this stops the two listeners from echoing each
                // other. Example: a swipe to page 2 sets index 2, and this observer then sees tab
                // 2 and does nothing.
                binding.viewPager.setCurrentItem(index)
            }
        }
        
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val currentIndex = viewModel.selectedIndex.value
                if (currentIndex == null || currentIndex != position) {
                    viewModel.setSelectedIndex(position)
                }
            }
        })
        
        viewModel.scrollToViewEvent.observe(this) { viewId ->
            if (viewId != null) {
                // Launched in lifecycleScope, so the pending scroll is cancelled if the activity
                // is destroyed during the 200 ms wait. The target view's top is read only after
                // the delay.
                lifecycleScope.launch {
                    delay(200)
                    when(viewId) {
                        SnowballChallengeViewModel.ViewId.CHALLENGE_INFO -> {
                            binding.scrollView.smoothScrollTo(0, binding.infoView.top)
                        }
                        SnowballChallengeViewModel.ViewId.TAB_CONTENT_CONTAINER -> {
                            binding.scrollView.smoothScrollTo(0, binding.tabContentContainer.top)
                        }
                    }
                }
            }
        }
        
        viewModel.isLoading.observe(this) { loading ->
             if (loading) {
                 showLoadingDialog()
             } else {
                 disMissLoadingDialog()
             }
        }

        viewModel.highlightSecondDailyTask.observe(this) { highlight ->
            // 确保 Tab 正确
            if (binding.tabLayout.selectedTabPosition != 0) {
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
                // 延迟以等待 tab 切换
                binding.root.postDelayed({
                     // The button rect is refreshed before showGuideView reads
                     // secondTaskCompleteButtonRect, so this call must stay first.
                     viewModel.onUpdateSecondTaskCompleteButtonRect.invoke()
                     showSecondDailyTaskGuideViewIfNeeded(highlight)
                }, 500)
            } else {
                viewModel.onUpdateSecondTaskCompleteButtonRect.invoke()
                showSecondDailyTaskGuideViewIfNeeded(highlight)
            }
        }
        
        viewModel.onBack = {
            finish()
        }

        // Runs after guidance ends and asks for push-notification permission using the application
        // context rather than this activity.
        viewModel.showOtherAlertsAfterGuidance = {
            val context = MyApplication.getInstance()
            NotificationManager.autoRequestPushNotificationPermissionsIfNeeded(context, PageNameEnum.PAGE_SNOWBALL_CHALLENGE, PageVisitScene.VIEW_DID_APPEAR)
        }
    }
    
    /**
     * The overlay is shown only when highlighting is requested and guideHighlightRect is non-null
     * and non-empty (width and height above zero). In every other case any existing overlay is
     * removed.
     */
    private fun showSecondDailyTaskGuideViewIfNeeded(highlight: Boolean) {
        val rect = viewModel.guideHighlightRect.value
        if (highlight && rect != null && !rect.isEmpty) {
            showGuideView(rect, viewModel.secondTaskCompleteButtonRect.value)
        } else {
            hideGuideView()
        }
    }
    
    private fun showGuideView(taskRect: Rect, btnRect: Rect?) {
         // Removes any previous overlay first, so at most one is attached at a time.
         hideGuideView()
         // The fourth argument is 5 dp converted to pixels, for example 15 px at density 3.0.
         val density = resources.displayMetrics.density
         guideView = TipsGuideView.show(
            this,
            window,
            taskRect,
            5f * density,
            btnRect,
             "每天会刷新任务，完成任意一个即可保持\n连胜！点击学习1个单元完成今日任务\uD83D\uDC46",
            {
                // Tapping the guide clears the highlight flag and opens the task at index 1.
                // getOrNull makes this a no-op when fewer than two tasks exist.
                viewModel.setHighlightSecondDailyTask(false)
                viewModel.dailyTaskInfo.value?.tasks?.getOrNull(1)?.let { task ->
                    viewModel.goToCompleteDailyTask(task)
                }
            },
            { hideGuideView() }
         )
    }

    private fun onRemedyCardAction(remedyInfo: SnowballChallengeWinningStreakRemedyCardInfo) {
        // Confirming the intro dialog claims the remedy card with an empty completion callback.
        // Header updates then depend on the view model's LiveData.
        com.prironex.android.dialog.snowball.SnowballChallengeRemedyCardIntroDialog.show(this, remedyInfo) {
            viewModel.claimRemedyCard { }
        }
    }

    private fun hideGuideView() {
        // Returns at once when no overlay exists, so repeated calls from onPause, onDestroy and
        // showGuideView do nothing extra.
        val currentView = guideView ?: return
        (currentView.parent as? android.view.ViewGroup)?.removeView(currentView)
        guideView = null
    }
    
    /**
     * Reads the view model's current values directly, not the merged pair. It is only called from
     * the both-present branch, so there it always makes the four sections visible.
     */
    private fun updateUI() {
        val info = viewModel.challengeInfo.value
        val period = viewModel.challengePeriod.value
        
        val isVisible = info != null && period != null
        
        binding.headerView.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.periodHeaderView.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.infoView.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tabContentContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
    
    override fun onResume() {
        super.onResume()
        viewModel.onAppear()
        binding.taskReminderButton.updateStatus()
    }
    
    override fun onPause() {
        super.onPause()
        // The guide overlay is removed whenever the activity leaves the foreground and is not
        // restored in onResume. It only reappears when highlightSecondDailyTask emits again.
        viewModel.onDisappear()
        hideGuideView()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideGuideView()
    }
    
    override fun onKeyDown(keyCode: Int, event: android.view.KeyEvent?): Boolean {
         // The back key is always consumed by returning true, so default back handling never runs.
         // The activity finishes only when canBack() allows it, whereas the title button uses
         // back() instead.
         if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            if (viewModel.canBack()) {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    
    override fun isFullScreen(): Boolean {
        return true
    }
    
    companion object {
        const val EXTRA_CHALLENGE_INFO = "extra_challenge_info"
        
        @JvmStatic
        fun start(context: Context, challengeInfo: SnowballChallengeInfo? = null) {
            val intent = Intent(context, SnowballChallengeActivity::class.java).apply {
                // The extra is added only for a non-null info. It is read back with
                // getSerializableExtra, so the info travels as a Serializable.
                challengeInfo?.let { putExtra(EXTRA_CHALLENGE_INFO, it) }
            }
            context.startActivity(intent)
        }
    }
}
