/*
 * A vertical card that inflates its own layout and, on bind, fills three tag/content rows from an
 * OrganizationLeaderboard: announcement, rule summary and the stats date range text. Rows are only
 * filled once bind is called.
 */
package com.prironex.android.view.leaderboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.prironex.android.R
import com.prironex.android.model.leaderboard.OrganizationLeaderboard
import com.prironex.android.model.leaderboard.statsDateRangeDisplayText

class LeaderboardOrganizationInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
        // Inflating with attachToRoot true adds the layout's children straight into this
        // LinearLayout, so bind's findViewById calls can reach the rows.
        LayoutInflater.from(context).inflate(R.layout.view_leaderboard_organization_info_card, this, true)
    }

    fun bind(leaderboard: OrganizationLeaderboard) {
        bindRow(findViewById(R.id.row_announcement), "公告", leaderboard.announcement)
        bindRow(findViewById(R.id.row_rule_summary), "排名规则", leaderboard.ruleSummary)
        bindRow(findViewById(R.id.row_date_range), "时间范围", leaderboard.statsDateRangeDisplayText)
    }

    /**
     * Looks up within the given row, since all rows share the tv_tag and tv_content ids.
     */
    private fun bindRow(rowView: View, tagText: String, contentText: String) {
        rowView.findViewById<TextView>(R.id.tv_tag).text = tagText
        rowView.findViewById<TextView>(R.id.tv_content).text = contentText
    }
}
