/*
 * Drives the top of the challenge screen: a flip counter for the streak, a flame that is either a
 * static image or one of two videos, and a tip pager. setChallengeInfo sets the count and flame
 * state, then builds or refreshes the tip adapter. setRemedyCardInfo stores the remedy data and
 * claim callback, which the adapter reads lazily. A main-thread runnable re-pushes the remedy info
 * every second so the countdown text stays current, and it stops on detach.
 * observePlayTodayWinAnimation must run first so that a LiveData emission can start the timed
 * flame sequence, which also adds one day to the count.
 */
package com.prironex.android.view.snowball

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import com.prironex.android.R
import com.prironex.android.activity.store.StoreActivity
import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.model.snowball.SnowballChallengeInfo
import com.prironex.android.model.snowball.SnowballChallengeWinningStreakRemedyCardInfo
import com.prironex.android.utils.SPManager
import com.prironex.android.utils.setCornerRadius
import com.prironex.android.utils.tts.AudioService
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.max

class SnowballChallengeHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val flipStreakDays: FlipNumberView
    private val ivFlameInactive: ImageView
    private val videoFlameBurning: TransparentBgVideoPlayerView
    private val videoFlameLighting: TransparentBgVideoPlayerView
    private val flTipContainer: FrameLayout
    private val vpHeaderTip: ViewPager2
    /**
     * Exposed to the module so other code can reach the indicator directly.
     */
    internal val segmentedIndicator: SegmentedIndicatorView

    /**
     * isTodayWin chooses between the inactive flame and the burning video. The next three flags
     * only matter while the win animation runs.
     */
    private var isTodayWin = false
    private var isShowTodayWinAnimation = false
    private var shouldHideInactiveFlame = false
    private var shouldShowBurningFlame = false
    /**
     * Kept as a Double and rounded to an Int whenever it is shown.
     */
    private var cumulativeStreakDays = 0.0
    /**
     * Holds the last number sent to the flip view; animateNumberChange compares against it to skip
     * redundant flips.
     */
    private var currentDisplayedNumber = 0
    private var lifecycleOwner: LifecycleOwner? = null

    private var tipAdapter: SnowballChallengeHeaderTipAdapter? = null
    private var lastRemedyInfo: SnowballChallengeWinningStreakRemedyCardInfo? = null
    private var onClaimRemedyCard: (() -> Unit)? = null

    private val timerHandler = Handler(Looper.getMainLooper())
    /**
     * Reschedules itself every 1000 ms in both branches, so only removeCallbacks ends the loop.
     * While the container is hidden it just waits without refreshing.
     */
    private val timerTick = object : Runnable {
        override fun run() {
            if (flTipContainer.visibility != View.VISIBLE) {
                timerHandler.postDelayed(this, 1000)
                return
            }

            // Update remedy page if present
            lastRemedyInfo?.let { info ->
                tipAdapter?.updateRemedyInfo(info)
            }
            timerHandler.postDelayed(this, 1000)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_snowball_challenge_header, this)
        flipStreakDays = findViewById(R.id.flip_streak_days)
        ivFlameInactive = findViewById(R.id.iv_flame_inactive)
        videoFlameBurning = findViewById(R.id.video_flame_burning)
        videoFlameLighting = findViewById(R.id.video_flame_lighting)
        flTipContainer = findViewById(R.id.fl_header_tip_container)
        vpHeaderTip = findViewById(R.id.vp_header_tip)
        segmentedIndicator = findViewById(R.id.pager_indicator)
    }

    fun setChallengeInfo(info: SnowballChallengeInfo) {
        // If today was won but the win alert has not been shown today, the display holds back one
        // day and treats today as unwon. The win animation can then add the day back. For example,
        // 5 days shows 4; 0 stays 0 because of max.
        if (info.isTodayWin //今日有胜利
            && !SPManager.isSnowballChallengeGuidanceTodayIsWinAlertShownToday//今天没展示过胜利的对话框
        ) {
            cumulativeStreakDays = max(0.0, info.cumulativeStreakDays - 1.0)
            isTodayWin = false
        } else {
            cumulativeStreakDays = info.cumulativeStreakDays.toDouble()
            isTodayWin = info.isTodayWin
        }
        // Formats with no fraction digits and no grouping, so 4.0 becomes "4". Any unparsable
        // result falls back to 0. Setting the value without animation here means
        // updateStreakDaysText in updateUI finds the same number and does not flip.
        currentDisplayedNumber =
            NumberFormat.getInstance(Locale.ROOT).apply { maximumFractionDigits = 0; isGroupingUsed = false }.format(cumulativeStreakDays).toIntOrNull() ?: 0
        flipStreakDays.setValue(currentDisplayedNumber.toDouble(), false)

        updateUI(info)
    }

    /**
     * The adapter invokes onClaimRemedyCard only at click time, so replacing the callback here
     * also affects an adapter that already exists.
     */
    fun setRemedyCardInfo(info: SnowballChallengeWinningStreakRemedyCardInfo?, onClaim: () -> Unit) {
        lastRemedyInfo = info
        onClaimRemedyCard = onClaim

        // update adapters remedy info if present
        tipAdapter?.updateRemedyInfo(info)

        // Start timer to update countdown text
        if (flTipContainer.visibility == View.VISIBLE) {
            timerHandler.removeCallbacks(timerTick)
            timerHandler.post(timerTick)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the ticking. It restarts only on a later setChallengeInfo call, or a
        // setRemedyCardInfo call while the container is visible.
        timerHandler.removeCallbacks(timerTick)
    }

    fun observePlayTodayWinAnimation(
        lifecycleOwner: LifecycleOwner, playTodayWinAnimation: LiveData<Unit?>
    ) {
        this.lifecycleOwner = lifecycleOwner
        // Both players are tied to the given lifecycle. The lighting video plays once, and its end
        // listener restores the steady burning state.
        videoFlameBurning.initPlayer(lifecycleOwner)
        videoFlameLighting.initPlayer(lifecycleOwner)
        videoFlameBurning.setLoop(true)
        videoFlameLighting.setLoop(false)
        videoFlameBurning.setVideoUrl("file:///android_asset/video/flame_burning.mp4")
        videoFlameLighting.setVideoUrl("file:///android_asset/video/flame_lighting.mp4")
        videoFlameLighting.setOnPlayEndListener { playTodayWinAnimationEnd() }
        playTodayWinAnimation.observe(lifecycleOwner) {
            if (it != null) playTodayWinAnimation()
        }
    }

    /**
     * Timeline: at 0 ms the lighting video appears over the inactive flame. At 300 ms the inactive
     * flame hides. At 700 ms the audio plays and the count flips up by one. At 1000 ms the burning
     * view becomes visible but at alpha 0; it stays unseen until the lighting video ends and
     * playTodayWinAnimationEnd sets alpha to 1.
     */
    private fun playTodayWinAnimation() {
        isShowTodayWinAnimation = true
        isTodayWin = true
        updateFlameIcon()

        // 0.3秒后隐藏普通火焰
        postDelayed({
            shouldHideInactiveFlame = true
            updateFlameIcon()
        }, 300)

        // 0.7秒后播放音频和增加连胜天数
        postDelayed({
            playStreakWinningAudio()
            // Restores the day that setChallengeInfo held back.
            cumulativeStreakDays += 1
            updateStreakDaysText()
        }, 700)

        // 1秒后显示燃烧火焰
        postDelayed({
            shouldShowBurningFlame = true
            updateFlameIcon()
            videoFlameBurning.alpha = 0f
        }, 1000)
    }

    /**
     * isTodayWin stays true, so updateFlameIcon settles on the burning video alone with the other
     * two views hidden.
     */
    private fun playTodayWinAnimationEnd() {
        isShowTodayWinAnimation = false
        shouldHideInactiveFlame = false
        videoFlameBurning.alpha = 1f
        shouldShowBurningFlame = false
        updateFlameIcon()
    }

    private fun updateUI(info: SnowballChallengeInfo) {
        updateStreakDaysText()
        updateFlameIcon()

        // Setup header tip viewpager
        updateTipPager(info)
    }

    private fun updateTipPager(info: SnowballChallengeInfo) {
        // The container is always made visible. When today is not won, the indicator shows and the
        // bottom padding leaves room for it beneath the pages.
        flTipContainer.visibility = View.VISIBLE
        val isTodayNotWin = !info.isTodayWin
        segmentedIndicator.visibility = if (isTodayNotWin) View.VISIBLE else View.GONE
        vpHeaderTip.setPadding(
            0, 0, 0, if (isTodayNotWin) resources.getDimension(R.dimen.m15).toInt() else 0
        )
        vpHeaderTip.setCornerRadius(resources.getDimension(R.dimen.m15))

        // The adapter is rebuilt only when the page set changes between one and two pages;
        // otherwise the existing one just gets the latest remedy info.
        if (tipAdapter == null || tipAdapter?.showTodayNotWinPage != isTodayNotWin) {
            tipAdapter = SnowballChallengeHeaderTipAdapter(
                showTodayNotWinPage = isTodayNotWin,
                remedyInfo = lastRemedyInfo,
                onChestnutMall = { StoreActivity.show(context) },
                onClaimOrIntro = { onClaimRemedyCard?.invoke() })
            vpHeaderTip.adapter = tipAdapter
            segmentedIndicator.setupTwoSegments()
            segmentedIndicator.setSelectedIndex(0, animate = false)
            vpHeaderTip.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // With a single remedy page the indicator is hidden, so page changes are not
                    // forwarded to it.
                    if (!isTodayNotWin) return
                    // if today-not-win page present, map ViewPager positions to indicator segments: 0 -> today, 1 -> remedy
                    segmentedIndicator.setSelectedIndex(position, animate = true)
                }
            })
        } else {
            tipAdapter?.updateRemedyInfo(lastRemedyInfo)
        }

        // Start ticking per-clock
        timerHandler.removeCallbacks(timerTick)
        timerHandler.post(timerTick)
    }

    private fun updateStreakDaysText() {
        val formattedDays =
            NumberFormat.getInstance(Locale.ROOT).apply { maximumFractionDigits = 0; isGroupingUsed = false }.format(cumulativeStreakDays)
        val targetNumber = formattedDays.toIntOrNull() ?: 0
        animateNumberChange(targetNumber)
    }

    private fun animateNumberChange(targetNumber: Int) {
        // This early return keeps repeated updateUI calls from replaying the flip animation for an
        // unchanged count.
        if (currentDisplayedNumber == targetNumber) return

        currentDisplayedNumber = targetNumber
        flipStreakDays.setValue(targetNumber.toDouble(), true)
    }

    private fun updateFlameIcon() {
        // Three states: during the win animation the flags decide visibility; after a win only the
        // burning video shows; before a win only the static image shows.
        if (isTodayWin) {
            if (isShowTodayWinAnimation) {
                ivFlameInactive.isVisible = !shouldHideInactiveFlame
                videoFlameBurning.isVisible = shouldShowBurningFlame
                videoFlameLighting.isVisible = true
            } else {
                ivFlameInactive.isVisible = false
                videoFlameLighting.isVisible = false
                videoFlameBurning.isVisible = true
            }
        } else {
            videoFlameBurning.isVisible = false
            videoFlameLighting.isVisible = false
            // Playback is stopped as well as hidden, so the videos do not keep running unseen.
            videoFlameBurning.stopVideo()
            videoFlameLighting.stopVideo()
            ivFlameInactive.isVisible = true
        }
    }

    private fun playStreakWinningAudio() {
        AudioService.getInstance()
            .playAudioEffect(context, "file:///android_asset/audio/snowball_challenge_streak_winning.wav", listener = object : OnTTSStateListener {
                override fun speakStart() {}
                override fun speakFinish() {}
            })
    }

}
