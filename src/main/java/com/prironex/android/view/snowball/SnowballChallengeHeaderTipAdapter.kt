/*
 * Shows one or two pages in the header's tip pager. When showTodayNotWinPage is true, position 0
 * is the today-not-win page and position 1 is the remedy-card page; otherwise only the remedy page
 * is shown. The view type is chosen by position and passed to the holder when it is created.
 * Binding reads it back and fills only the remedy page, using the current remedyInfo. Callers push
 * new info through updateRemedyInfo, which rebinds every page so the countdown text is computed
 * again.
 */
package com.prironex.android.view.snowball

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prironex.android.R
import com.prironex.android.model.snowball.SnowballChallengeWinningStreakRemedyCardInfo
import com.prironex.android.utils.remedyCardClaimLeftTimeString

class SnowballChallengeHeaderTipAdapter(
    val showTodayNotWinPage: Boolean,
    private var remedyInfo: SnowballChallengeWinningStreakRemedyCardInfo?,
    private val onChestnutMall: () -> Unit,
    private val onClaimOrIntro: () -> Unit
) : RecyclerView.Adapter<SnowballChallengeHeaderTipAdapter.Holder>() {

    /**
     * Replaces the info and redraws all pages rather than one item. The header view calls this
     * about once a second, so each call recomputes the countdown string.
     */
    fun updateRemedyInfo(info: SnowballChallengeWinningStreakRemedyCardInfo?) {
        remedyInfo = info
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The page count is fixed for the adapter's lifetime because showTodayNotWinPage is a val.
        // Switching between one and two pages needs a new adapter.
        return if (showTodayNotWinPage) 2 else 1
    }

    override fun getItemViewType(position: Int): Int {
        // 如果 showTodayNotWinPage 为 true，则位置 0 显示今日未收获页，其余显示补救卡页；
        // 否则所有位置都显示补救卡页（即只显示补救卡页面）。
        return if (showTodayNotWinPage && position == 0) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        val view = if (viewType == 0) {
            inflater.inflate(R.layout.view_snowball_header_page_today_not_win, parent, false)
        } else {
            inflater.inflate(R.layout.view_snowball_header_page_remedy_card, parent, false)
        }
        // ViewPager2 needs its pages to fill the pager, so MATCH_PARENT is forced on both axes
        // whatever params the inflated layout carries.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return Holder(view, viewType)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The type 0 page has nothing to bind; its content comes entirely from its layout.
        when (holder.viewType) {
            1 -> {
                bindRemedyPage(holder.itemView)
            }
        }
    }

    private fun bindRemedyPage(view: View) {
        // With null info the remedy page keeps whatever text it had from inflation or from an
        // earlier bind.
        val info = remedyInfo ?: return
        val tvTitle = view.findViewById<TextView>(R.id.tv_remedy_title)
        val tvFreeClaim = view.findViewById<TextView>(R.id.tv_claim_free)
        val tvExchange = view.findViewById<TextView>(R.id.tv_chestnut_exchange)
        val tvTips = view.findViewById<ImageView>(R.id.tv_remedy_tips)

        tvTitle.text = if (info.remedyCardNum > 0) "\u5269\u4f59\u8fde\u80dc\u8865\u6551\u5361\u00d7${info.remedyCardNum}" else "\u4f60\u7684\u8865\u6551\u5361\u5168\u90fd\u7528\u5b8c\u5566\uff01"

        // Update free claim text with countdown if applicable
        val now = (System.currentTimeMillis() / 1000).toInt()
        // The countdown branch needs both conditions. For example, with now = 1000 and
        // nextVipFreeClaimTimestamp = 1600, the label shows the time left until 1600. If the claim
        // is unavailable but the timestamp is already past, the plain yellow label is shown
        // instead.
        if (!info.canClaimVipFreeRemedyCard && info.nextVipFreeClaimTimestamp > now) {
            tvFreeClaim.text = "\u514d\u8d39\u9886\u53d6 (${remedyCardClaimLeftTimeString(info.nextVipFreeClaimTimestamp)}\u540e)"
            tvFreeClaim.setTextColor(view.context.getColor(R.color.tertiary_text_color))
        } else {
            tvFreeClaim.text = "\u514d\u8d39\u9886\u53d6\u66f4\u591a"
            tvFreeClaim.setTextColor(view.context.getColor(R.color.app_yellow))
        }

        // Listeners are reassigned on every bind. The title, the free-claim label and the tips
        // icon all route to onClaimOrIntro; only the exchange label opens the mall.
        tvExchange.setOnClickListener {
            onChestnutMall()
        }

        tvTitle.setOnClickListener {
            onClaimOrIntro()
        }

        tvFreeClaim.setOnClickListener {
            onClaimOrIntro()
        }

        tvTips.setOnClickListener {
            onClaimOrIntro()
        }
    }

    class Holder(itemView: View, val viewType: Int) : RecyclerView.ViewHolder(itemView)
}
