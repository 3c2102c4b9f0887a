/*
 * Builds the leaderboard share card. It joins the period and leaderboard display names into one
 * line, shows a capped rank and passes the inflated root to setImageContent.
 */
package com.prironex.android.dialog.share

import android.content.Context
import android.view.LayoutInflater

import com.prironex.android.databinding.DialogShareImageCardLeaderboardBinding
import com.prironex.android.model.leaderboard.LeaderboardType
import com.prironex.android.model.leaderboard.TimePeriod
import com.prironex.android.model.leaderboard.displayName
import com.prironex.android.model.leaderboard.shareDisplayName

class LeaderboardShareImageCard(
  ctx: Context,
  private val leaderboardType: LeaderboardType,
  private val timePeriod: TimePeriod,
  private val rank: Int,
  data: ShareData,
  link: String
) : ShareImageCard(ctx, link) {
  init {
    val binding = DialogShareImageCardLeaderboardBinding.inflate(LayoutInflater.from(ctx))
    binding.tvPeriodAndName.text =
      "${timePeriod.displayName}${
        leaderboardType.shareDisplayName
      }"
    // Ranks above 999 are capped: 1000 shows "999+", while 999 shows "999".
    binding.tvRank.text = if (rank > 999) "999+" else rank.toString()

    setImageContent(binding.root)
  }
}
