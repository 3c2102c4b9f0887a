/*
 * Backs the snowball challenge page. It loads the current challenge info, the latest period, the
 * daily tasks and the remedy-card balance through SnowballChallengeApi and publishes each one in
 * LiveData for the page to observe. Every request subscribes on the io scheduler, delivers on the
 * main thread, and registers its Disposable in one CompositeDisposable that onCleared clears. User
 * actions such as starting, continuing, ending or returning a period first show a
 * CommonAlertDialog confirmation, then call the API and reload whatever the call changed. The page
 * must call onAppear. Its first call loads data, counts the visit, and chains guidance alerts once
 * both info and period have arrived; scroll, highlight and animation requests reach the page
 * through event LiveData.
 */
package com.prironex.android.viewmodel

import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.prironex.android.MyApplication
import com.prironex.android.R
import com.prironex.android.activity.talk.TalkActivity
import com.prironex.android.dialog.CommonAlertDialog
import com.prironex.android.dialog.snowball.SnowballChallengeCumulativeTaskRewardBottomSheetDialog
import com.prironex.android.enumtype.PageNameEnum
import com.prironex.android.model.DataCenter
import com.prironex.android.model.emptyRequestBody
import com.prironex.android.model.dailyTask.ActivityDailyTask
import com.prironex.android.model.lesson.challenge.ChallengeInfoStatusEnum
import com.prironex.android.model.snowball.ActivityReward
import com.prironex.android.model.snowball.SnowballChallengeCumulativeTaskRewardDetails
import com.prironex.android.model.snowball.SnowballChallengeDailyTaskInfo
import com.prironex.android.model.snowball.SnowballChallengeInfo
import com.prironex.android.model.snowball.SnowballChallengePeriod
import com.prironex.android.model.snowball.SnowballChallengeWinningStreakRemedyCardInfo
import com.prironex.android.model.snowball.request.ClaimSnowballChallengePeriodDailyRewardEnvelope
import com.prironex.android.model.snowball.request.ContinueNextSnowballChallengePeriodEnvelope
import com.prironex.android.model.snowball.request.EndCurrentSnowballChallengePeriodEnvelope
import com.prironex.android.model.snowball.request.GetCumulativeCompleteTaskRewardDetailsEnvelope
import com.prironex.android.model.snowball.request.GetCurrentSnowballChallengeInfoEnvelope
import com.prironex.android.model.snowball.request.GetLatestSnowballChallengePeriodEnvelope
import com.prironex.android.model.snowball.request.GetSnowballChallengeDailyTaskInfoEnvelope
import com.prironex.android.model.snowball.request.GetSnowballChallengeWinningStreakRemedyCardInfoEnvelope
import com.prironex.android.model.snowball.request.StartSnowballChallengePeriodEnvelope
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ApiError
import com.prironex.android.network.RetrofitManager
import com.prironex.android.network.SnowballChallengeApi
import com.prironex.android.utils.AppAlertManager
import com.prironex.android.utils.ConversationCache
import com.prironex.android.utils.NotificationManager
import com.prironex.android.utils.PageManager
import com.prironex.android.utils.RequestPushNotificationInfo
import com.prironex.android.utils.Router
import com.prironex.android.utils.SPManager
import com.prironex.android.utils.ToastUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.ResponseBody

/**
 * initialChallengeInfo seeds challengeInfo before any response arrives, so checks that read it,
 * such as showAlertWhenCloseIfNeeded and startChallenge, can act immediately. The first
 * loadChallengeInfo response replaces it.
 */
