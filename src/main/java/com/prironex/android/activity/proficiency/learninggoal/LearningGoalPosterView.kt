/*
 * Fills a shareable summary poster from a LearningGoalPoster. bind sets the headline texts, the
 * score change with its icon and colour, the start and end scores and the date range, then hands
 * chart markers, radar data and the detail rows to child views. Every call to bind overwrites all
 * of these, so the same view can be bound again. Icon and colours follow one flag, a strictly
 * negative scoreDelta, so a zero change is styled like a gain. The chart also reads
 * LearningGoalStore.config at bind time.
 */
package com.prironex.android.activity.proficiency.learninggoal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isGone

import com.prironex.android.R
import com.prironex.android.databinding.ViewLearningGoalPosterBinding
import com.prironex.android.model.learninggoal.LearningGoalAbilityDelta
import com.prironex.android.model.learninggoal.LearningGoalCalendar
import com.prironex.android.model.learninggoal.LearningGoalPoster
import com.prironex.android.model.learninggoal.LearningGoalScorePoint
import com.prironex.android.model.learninggoal.LearningGoalStore
import com.prironex.android.model.report.PracticeReportScoreInfo
import com.prironex.android.utils.RadarView

class LearningGoalPosterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated views directly to this FrameLayout, so they
     * are live once the constructor finishes.
     */
    private val binding = ViewLearningGoalPosterBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    init {
        setBackgroundResource(R.drawable.bg_common_gradient)
    }

    fun bind(
        poster: LearningGoalPoster,
        startDate: String,
        endedDate: String,
        showsTarget: Boolean,
    ) = with(binding) {
        // Only a strictly negative delta counts as a loss; it switches the icon and both score
        // colours to the muted style.
        val isLoss = poster.scoreDelta < 0
        headline.text = poster.headline
        title.text = poster.title
        subtitle.text = poster.subtitle
        deltaIcon.setImageResource(
            if (isLoss) R.drawable.learning_goal_sprout else R.drawable.congrats,
        )
        // Gains get an explicit plus sign, negatives carry the minus from toString, and zero
        // prints bare: 15 gives "+15分", -3 gives "-3分", 0 gives "0分".
        delta.text = if (poster.scoreDelta > 0) "+${poster.scoreDelta}分" else "${poster.scoreDelta}分"
        delta.setTextColor(
            ContextCompat.getColor(
                context,
                if (isLoss) R.color.secondary_text_color else R.color.brand_color,
            ),
        )

        startScore.text = scoreText(poster.start)
        endScore.text = scoreText(poster.end)
        endScore.setTextColor(
            ContextCompat.getColor(
                context,
                if (isLoss) R.color.secondary_text_color else R.color.brand_color,
            ),
        )

        // Both dates are formatted by LearningGoalCalendar.dotted; the day count comes from the
        // poster, not from these strings.
        val start = LearningGoalCalendar.dotted(startDate)
        val end = LearningGoalCalendar.dotted(endedDate)
        dateRange.text = "$start～$end，用时${poster.elapsedDays}天"

        // A missing config or a null cdfLt becomes an empty list rather than null.
        chart.setCdfLt(LearningGoalStore.config?.cdfLt.orEmpty())
        chart.setMarkers(markers(poster, showsTarget))

        bindRadar(poster)
        bindSummary(poster)
    }

    /**
     * Score, then level in full-width brackets: 520 and B2 give "520分（B2）".
     */
    private fun scoreText(point: LearningGoalScorePoint): String =
        "${point.score}分（${point.level}）"

    /**
     * The marker's detail line is derived from the score alone by
     * ScoreDistributionMarker.detailFor.
     */
    private fun marker(
        point: LearningGoalScorePoint,
        title: String,
        role: ScoreDistributionMarker.Role,
    ) =
        ScoreDistributionMarker(
            score = point.score,
            title = title,
            detail = ScoreDistributionMarker.detailFor(point.score),
            role = role,
        )

    /**
     * Start and practiced markers are always present, in that order; the target marker is appended
     * last only when showTarget is true, so the list holds two or three entries.
     */
    private fun markers(
        data: LearningGoalPoster,
        showTarget: Boolean,
    ): List<ScoreDistributionMarker> {
        val items = mutableListOf<ScoreDistributionMarker>()
        items.add(marker(data.start, "起始${data.start.score}分", ScoreDistributionMarker.Role.START))
        items.add(marker(data.end, "练习后${data.end.score}分", ScoreDistributionMarker.Role.PRACTICED))
        if (showTarget) {
            items.add(marker(data.target, "目标${data.target.score}分", ScoreDistributionMarker.Role.TARGET))
        }
        return items
    }

    private fun bindRadar(data: LearningGoalPoster) = with(binding) {
        // Known abilities first in a fixed order, then any remaining ones
        val abilityOrder = listOf("口语", "阅读", "写作", "听力")
        // Example: abilities 听力, 词汇, 口语 come out as 口语, 听力, 词汇. A fixed name missing from the data
        // is skipped by mapNotNull, and a fixed name that appears twice contributes only its first
        // match.
        val sorted = abilityOrder.mapNotNull { name ->
            data.abilities.firstOrNull { it.name == name }
        } + data.abilities.filter { it.name !in abilityOrder }

        // Axis label is level, newline, then the signed delta in brackets: B1 with delta 20 gives
        // "B1\n（+20分）". A later ability with the same name replaces an earlier map entry.
        val scoreTextMap = sorted.associate { ability: LearningGoalAbilityDelta ->
            ability.name to "${ability.currentLevel}\n（${if (ability.delta > 0) "+" else ""}${ability.delta}分）"
        }

        // One fixed scale of 1000 applies to both the current and the comparison polygon.
        radar.setMaxValue(1000f)
        // Labels are looked up by axis title; a title absent from the map shows an empty string.
        radar.scoreFormatter = RadarView.ScoreFormatter { info ->
            scoreTextMap[info.title] ?: ""
        }
        // Current scores are the main series and start scores the comparison series, built from
        // the same sorted list so their axes line up.
        radar.setData(
            sorted.map { PracticeReportScoreInfo(it.name, it.currentScore) },
        )
        radar.setCompareData(sorted.map { PracticeReportScoreInfo(it.name, it.startScore) })
    }

    private fun bindSummary(data: LearningGoalPoster) = with(binding) {
        // The section is hidden when there are no details, and the list is still cleared below so
        // rows from a previous bind never remain.
        summarySection.isGone = data.details.isEmpty()
        summaryList.removeAllViews()
        data.details.forEach { item ->
            val iconId = if (item.changeType == "REGRESS") R.mipmap.proficiency_regress else R.mipmap.proficiency_progress
            // Inflated with attachToParent false so the row gets the list's layout params, then
            // added explicitly below.
            val view = LayoutInflater.from(context).inflate(R.layout.item_proficiency_summary, summaryList, false)
            val ivIcon: ImageView = view.findViewById(R.id.ivIcon)
            ivIcon.setImageResource(iconId)
            val tvDesc: TextView = view.findViewById(R.id.tvDesc)
            tvDesc.text = item.description
            summaryList.addView(view)
        }
    }
}
