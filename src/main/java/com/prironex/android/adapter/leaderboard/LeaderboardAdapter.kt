/*
 * Renders leaderboard entries. Each row shows a medal icon for ranks one to three or a capped rank
 * number otherwise, then the user's avatar, name and metric value. The row gets a highlighted
 * background when it belongs to the signed-in user. setHasMore picks the footer from the paging
 * flag and the data present at the moment it is called, so call it after new data is set.
 */
package com.prironex.android.adapter.leaderboard

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prironex.android.R
import com.prironex.android.model.DataCenter
import com.prironex.android.model.leaderboard.LeaderboardItem
import com.prironex.android.utils.GlideUtil

class LeaderboardAdapter : BaseQuickAdapter<LeaderboardItem, BaseViewHolder>(R.layout.item_leaderboard_entry) {

    override fun convert(holder: BaseViewHolder, item: LeaderboardItem) {
        val contentView = holder.getView<CardView>(R.id.content_view)
        val containerView = holder.getView<LinearLayout>(R.id.container)
        val imgRank = holder.getView<ImageView>(R.id.img_rank_icon)
        val tvRank = holder.getView<TextView>(R.id.tv_rank)
        val imgAvatarView = holder.getView<ImageView>(R.id.img_avatar)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvMetric = holder.getView<TextView>(R.id.tv_value)

        // Rank icon / number
        when (item.rank) {
            // Every branch sets the visibility of both imgRank and tvRank, because a recycled row
            // may still show the other view from its previous rank.
            1 -> {
                imgRank.visibility = View.VISIBLE
                tvRank.visibility = View.GONE
                imgRank.setImageResource(R.drawable.rank1)
            }
            2 -> {
                imgRank.visibility = View.VISIBLE
                tvRank.visibility = View.GONE
                imgRank.setImageResource(R.drawable.rank2)
            }
            3 -> {
                imgRank.visibility = View.VISIBLE
                tvRank.visibility = View.GONE
                imgRank.setImageResource(R.drawable.rank3)
            }
            else -> {
                imgRank.visibility = View.GONE
                tvRank.visibility = View.VISIBLE
                // Ranks above 999 are capped. For example, 1000 shows "999+" while 999 shows
                // "999". Ranks of zero or below also land here and print as plain numbers.
                tvRank.setText(if (item.rank > 999) "999+" else item.rank.toString())
            }
        }

        GlideUtil.setAvatarImg(mContext, item.user.avatarUrl, imgAvatarView)
        tvName.setText(item.user.name)
        tvMetric.setText(item.value)

        // My row highlighting
        val myId = DataCenter.getInstance().user?.summary?.id
        // An absent or empty own id never matches, so no row is highlighted when there is no user
        // summary. The white background in the else clears a highlight left on a recycled row.
        if (!myId.isNullOrEmpty() && myId == item.user.id) {
            containerView.setBackgroundResource(R.drawable.bg_leaderboard_my_rank)
        } else {
            containerView.setBackgroundResource(android.R.color.white)
        }
    }

    /**
     * With no more pages, a non-empty list gets the no-more-data footer and an empty list gets the
     * empty view. While more pages remain, any footer is removed.
     */
    fun setHasMore(ctx: Context, hasMore: Boolean) {
        if (!hasMore && data.isNotEmpty()) {
            setFooterView(createNoMoreDataView(ctx))
        } else if (!hasMore && data.isEmpty()) {
            setFooterView(createEmptyDataView(ctx))
        } else {
            removeAllFooterView()
        }
    }

    /**
     * Inflates a new parentless view on each call, so every setHasMore call that reaches a footer
     * branch builds a fresh footer.
     */
    private fun createNoMoreDataView(ctx: Context): View {
        return View.inflate(ctx, R.layout.refresh_foot_view, null)
    }

    private fun createEmptyDataView(ctx: Context): View {
        return View.inflate(ctx, R.layout.empty_view, null)
    }
}