class SnowballChallengeViewModel(
    initialChallengeInfo: SnowballChallengeInfo? = null
) : ViewModel() {
    /// 定义ViewId枚举，用于滚动到指定视图
    enum class ViewId {
        /**
         * Emitted when the confirm button of either close alert or the start-new-challenge prompt
         * is pressed, asking the page to bring the challenge card into view.
         */
        CHALLENGE_INFO,
        /**
         * Emitted when the go-to-task guidance alert is confirmed and when the very first
         * challenge start is confirmed, asking the page to show the task tabs.
         */
        TAB_CONTENT_CONTAINER
    }

    /**
     * Holds every request subscription. Each observer's onBegin adds its Disposable through
     * bindDisposable, so onCleared can dispose all in-flight calls at once.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Built from the token-carrying Retrofit instance; every network call in this class goes
     * through this one API object.
     */
    private val api: SnowballChallengeApi =
        RetrofitManager.getInstance().retrofitToken.create(SnowballChallengeApi::class.java)

    // Data properties
    private val _challengeInfo = MutableLiveData<SnowballChallengeInfo?>()

    /**
     * Replaced on each loadChallengeInfo response. It stays null until the first response unless
     * the constructor received a value, and most user actions return early while it is null.
     */
    val challengeInfo: LiveData<SnowballChallengeInfo?> = _challengeInfo

    private val _challengePeriod = MutableLiveData<SnowballChallengePeriod?>()

    /**
     * Written by loadChallengePeriod and also directly by the start and continue responses, which
     * return the new period themselves.
     */
    val challengePeriod: LiveData<SnowballChallengePeriod?> = _challengePeriod

    private val _dailyTaskInfo = MutableLiveData<SnowballChallengeDailyTaskInfo?>()

    val dailyTaskInfo: LiveData<SnowballChallengeDailyTaskInfo?> = _dailyTaskInfo

    private val _remedyCardInfo = MutableLiveData<SnowballChallengeWinningStreakRemedyCardInfo?>()

    val remedyCardInfo: LiveData<SnowballChallengeWinningStreakRemedyCardInfo?> = _remedyCardInfo

    // UI state properties
    private val _selectedIndex = MutableLiveData<Int>()
    /**
     * Starts at 0. setSelectedIndex reloads the daily tasks only when the index changes back to 0
     * from another tab.
     */
    val selectedIndex: LiveData<Int> = _selectedIndex

    private val _isLoading = MutableLiveData<Boolean>()
    /**
     * Set true only for the first period load and for user actions that call the API. Each success
     * and error path of those calls sets it false again.
     */
    val isLoading: LiveData<Boolean> = _isLoading

    private val _highlightChallengeInfoArea = MutableLiveData<Boolean>()
    /**
     * Set true by showGuidanceIfNeeded and by confirming the interrupted alert. Successful start,
     * continue, end and return calls reset it to false.
     */
    val highlightChallengeInfoArea: LiveData<Boolean> = _highlightChallengeInfoArea

    private val _highlightSecondDailyTask = MutableLiveData<Boolean>()
    /**
     * Set true 500 ms after the started alert is confirmed on a first-ever challenge start; the
     * page can reset it through setHighlightSecondDailyTask.
     */
    val highlightSecondDailyTask: LiveData<Boolean> = _highlightSecondDailyTask

    private val _guideHighlightRect = MutableLiveData<Rect>()
    /**
     * Starts as an empty Rect and is written only by the page through setGuideHighlightRect, so it
     * holds whatever bounds the page last reported.
     */
    val guideHighlightRect: LiveData<Rect> = _guideHighlightRect

    private val _secondTaskCompleteButtonRect = MutableLiveData<Rect>()
    /**
     * Starts as an empty Rect and is written only by the page through
     * setSecondTaskCompleteButtonRect.
     */
    val secondTaskCompleteButtonRect: LiveData<Rect> = _secondTaskCompleteButtonRect

    // Event properties
    private val _scrollToViewEvent = MutableLiveData<ViewId?>()
    /**
     * Acts as a one-shot event. Each emission overwrites the previous target, and this class never
     * resets it to null.
     */
    val scrollToViewEvent: LiveData<ViewId?> = _scrollToViewEvent

    private val _playTodayWinAnimation = MutableLiveData<Unit?>()
    /**
     * Receives Unit each time the today-win guidance alert is confirmed, telling the page to play
     * its animation.
     */
    val playTodayWinAnimation: LiveData<Unit?> = _playTodayWinAnimation

    // State tracking
    private var isGuidanceShown = false
    /**
     * True until the first onAppear. loadChallengeInfo and loadChallengePeriod read it when they
     * are called, and isGuidanceShown above keeps the guidance chain to a single run unless it is
     * forced.
     */
    private var isInitial = true

    // Constants
    val tabs: List<String> = listOf("学习任务", "学习日历")

    /**
     * Gives every state LiveData a value so observers see defaults at once. The two event streams
     * stay unset, so nothing fires when the page first observes them.
     */
    init {
        _challengeInfo.value = initialChallengeInfo
        _selectedIndex.value = 0
        _isLoading.value = false
        _highlightChallengeInfoArea.value = false
        _highlightSecondDailyTask.value = false
        _guideHighlightRect.value = Rect()
        _secondTaskCompleteButtonRect.value = Rect()
    }

    // Setter functions
    fun setSelectedIndex(index: Int) {
        // The comparison reads the old value, so it has to run before the assignment. For example,
        // going from 1 to 0 reloads, but 0 to 0, including the initial 0, does not.
        if (index == 0 && (_selectedIndex.value != index)) {
            loadDailyTaskInfo()
        }
        _selectedIndex.value = index
    }

    fun setHighlightSecondDailyTask(value: Boolean) {
        _highlightSecondDailyTask.value = value
    }

    fun setGuideHighlightRect(rect: Rect) {
        _guideHighlightRect.value = rect
    }

    fun setSecondTaskCompleteButtonRect(rect: Rect) {
        _secondTaskCompleteButtonRect.value = rect
    }

    // Callbacks that can be set from the page
    var onBack: () -> Unit = {}
    var onUpdateSecondTaskCompleteButtonRect: () -> Unit = {}
    /**
     * Called by showGuidanceIfNeeded when none of its guidance alerts applies, so the page can
     * show its own alerts next. onCleared swaps it for a no-op.
     */
    var showOtherAlertsAfterGuidance: () -> Unit = {}

    // Lifecycle
    fun onAppear() {
        // loadData runs while isInitial is still true, so the loads started here capture
        // enableDialog and enableLoading as true. Flipping the flag first would drop both the
        // first-load spinner and the guidance trigger.
        loadData()

        if (isInitial) {
            isInitial = false

            // Counts page entries in SPManager once per view model; for example, a stored 4
            // becomes 5.
            val enterTimes = SPManager.enterSnowballChallengeTimes + 1
            SPManager.enterSnowballChallengeTimes = enterTimes

            // Returns at its null checks unless both challengeInfo and challengePeriod are already
            // set. In that case the load callbacks retry once their data arrives.
            showGuidanceIfNeeded()
        }
    }

    fun onDisappear() {
    }

    fun back(): Boolean {
        // Same result as canBack. False means an alert took over, and leaving then happens through
        // onBack.
        return canBack()
    }

    // Logic
    fun canBack(): Boolean {
        // Returns true when the page may close, and false when a close alert was shown. Each close
        // alert's cancel button calls onBack instead of returning a value.
        return !showAlertWhenCloseIfNeeded()
    }

    /**
     * Starts four independent requests. Their responses can arrive in any order, so nothing here
     * may assume one has finished before another.
     */
    private fun loadData() {
        loadChallengeInfo()
        loadChallengePeriod()
        loadDailyTaskInfo()
        loadRemedyCardInfo()
    }

    fun loadRemedyCardInfo() {
        // Errors are ignored, which leaves the previous balance in remedyCardInfo.
        api.getSnowballChallengeWinningStreakRemedyCardInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                MyObserver<GetSnowballChallengeWinningStreakRemedyCardInfoEnvelope.Response>() {
                override fun onBegin(d: Disposable) {
                    bindDisposable(d)
                }

                override fun onData(data: GetSnowballChallengeWinningStreakRemedyCardInfoEnvelope.Response) {
                    _remedyCardInfo.value = data.info
                }

                override fun onError(errorResult: ErrorResult) {
                }
            })
    }

    fun claimRemedyCard(onDone: () -> Unit = {}) {
        api.claimSnowballChallengeRemedyCard()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MyObserver<ResponseBody>() {
                override fun onBegin(d: Disposable) {
                    bindDisposable(d)
                }

                override fun onData(data: ResponseBody) {
                    // After a successful claim, the balance and the challenge info are reloaded
                    // before the confirmation dialog is shown.
                    loadRemedyCardInfo()
                    loadChallengeInfo()
                    CommonAlertDialog.show(
                        context = MyApplication.getInstance(),
                        title = "领取成功🎉",
                        desc = "连胜补救卡+1个",
                        confirmText = "好的",
                        onConfirm = {}
                    )
                    // onDone runs right after the dialog is shown, not when it is confirmed, and
                    // only on success. On error the caller gets just a toast.
                    onDone()
                }

                override fun onError(errorResult: ErrorResult) {
                    ToastUtils.showShort(
                        MyApplication.getInstance(),
                        errorResult.msg
                    )
                }
            })
    }

    private fun loadChallengeInfo() {
        // Captured at call time because onAppear flips isInitial before the response arrives. As a
        // result, only the load started by the first onAppear can trigger guidance from here.
        val enableDialog = isInitial
        val requestBody = emptyRequestBody

        api.getCurrentSnowballChallengeInfo(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MyObserver<GetCurrentSnowballChallengeInfoEnvelope.Response>() {
                override fun onBegin(d: Disposable) {
                    bindDisposable(d)
                }

                override fun onError(errorResult: ErrorResult) {
                    // A no-network error offers a retry that reloads all four sources, or leaving
                    // through onBack. Any other error only shows its message as a toast.
                    if (errorResult.msg == ApiError.noNetworkError) {
                        CommonAlertDialog.showNoNetworkErrorAlert(
                            { loadData() },
                            {
                                onBack()
                            }
                        )
                    } else {
                        ToastUtils.showShort(
                            MyApplication.getInstance(),
                            errorResult.msg
                        )
                    }
                }

                override fun onData(data: GetCurrentSnowballChallengeInfoEnvelope.Response) {
                    _challengeInfo.value = data.info

                    // Update global data
                    DataCenter.getInstance().totalWinningStreakDays = data.info.cumulativeStreakDays

                    // Guidance needs the period too. If the period has not arrived yet, this call
                    // returns early and the period callback retries.
                    if (enableDialog) {
                        showGuidanceIfNeeded()
                    }
                }

                override fun onEnd() {
                }
            })
    }

    private fun loadChallengePeriod() {
        // Captured for the same reason as enableDialog in loadChallengeInfo. The spinner shows
        // only for the first load, so refreshes after user actions don't toggle it here.
        val enableLoading = isInitial
        if (enableLoading) {
            _isLoading.value = true
        }

        val requestBody = emptyRequestBody

        api.getLatestSnowballChallengePeriod(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MyObserver<GetLatestSnowballChallengePeriodEnvelope.Response>() {
                override fun onBegin(d: Disposable) {
                    bindDisposable(d)
                }

                override fun onData(data: GetLatestSnowballChallengePeriodEnvelope.Response) {
                    _challengePeriod.value = data.period

                    if (enableLoading) {
                        _isLoading.value = false
                        // Whichever of the first info and period responses arrives last passes the
                        // null checks in showGuidanceIfNeeded, and isGuidanceShown stops the other
                        // from repeating it.
                        showGuidanceIfNeeded()
                    }
                }

                override fun onError(errorResult: ErrorResult) {
                    ToastUtils.showShort(
                        MyApplication.getInstance(),
                        errorResult.msg
                    )
                    if (enableLoading) {
                        // Failure clears the spinner but triggers no guidance; a later call still
                        // needs both values.
                        _isLoading.value = false
                    }
                }
            })
    }

    private fun loadDailyTaskInfo() {
        api.getSnowballChallengeDailyTaskInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                MyObserver<GetSnowballChallengeDailyTaskInfoEnvelope.Response>() {
                override fun onBegin(d: Disposable) {
                    bindDisposable(d)
                }

                override fun onData(data: GetSnowballChallengeDailyTaskInfoEnvelope.Response) {
                    _dailyTaskInfo.value = data.info
                }

                override fun onError(errorResult: ErrorResult) {
                    ToastUtils.showShort(
                        MyApplication.getInstance(),
                        errorResult.msg
                    )
                }
            })
    }

    /**
     * Runs at most once per view model unless force is set, and only when both challengeInfo and
     * challengePeriod are present. On the first-ever visit it shows only the welcome alert and
     * returns. Confirming that alert re-enters with force = true, and because the stored
     * first-visit flag is now set, the rest of the chain runs. Otherwise it picks one alert by
     * priority and then may set the challenge-card highlight.
     */
    private fun showGuidanceIfNeeded(force: Boolean = false) {
        val info = _challengeInfo.value ?: return
        val period = _challengePeriod.value ?: return

        if (isGuidanceShown && !force) return
        // Set before any alert is shown, so a second load callback arriving while an alert is open
        // does not start another chain.
        isGuidanceShown = true
        // Read before the daily flag is written below, so it reflects the state on entry. On the
        // forced re-entry after the welcome alert it is still true, because the first pass
        // returned before touching the daily flag.
        val isFirstEnterToday = !SPManager.isEnteredSnowballChallengePageToday

        if (!SPManager.isEnteredSnowballChallengePage) {
            SPManager.isEnteredSnowballChallengePage = true

            showFirstEnterPageGuidanceAlert {
                showGuidanceIfNeeded(force = true)
            }
            return
        } else if (!SPManager.isEnteredSnowballChallengePageToday) {
            SPManager.isEnteredSnowballChallengePageToday = true
        }

        if (info.isTodayWin && !SPManager.isEnteredSnowballChallengePageWithTodayIsWin) {
            SPManager.isEnteredSnowballChallengePageWithTodayIsWin = true
        }

        // Priority order: a failed unfinished period on the first entry of the day shows the
        // interrupted alert. Otherwise, not won today and not yet prompted shows the task prompt,
        // whose flag is set before showing. Otherwise, won today and not yet shown shows the win
        // alert, whose flag is set only on confirm. In every other case control passes to
        // showOtherAlertsAfterGuidance.
        if (info.hasUnfinishedChallengePeriod
            && period.stat.challengeStatus == ChallengeInfoStatusEnum.CHALLENGE_STATUS_FAILED
            && isFirstEnterToday
        ) {
            showTodayHasNotWinGuidanceAlert()
        } else if (!info.isTodayWin && !SPManager.isSnowballChallengeGuidanceGoToCompleteTaskAlertShownToday) {
            SPManager.isSnowballChallengeGuidanceGoToCompleteTaskAlertShownToday = true
            showGoToCompleteTaskGuidanceAlert()
        } else if (info.isTodayWin && !SPManager.isSnowballChallengeGuidanceTodayIsWinAlertShownToday) {
            showTodayIsWinGuidanceAlert(info, period)
        } else {
            this.showOtherAlertsAfterGuidance()
        }

        // Highlights the challenge card when there is no unfinished period or its period rewards
        // can be claimed. In any other case the current value stays, which the interrupted alert
        // may also set on confirm.
        if (!info.hasUnfinishedChallengePeriod) {
            _highlightChallengeInfoArea.value = true
        } else if (info.canClaimPeriodRewards) {
            _highlightChallengeInfoArea.value = true
        }
    }

    /**
     * completion runs on confirm; the first-visit chain depends on it to continue guidance.
     */
    private fun showFirstEnterPageGuidanceAlert(completion: () -> Unit) {
        CommonAlertDialog.show(
            context = MyApplication.getInstance(),
            title = "连胜模式已开启！",
            desc = """
                每一次坚持，都是对自己最好的奖励。从今天起：
                ▪️ 坚持连胜｜养成良好学习习惯
                ▪️ 滚雪球挑战｜轮次越多，奖励越丰厚！
                学习是一场持久战，但每一步都算数。你准备好迎接挑战了吗？
            """.trimIndent(),
            confirmText = "开启连胜之旅",
            iconResId = R.mipmap.gift_box,
            onConfirm = completion
        )
    }

    /**
     * Public so the page can show the same prompt; confirming scrolls to the task tabs.
     */
    fun showGoToCompleteTaskGuidanceAlert() {
        CommonAlertDialog.show(
            context = MyApplication.getInstance(),
            title = "别忘了点亮今日连胜",
            desc = "今天的连胜还没点亮，完成任一每日任务就能点亮连胜～",
            confirmText = "我知道了",
            iconResId = R.drawable.ic_streak_winning,
            onConfirm = {
                _scrollToViewEvent.value = ViewId.TAB_CONTENT_CONTAINER
            }
        )
    }

    private fun showTodayIsWinGuidanceAlert(
        challengeInfo: SnowballChallengeInfo,
        challengePeriod: SnowballChallengePeriod
    ) {
        // The base message always includes the cumulative streak. A remaining-days line is added
        // only inside an active unfinished period with days left; for example, target 7 and valid
        // 5 add 2, while valid 7 adds nothing.
        var message =
            "你已坚持${challengeInfo.cumulativeStreakDays}天连胜了，每一天的积累都在让你变得更好！"

        if (challengeInfo.hasUnfinishedChallengePeriod && challengePeriod.stat.isInChallengePeriod) {
            val remainingDays =
                challengePeriod.stat.targetStreakDays - challengeInfo.validStreakDays
            if (remainingDays > 0) {
                message += "\n距离完成本轮滚雪球挑战只差${remainingDays}天，明天也要记得来学习哦~"
            }
        }

        // On confirm, the handler records the win alert as shown, emits the animation event, and
        // after 2000 ms asks AppAlertManager for an in-app alert. It does so only when the
        // available coupon count is 0 or no user summary is loaded, because the elvis yields 0
        // before the comparison.
        CommonAlertDialog.show(
            context = MyApplication.getInstance(),
            title = "太棒了！已点亮今日连胜",
            desc = message,
            confirmText = "我会坚持的！",
            iconResId = R.drawable.ic_streak_winning,
            onConfirm = {
                SPManager.isSnowballChallengeGuidanceTodayIsWinAlertShownToday = true

                _playTodayWinAnimation.value = Unit

                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    // Getting user summary
                    if (DataCenter.getInstance().user?.summary?.userStat?.availableCouponCount ?: 0 == 0) {
                        // Uses PageManager's current activity when there is one, and the
                        // application context otherwise.
                        AppAlertManager.presentAlertIfNeeded(
                            PageManager.getCurrentActivity() ?: MyApplication.getInstance(),
                            {},
                            PageNameEnum.PAGE_IN_APP
                        )
                    }
                }, 2000)
            }
        )
    }

    private fun showTodayHasNotWinGuidanceAlert() {
        // Confirming this alert highlights the challenge card so the user sees where to start
        // again.
        showStreakWinningIsInterruptedAlert {
            _highlightChallengeInfoArea.value = true
        }
    }

    /**
     * completion is optional and runs only on confirm; dismissing the dialog any other way skips
     * it.
     */
    fun showStreakWinningIsInterruptedAlert(completion: (() -> Unit)? = null) {
        CommonAlertDialog.show(
            context = MyApplication.getInstance(),
            title = "连胜中断啦！",
            desc = "某天没有学习，导致连胜火焰熄灭了。但是不要紧，新的连胜记录，从今天开始！",
            confirmText = "开始学习",
            iconResId = R.drawable.ic_streak_winning_inactive,
            onConfirm = {
                completion?.invoke()
            }
        )
    }

    fun showAlertWhenCloseIfNeeded(): Boolean {
        // Without info there is nothing to warn about, so closing goes ahead.
        val info = _challengeInfo.value ?: return false

        // A missing unfinished period is checked first, so the start prompt wins over the
        // claim-rewards prompt when both could apply.
        if (!info.hasUnfinishedChallengePeriod) {
            showStartNewChallengeAlert()
            return true
        }

        if (info.canClaimPeriodRewards) {
            showClaimChallengePeriodRewardsAlert()
            return true
        }

        return false
    }

    /**
     * Confirm keeps the page open and scrolls to the challenge card; cancel leaves through the
     * page's onBack.
     */
    private fun showStartNewChallengeAlert() {
        CommonAlertDialog.show(
            context = MyApplication.getInstance(),
            title = "别错过滚雪球挑战！",
            desc = "开启挑战后，奖励会越滚越大——轮数越多，回报越丰厚。\n花3秒做个决定 👇",
            confirmText = "前往查看",
            cancelText = "稍后再说",
            iconResId = R.mipmap.talk_warning,
            onConfirm = {
                _scrollToViewEvent.value = ViewId.CHALLENGE_INFO
            },
            onCancel = {
                onBack()
            }
        )
    }

    /**
     * Same button behaviour as showStartNewChallengeAlert; only the wording and icon differ.
     */
    private fun showClaimChallengePeriodRewardsAlert() {
        CommonAlertDialog.show(
            context = MyApplication.getInstance(),
            title = "稍等，你的奖励还没领！",
            desc = "如果现在离开，滚雪球挑战的奖励将暂时无法领取，挑战也可能会中断。\n别让努力白费 👇",
            confirmText = "前往查看",
            cancelText = "稍后再说",
            iconResId = R.mipmap.gift_box,
            onConfirm = {
                _scrollToViewEvent.value = ViewId.CHALLENGE_INFO
            },
            onCancel = {
                onBack()
            }
        )
    }

    fun startChallenge(targetStreakDays: Int) {
        // Passes the user's current valid streak days as progress toward the chosen target. The
        // start request is sent only if the confirmation is accepted.
        val info = _challengeInfo.value ?: return

        showStartNewPeriodConfirmAlert(
            targetStreakDays,
            info.validStreakDays,
            onConfirm = {
                doStartChallenge(targetStreakDays)
            }
        )
    }

    private fun showStartNewPeriodConfirmAlert(
        targetStreakDays: Int,
        currentStreakDays: Int,
        useRemedyCard: Boolean = false,
        remedyCardCount: Int = 0,
        onConfirm: () -> Unit
    ) {
        // Returns quietly without info so no half-built confirmation appears.
        if (_challengeInfo.value == null) return

        // Clamped at zero; for example, target 14 with current 9 gives 5, and current 16 gives 0
        // instead of -2.
        val remainingDays = maxOf(
            0,
            targetStreakDays - currentStreakDays
        )
        // The card-usage line is prefixed only for remedy-card flows and shows the exact count the
        // action will consume.
        val useRemedyCardHint = if (useRemedyCard) "✔ 消耗${remedyCardCount}个连胜补救卡\n" else ""

        // The round number in the title is "0.5" for a 3-day target; otherwise it is the target
        // divided by 7 with integer division, so 7 gives 1, 14 gives 2 and 10 gives 1.
        CommonAlertDialog.show(
            context = MyApplication.getInstance(),
            title = "第${if (targetStreakDays == 3) "0.5" else (targetStreakDays / 7)}轮滚雪球挑战（目标${targetStreakDays}天）",
            desc = useRemedyCardHint + """
                ✔ 每日完成1个任务即可推进挑战
                ✔ 再坚持${remainingDays}天即可完成本轮挑战
                ❌ 学习中断将失去所有奖励
                这是一个考验毅力的挑战，但你一定可以做到！
            """.trimIndent(),
            confirmText = "开始挑战",
            cancelText = "我再想想",
            iconResId = R.mipmap.gift_box,
            onConfirm = onConfirm
        )
    }

    private fun doStartChallenge(targetStreakDays: Int) {
        _isLoading.value = true

        api.startSnowballChallengePeriod(
            StartSnowballChallengePeriodEnvelope.Request(targetStreakDays)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                MyObserver<StartSnowballChallengePeriodEnvelope.Response>() {
                override fun onBegin(d: Disposable) {
                    bindDisposable(d)
                }

                override fun onData(data: StartSnowballChallengePeriodEnvelope.Response) {
                    // The response carries the new period, so only info is reloaded; reloading the
                    // period too would just repeat this value.
                    _challengePeriod.value = data.period
                    _isLoading.value = false
                    _highlightChallengeInfoArea.value = false
                    // Also makes sure the info reflects the new period before
                    // showCumulativeRewardDetailsDialog or close alerts read it.
                    loadChallengeInfo()

                    // Show success alert
                    showNewChallengePeriodStartedAlert(data.period)
                }

                override fun onError(errorResult: ErrorResult) {
                    ToastUtils.showShort(
                        MyApplication.getInstance(),
                        "开始挑战失败"
                    )
                    _isLoading.value = false
                    // On failure both sources are reloaded so the page matches the server even if
                    // the request partly went through.
                    loadChallengeInfo()
                    loadChallengePeriod()
                }
            })
    }

    private fun showNewChallengePeriodStartedAlert(period: SnowballChallengePeriod) {
        // Uses the same round-number rule as the confirmation title: 3 gives 0.5, otherwise target
        // / 7.
        val periodNumber =
            if (period.stat.targetStreakDays == 3) "0.5" else "${period.stat.targetStreakDays / 7}"
        val targetStreakDays = period.stat.targetStreakDays

        CommonAlertDialog.show(
            context = MyApplication.getInstance(),
            title = "滚雪球挑战，启动！",
            desc = """
                已开启第${periodNumber}轮滚雪球挑战，目标${targetStreakDays}天。
                一旦开始，就不要轻易放弃！加油！
            """.trimIndent(),
            confirmText = "我会坚持到底！",
            iconResId = R.drawable.ic_streak_winning,
            onConfirm = {
                if (SPManager.isFirstTimeStartSnowballChallenge) {
                    // On the first start ever, the flag is cleared, the page scrolls to the task
                    // tabs, and 500 ms later the second daily task is highlighted. Later starts
                    // ask for notification permission instead.
                    SPManager.isFirstTimeStartSnowballChallenge = false

                    _scrollToViewEvent.value = ViewId.TAB_CONTENT_CONTAINER

                    val handler = Handler(Looper.getMainLooper())
                    // Posted to the main looper, so the LiveData write happens on the main thread
                    // after the delay.
                    handler.postDelayed({
                        _highlightSecondDailyTask.value = true
                    }, 500)
                } else {
                    NotificationManager.requestPermission(
                        MyApplication.getInstance(),
                        RequestPushNotificationInfo.snowballChallenge
                    )
                }
            }
        )
    }

    /**
     * targetStreakDays only drives the confirmation text; needsStreakDays is what the server
     * receives.
     */
    fun continueNextChallenge(targetStreakDays: Int, needsStreakDays: Int) {
        val info = _challengeInfo.value ?: return

        showStartNewPeriodConfirmAlert(
            targetStreakDays,
            info.validStreakDays,
            onConfirm = {
                doContinueNextChallenge(needsStreakDays)
            }
        )
    }

    /**
     * The balance is checked locally before any dialog. The confirmation then shows the streak
     * days the period would have after the cards are spent, not the current valid days.
     */
    fun continueNextChallengeWithRemedyCard(targetStreakDays: Int, needsStreakDays: Int) {
        val period = _challengePeriod.value ?: return

        val requiredCount = period.stat.continueChallengeRequiredRemedyCardCount
        if (!checkRemedyCardCountIsEnough(requiredCount)) {
            return
        }

        showStartNewPeriodConfirmAlert(
            targetStreakDays,
            period.stat.afterContinueChallengeRemedyCardUsedStreakDays,
            useRemedyCard = true,
            remedyCardCount = requiredCount,
            onConfirm = {
                doContinueNextChallenge(
                    needsStreakDays,
                    true
                )
            }
        )
    }

    /**
     * useRemedyCard stays null for the plain continue and is true for the card flow; the value
     * goes into the request as given.
     */
    private fun doContinueNextChallenge(needsStreakDays: Int, useRemedyCard: Boolean? = null) {
        _isLoading.value = true

        api.continueNextSnowballChallengePeriod(
            ContinueNextSnowballChallengePeriodEnvelope.Request(
                needsStreakDays,
                useRemedyCard
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                MyObserver<ContinueNextSnowballChallengePeriodEnvelope.Response>() {
                override fun onBegin(d: Disposable) {
                    bindDisposable(d)
                }

                override fun onData(data: ContinueNextSnowballChallengePeriodEnvelope.Response) {
                    _challengePeriod.value = data.period
                    _isLoading.value = false
                    _highlightChallengeInfoArea.value = false
                    loadChallengeInfo()
                    // The remedy balance is reloaded because continuing may have consumed cards.
                    loadRemedyCardInfo()

                    // autoClaim adds a header to the reward text. The started alert is chained
                    // through completion, so it appears after the reward dialog is confirmed, or
                    // immediately when there is no daily reward.
                    showRewardIfNeeded(
                        data.dailyRewards,
                        completion = {
                            showNewChallengePeriodStartedAlert(data.period)
                        },
                        title = "领取成功🎉",
                        autoClaim = true
                    )
                }

                override fun onError(errorResult: ErrorResult) {
                    // The insufficient-card reason gets a dialog with the server message; every
                    // other error gets a toast. Either way, all three sources are reloaded.
                    if (errorResult.reason == "ERROR_REASON_INSUFFICIENT_REMEDY_CARD_COUNT") {
                        CommonAlertDialog.show(
                            context = MyApplication.getInstance(),
                            title = "连胜补救卡余额不足",
                            desc = errorResult.msg,
                            confirmText = "我知道了",
                            iconResId = R.mipmap.talk_warning
                        )
                    } else {
                        ToastUtils.showShort(
                            MyApplication.getInstance(),
                            errorResult.msg
                        )
                    }
                    _isLoading.value = false
                    loadChallengeInfo()
                    loadChallengePeriod()
                    loadRemedyCardInfo()
                }
            })
    }

    /**
     * Picks one of three paths. If continuing is possible, it warns with the days left to the next
     * round. If a remedy card could be used, it warns about giving that up. Otherwise it ends the
     * period at once without asking.
     */
    fun endCurrentChallenge() {
        val period = _challengePeriod.value ?: return
        val info = _challengeInfo.value ?: return

        if (period.stat.canContinueChallenge) {
            // For example, a next target of 14 with 9 valid days gives 5.
            val nextPeriodNeedsStreakDays =
                period.nextPeriodTargetStreakDays - info.validStreakDays
            // In this dialog the confirm button keeps the challenge and does nothing, while the
            // cancel button ends it.
            CommonAlertDialog.show(
                context = MyApplication.getInstance(),
                title = "确定要结束挑战吗？",
                desc = """
                        你已完成${info.validStreakDays}天滚雪球挑战，再多坚持${nextPeriodNeedsStreakDays}天就能完成下轮挑战。
                        确定结束挑战并领取当前奖励吗？
                        ⚠️ 结束后需重头开始滚雪球挑战。
                    """.trimIndent(),
                confirmText = "暂不结束",
                cancelText = "结束挑战",
                iconResId = R.mipmap.talk_warning,
                onConfirm = {},
                onCancel = {
                    doEndCurrentChallenge()
                }
            )
        } else if (period.canUseRemedyCard) {
            CommonAlertDialog.show(
                context = MyApplication.getInstance(),
                title = "确定要结束挑战吗？",
                desc = "确定放弃使用连胜补救卡并结束挑战吗？",
                confirmText = "暂不结束",
                cancelText = "结束挑战",
                iconResId = R.mipmap.talk_warning,
                onConfirm = {},
                onCancel = {
                    doEndCurrentChallenge()
                }
            )
        } else {
            // No warning applies here, so the end request goes out directly.
            doEndCurrentChallenge()
        }
    }

    fun endCurrentChallengeUsingRemedyCard() {
        val period = _challengePeriod.value ?: return
        if (_challengeInfo.value == null) return

        // The card count comes from the period stat; the local balance check below must pass
        // before any dialog appears.
        val requiredCount = period.stat.endChallengeRequiredRemedyCardCount

        if (!checkRemedyCardCountIsEnough(requiredCount)) {
            return
        }

        // Falls back to nextPeriodTargetStreakDays when no separate after-card target is given;
        // for example, 14 minus 10 after-card days gives 4.
        val afterUsedRemedyCardNextPeriodNeedsStreakDays =
            (period.remedyCardUsedNextPeriodTargetStreakDays ?: period.nextPeriodTargetStreakDays) -
                    period.stat.afterEndChallengeRemedyCardUsedStreakDays

        val message = """
            使用${requiredCount}个连胜补救卡后，你已完成${period.stat.afterEndChallengeRemedyCardUsedStreakDays}天滚雪球挑战，再多坚持${afterUsedRemedyCardNextPeriodNeedsStreakDays}天就能完成下轮挑战。
            确定使用连胜补救卡、结束挑战并领取当前奖励吗？
            ⚠️ 结束后需重头开始滚雪球挑战。
        """.trimIndent()

        CommonAlertDialog.show(
            context = MyApplication.getInstance(),
            title = "确定要结束挑战吗？",
            desc = message,
            confirmText = "暂不结束",
            cancelText = "结束挑战",
            iconResId = R.mipmap.talk_warning,
            onConfirm = {},
            onCancel = {
                doEndCurrentChallenge(true)
            }
        )
    }

    private fun doEndCurrentChallenge(useRemedyCard: Boolean? = null) {
        _isLoading.value = true
        // Captured before the request because the reload on success replaces the period, and the
        // permission prompt needs the state the ended period had.
        val isFailed =
            (_challengePeriod.value?.stat?.challengeStatus) == ChallengeInfoStatusEnum.CHALLENGE_STATUS_FAILED

        api.endCurrentSnowballChallengePeriod(
            EndCurrentSnowballChallengePeriodEnvelope.Request(useRemedyCard)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                MyObserver<EndCurrentSnowballChallengePeriodEnvelope.Response>() {
                override fun onBegin(d: Disposable) {
                    bindDisposable(d)
                }

                override fun onData(data: EndCurrentSnowballChallengePeriodEnvelope.Response) {
                    _isLoading.value = false
                    _highlightChallengeInfoArea.value = false
                    loadChallengePeriod()
                    loadChallengeInfo()
                    loadRemedyCardInfo()
                    // Shows both daily and period rewards when present. The completion asks for
                    // notification permission only when the ended period had failed and permission
                    // is missing; it runs after the reward dialog, or right away when neither
                    // reward exists.
                    showRewardIfNeeded(
                        data.dailyRewards,
                        data.periodRewards,
                        completion = {
                            if (isFailed && !NotificationManager.hasPermission) {
                                NotificationManager.requestPermission(
                                    MyApplication.getInstance(),
                                    RequestPushNotificationInfo(
                                        "💔 别再错过连胜时刻",
                                        "开启消息通知后，我们会在每天的关键时刻提醒你，帮你更好地守住每一天的努力！",
                                        "前往开启",
                                        "暂时不要"
                                    )
                                )
                            }
                        },
                        autoClaim = true
                    )
                }

                override fun onError(errorResult: ErrorResult) {
                    // Same error handling as the continue call: a dialog for insufficient cards, a
                    // toast otherwise, then a reload of info, period and balance.
                    if (errorResult.reason == "ERROR_REASON_INSUFFICIENT_REMEDY_CARD_COUNT") {
                        CommonAlertDialog.show(
                            context = MyApplication.getInstance(),
                            title = "连胜补救卡余额不足",
                            desc = errorResult.msg,
                            confirmText = "我知道了",
                            iconResId = R.mipmap.talk_warning
                        )
                    } else {
                        ToastUtils.showShort(
                            MyApplication.getInstance(),
                            errorResult.msg
                        )
                    }
                    _isLoading.value = false
                    loadChallengeInfo()
                    loadChallengePeriod()
                    loadRemedyCardInfo()
                }
            })
    }

    /**
     * Confirms using the current period target and the streak days expected after the return,
     * again checking the local card balance first.
     */
    fun returnCurrentChallengeUsingRemedyCard() {
        val period = _challengePeriod.value ?: return

        val requiredCount = period.stat.returnChallengeRequiredRemedyCardCount

        if (!checkRemedyCardCountIsEnough(requiredCount)) {
            return
        }

        showStartNewPeriodConfirmAlert(
            period.stat.targetStreakDays,
            period.stat.afterReturnChallengeRemedyCardUsedStreakDays,
            useRemedyCard = true,
            remedyCardCount = requiredCount,
            onConfirm = {
                doReturnCurrentChallengeUsingRemedyCard()
            }
        )
    }

    private fun doReturnCurrentChallengeUsingRemedyCard() {
        _isLoading.value = true
        val requestBody = emptyRequestBody

        api.returnSnowballChallengePeriodUsingRemedyCard(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MyObserver<ResponseBody>() {
                override fun onBegin(d: Disposable) {
                    bindDisposable(d)
                }

                // The response body is not read; success is signalled only by reaching onData,
                // after which info, period and balance are reloaded.
                override fun onData(data: ResponseBody) {
                    _isLoading.value = false
                    _highlightChallengeInfoArea.value = false
                    loadChallengePeriod()
                    loadChallengeInfo()
                    loadRemedyCardInfo()
                }

                override fun onError(errorResult: ErrorResult) {
                    if (errorResult.reason == "ERROR_REASON_INSUFFICIENT_REMEDY_CARD_COUNT") {
                        CommonAlertDialog.show(
                            context = MyApplication.getInstance(),
                            title = "连胜补救卡余额不足",
                            desc = errorResult.msg,
                            confirmText = "我知道了",
                            iconResId = R.mipmap.talk_warning
                        )
                    } else {
                        ToastUtils.showShort(
                            MyApplication.getInstance(),
                            errorResult.msg
                        )
                    }
                    _isLoading.value = false
                    loadChallengeInfo()
                    loadChallengePeriod()
                    loadRemedyCardInfo()
                }
            })
    }

    /**
     * The date string is sent unchanged. Both success and failure reload info and period, so the
     * calendar stays in step with the server.
     */
    fun claimDailyReward(date: String) {
        api.claimSnowballChallengePeriodDailyReward(
            ClaimSnowballChallengePeriodDailyRewardEnvelope.Request(date)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                MyObserver<ClaimSnowballChallengePeriodDailyRewardEnvelope.Response>() {
                override fun onBegin(d: Disposable) {
                    bindDisposable(d)
                }

                override fun onData(data: ClaimSnowballChallengePeriodDailyRewardEnvelope.Response) {
                    loadChallengePeriod()
                    loadChallengeInfo()

                    // Passes only the daily reward with autoClaim false, so the dialog shows the
                    // reward lines without a header.
                    showRewardIfNeeded(data.rewards)
                }

                override fun onError(errorResult: ErrorResult) {
                    ToastUtils.showShort(
                        MyApplication.getInstance(),
                        errorResult.msg
                    )
                    loadChallengePeriod()
                    loadChallengeInfo()
                }
            })
    }

    /**
     * Builds one dialog from up to two rewards. When both are null, completion runs immediately
     * and no dialog is shown; otherwise completion runs when the dialog is confirmed.
     */
    private fun showRewardIfNeeded(
        dailyReward: ActivityReward? = null,
        periodReward: ActivityReward? = null,
        autoClaim: Boolean = false,
        title: String = "领取成功🎉",
        completion: (() -> Unit)? = null
    ) {
        val rewards = listOfNotNull(dailyReward, periodReward)

        if (rewards.isEmpty()) {
            completion?.invoke()
            return
        }

        var message = ""

        if (dailyReward != null) {
            if (autoClaim) {
                // A null totalDays is shown as 0 in the header.
                message += "已自动领取${dailyReward.totalDays ?: 0}天每日连胜奖励：\n"
            }
            message += getRewardText(dailyReward, autoClaim)
        }

        if (periodReward != null) {
            // A blank line separates the period block only when a daily block precedes it.
            if (dailyReward != null) {
                message += "\n\n"
            }
            if (autoClaim) {
                message += "已获得${periodReward.totalDays ?: 0}天滚雪球挑战奖励：\n"
            }
            message += getRewardText(periodReward, autoClaim)
        }

        CommonAlertDialog.show(
            context = MyApplication.getInstance(),
            title = title,
            desc = message,
            confirmText = "好的",
            onConfirm = {
                completion?.invoke()
            }
        )
    }

    /**
     * Shows an alert and returns false when the balance is short; callers stop without sending any
     * request.
     */
    private fun checkRemedyCardCountIsEnough(requiredCount: Int): Boolean {
        // An unloaded balance counts as 0; for example, a balance of 1 with 2 required shows the
        // alert and returns false.
        val currentRemedyCardNum = _remedyCardInfo.value?.remedyCardNum ?: 0

        if (currentRemedyCardNum < requiredCount) {
            CommonAlertDialog.show(
                context = MyApplication.getInstance(),
                title = "连胜补救卡余额不足",
                desc = "需要使用${requiredCount}个连胜补救卡，当前补救卡余额为${currentRemedyCardNum}。请获取更多补救卡后重试！",
                confirmText = "我知道了",
                iconResId = R.mipmap.talk_warning,
                onConfirm = {}
            )
            return false
        }

        return true
    }

    /**
     * Each part is added only when it is present and positive. For example, vipHours 0 with
     * foreverScoreAmount 10 yields only the score part, and if both are missing or zero the result
     * is empty.
     */
    private fun getRewardText(reward: ActivityReward, autoClaim: Boolean): String {
        var rewardText = ""
        var rewardContentAdded = false

        if (reward.vipHours != null && reward.vipHours!! > 0) {
            rewardText += "会员+" + reward.vipHours + "小时"
            rewardContentAdded = true
        }

        if (reward.foreverScoreAmount != null && reward.foreverScoreAmount!! > 0) {
            if (rewardContentAdded) {
                // A separator is added only when a VIP part precedes: a comma in auto-claim text,
                // a newline otherwise.
                rewardText += if (autoClaim) "，" else "\n"
            }
            rewardText += "栗子+" + reward.foreverScoreAmount + "个"
        }
        return rewardText
    }

    fun showThisPeriodTargetStreakDaysAlert() {
        val info = _challengeInfo.value ?: return
        val period = _challengePeriod.value ?: return

        // Clamped at zero, so a streak already past the target shows 0 remaining days.
        val remainingDays = maxOf(0, period.stat.targetStreakDays - info.validStreakDays)

        CommonAlertDialog.show(
            context = MyApplication.getInstance(),
            desc = """
                ✔ 每日完成1个任务即可推进挑战
                ✔ 再坚持${remainingDays}天即可完成本轮挑战
                ❌ 学习中断将失去所有奖励
                这是一个考验毅力的挑战，但你一定可以做到！
            """.trimIndent(),
            confirmText = "我会坚持到底！",
            iconResId = R.mipmap.gift_box
        )
    }

    fun showPeriodClaimedReward() {
        val period = _challengePeriod.value ?: return

        val ordinals = listOf("一", "二", "三", "四", "五", "六", "七")
        val sevenDaysRewardsTexts = mutableListOf<String>()

        // index advances for every day stat, claimed or not, so the ordinal gives the day's
        // position in the period. If only days one and three are claimed, the labels are 一 and 三.
        var index = 0
        for (stat in period.dayStats) {
            if (stat.isRewardClaimed && stat.reward != null) {
                val ordinal = ordinals[index]
                // Always uses the comma form of the reward text, so both parts stay on one line
                // per day.
                val rewardText = getRewardText(stat.reward!!, autoClaim = true)
                // Each dash in the date becomes a dot for display.
                val date = stat.date.replace("-", ".")
                sevenDaysRewardsTexts.add("第${ordinal}天：${rewardText}（${date}）")
            }
            index++
        }

        // A placeholder message is shown when no day has a claimed reward.
        val message = if (sevenDaysRewardsTexts.isEmpty()) {
            "暂无"
        } else {
            sevenDaysRewardsTexts.joinToString("\n")
        }

        CommonAlertDialog.show(
            context = MyApplication.getInstance(),
            title = "本轮已领奖励",
            desc = message,
            confirmText = "好的",
            iconResId = R.mipmap.gift_box
        )
    }

    /**
     * Called without autoClaim, so the parts are separated by newlines and no header is added.
     */
    fun showDailyClaimedReward(reward: ActivityReward) {
        showRewardIfNeeded(reward, null, title = "已领奖励")
    }

    private fun bindDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun goToCompleteDailyTask(task: ActivityDailyTask) {
        val context = MyApplication.getInstance()
        // Routes by difficulty, then by type. The new-user-guide task opens a free-chat
        // TalkActivity, the composite easy task and normal tasks open the learning tools page,
        // other default or easy tasks go home, and hard tasks open the IELTS home page for mock
        // tests and the learning tools page otherwise.
        when (task.difficulty) {
            ActivityDailyTask.Difficulty.DEFAULT, ActivityDailyTask.Difficulty.EASY -> {
                when (task.type) {
                    ActivityDailyTask.TaskType.DAILY_TASK_TYPE_COMPLETE_NEW_USER_GUIDE -> {
                        val intent = Intent(context, TalkActivity::class.java)
                        // The conversation cache is cleared before the new free-chat activity
                        // starts.
                        ConversationCache.clear()
                        intent.putExtra(
                            "scenario",
                            "SCENARIO_FREE_CHAT"
                        )
                        // Required because the activity is started from the application context,
                        // which has no task of its own.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                    ActivityDailyTask.TaskType.DAILY_TASK_TYPE_COMPOSITE_EASY -> {
                        Router.showLearningToolsPage()
                    }
                    else -> {
                        Router.showHomePage()
                    }
                }
            }
            ActivityDailyTask.Difficulty.NORMAL -> {
                Router.showLearningToolsPage()
            }
            ActivityDailyTask.Difficulty.HARD -> {
                when (task.type) {
                    ActivityDailyTask.TaskType.DAILY_TASK_TYPE_COMPLETE_IELTS_MOCK_TEST,
                    ActivityDailyTask.TaskType.DAILY_TASK_TYPE_COMPLETE_IELTS_MOCK_TEST_IN_CHALLENGE_MODE -> {
                        Router.showHomeIeltsPage()
                    }
                    else -> {
                        Router.showLearningToolsPage()
                    }
                }
            }
        }
    }

    fun showCumulativeCompleteDailyTaskRewards() {
        _isLoading.value = true
        api.getCumulativeCompleteTaskRewardDetails(
            emptyRequestBody
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                MyObserver<GetCumulativeCompleteTaskRewardDetailsEnvelope.Response>() {
                override fun onBegin(d: Disposable) {
                    bindDisposable(d)
                }

                override fun onData(data: GetCumulativeCompleteTaskRewardDetailsEnvelope.Response) {
                    _isLoading.value = false
                    // Dismissing the sheet reloads the daily tasks, so any reward claimed in it
                    // shows up in the task list.
                    showCumulativeRewardDetailsDialog(data.details) {
                        loadDailyTaskInfo()
                    }
                }

                override fun onError(errorResult: ErrorResult) {
                    ToastUtils.showShort(
                        MyApplication.getInstance(),
                        errorResult.msg
                    )
                    _isLoading.value = false
                }
            })
    }

    private fun showCumulativeRewardDetailsDialog(
        details: SnowballChallengeCumulativeTaskRewardDetails,
        onDismissed: () -> Unit
    ) {
        // Each call constructs a new SnowballChallengeCumulativeTaskRewardViewModel for the same
        // details.
        SnowballChallengeCumulativeTaskRewardBottomSheetDialog.show(
            MyApplication.getInstance(),
            details,
            SnowballChallengeCumulativeTaskRewardViewModel(details),
            onDismissed
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the page's callback so a late guidance call cannot reach a page that is gone.
        showOtherAlertsAfterGuidance = {}
        // Disposes every request registered through bindDisposable, so no callback writes LiveData
        // after the view model is cleared.
        compositeDisposable.clear()
    }
}
