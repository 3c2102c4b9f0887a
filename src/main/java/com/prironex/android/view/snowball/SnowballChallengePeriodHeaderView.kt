/*
 * A header view for the streak challenge that inflates its layout once, fills its text only when
 * setChallengeInfoAndPeriod is called, and opens a rules dialog or a leaderboard on tap. The init
 * block binds the child views and attaches both click handlers, so the callers only need to push
 * data in. Until the setter runs, the texts are whatever the layout defines. The date range comes
 * from the timeWindowDisplayText extension in the same package.
 */
package com.prironex.android.view.snowball

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.activity.leaderboard.LeaderboardActivity
import com.prironex.android.dialog.CommonAlertDialog
import com.prironex.android.model.leaderboard.LeaderboardType
import com.prironex.android.model.snowball.SnowballChallengeInfo
import com.prironex.android.model.snowball.SnowballChallengePeriod
import com.prironex.android.utils.Router

class SnowballChallengePeriodHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val llChallengeTitle: LinearLayout
    private val tvChallengeTitle: TextView
    private val ivTips: ImageView
    private val tvChallengePeriod: TextView

    private val llSnowballRank: LinearLayout
    private val tvSnowballRank: TextView
    private val tvHighestStreakDays: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_snowball_challenge_period_header, this, true)
        // These lookups work only because the inflate above attaches the layout to this view,
        // which makes its views children that findViewById can reach.
        llChallengeTitle = findViewById(R.id.ll_challenge_title)
        tvChallengeTitle = findViewById(R.id.tv_challenge_title)
        ivTips = findViewById(R.id.iv_tips)
        tvChallengePeriod = findViewById(R.id.tv_challenge_period)
        llSnowballRank = findViewById(R.id.ll_snowball_rank_entry)
        tvSnowballRank = findViewById(R.id.tv_snowball_rank)
        tvHighestStreakDays = findViewById(R.id.tv_highest_streak_days)

        llChallengeTitle.setOnClickListener {
            showRules()
        }
        // Debounced, so a quick double tap opens the leaderboard screen once instead of stacking
        // two copies.
        ClickUtils.applySingleDebouncing(llSnowballRank) {
            context.startActivity(LeaderboardActivity.intentWithType(context, LeaderboardType.SNOWBALL_DAYS))
        }
    }

    fun setChallengeInfoAndPeriod(info: SnowballChallengeInfo, period: SnowballChallengePeriod) {
        // The numbered round and the date range appear only when a period is still open or at
        // least 3 valid streak days exist; otherwise the plain title shows and the range is
        // removed from layout.
        if (info.hasUnfinishedChallengePeriod || info.validStreakDays >= 3) {
            // A needsStreakDays of 3 is shown as round "0.5"; any other value uses integer
            // division of targetStreakDays by 7, so 21 gives "3" and 20 gives "2".
            val round = period.needsStreakDays.let{
                if (it==3) {
                    "0.5"
                } else {
                    (period.stat.targetStreakDays / 7).toString()
                }
            }
            tvChallengeTitle.text = "滚雪球挑战 · 第${round}轮"
            tvChallengePeriod.text = period.timeWindowDisplayText
            tvChallengePeriod.visibility = View.VISIBLE
        } else {
            tvChallengeTitle.text = "滚雪球挑战"
            tvChallengePeriod.visibility = View.GONE
        }
        // Ranks above 999 are capped in the label, so 1500 shows "999+" while 999 shows "999".
        tvSnowballRank.text = "🏅 ${if (info.myRank>999) "999+" else info.myRank}"
        tvHighestStreakDays.text = "最高滚雪球天数： ${info.highestStreakDays}天"
    }

    private fun showRules() {
        // The confirm button only closes the dialog, while the cancel button, labelled for the
        // full rules, opens the rules page through Router.
        CommonAlertDialog.show(
            context,
            "滚雪球挑战 - 规则简介",
            """
                坚持学习，挑战轮数越多奖励越丰厚!
                每日完成1个任务即可推进挑战，但学习中断将失去所有奖励。
                
                🌰 每日奖励：栗子 + 会员时长。轮数越多，每日奖励越多!
                🎁 完成每轮挑战后：可选择立即领取奖励，或继续下一轮挑战让奖励膨胀!
                💰 长期坚持收益：
                ▪️ 坚持6个月：约1800栗子 + 2个月会员
                ▪️ 坚持12个月：约3800栗子 + 8个月会员
                (结合累计任务奖励)
                
                时间会证明你的坚持 💪
            """.trimIndent(),
            "我知道了",
            "完整规则",
            onConfirm = {},
            onCancel = {
                Router.goToMiniProgramMpPage(context, "https://mp.weixin.qq.com/s/snowball-rules")
            },
            iconResId = R.mipmap.gift_box
        )
    }
}
