/*
 * The list header showing the user's own row: rank badge or number, avatar, name and value, drawn
 * the same way as the rows of LeaderboardAdapter.
 */
package com.prironex.android.view.leaderboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.prironex.android.R
import com.prironex.android.databinding.ViewLeaderboardMyRankHeaderBinding
import com.prironex.android.model.leaderboard.LeaderboardItem
import com.prironex.android.utils.GlideUtil

class LeaderboardMyRankHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewLeaderboardMyRankHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun bind(item: LeaderboardItem) {
        // The top three get a badge; other ranks show the number, capped at "999+".
        val rankIcon = when (item.rank) {
            1 -> R.drawable.rank1
            2 -> R.drawable.rank2
            3 -> R.drawable.rank3
            else -> null
        }
        if (rankIcon != null) {
            binding.imgRankIcon.visibility = View.VISIBLE
            binding.tvRank.visibility = View.GONE
            binding.imgRankIcon.setImageResource(rankIcon)
        } else {
            binding.imgRankIcon.visibility = View.GONE
            binding.tvRank.visibility = View.VISIBLE
            binding.tvRank.text = if (item.rank > 999) "999+" else item.rank.toString()
        }
        GlideUtil.setAvatarImg(context, item.user.avatarUrl, binding.imgAvatar)
        binding.tvName.text = item.user.name
        binding.tvValue.text = item.value
        binding.container.setBackgroundResource(R.drawable.bg_leaderboard_my_rank)
    }
}
