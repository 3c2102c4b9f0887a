/*
 * Custom RelativeLayout that inflates its own layout once at construction and fills it from a
 * daily proficiency change report in bindData. bindData sets the scene, title and CEFR level text
 * and the progress bar. It shows a colored sentence comparing today's latest overall score with
 * today's initial one, and a radar chart of latest versus initial sub-scores. It also adds one
 * inflated row per change detail. The private helpers turn score differences into text by
 * truncating floats to Int.
 */
package com.prironex.android.activity.proficiency.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.prironex.android.R
import com.prironex.android.databinding.ViewProficiencyDailyChangeBinding
import com.prironex.android.model.proficiency.getCefrLevel
import com.prironex.android.model.proficiency.change.ProficiencyChangeReport
import com.prironex.android.model.proficiency.change.ProficiencyChangeType
import com.prironex.android.utils.RadarView

class ProficiencyDailyChangeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    var binding: ViewProficiencyDailyChangeBinding

    init {
        // Passing attachToRoot true adds the inflated layout as children of this view, so binding
        // is ready before bindData is called.
        binding = ViewProficiencyDailyChangeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindData(dailyChange: ProficiencyChangeReport, scene: ProficiencyDailyChangeScene) {
        // 1. 标题和副标题
        binding.tvScene.text = scene.rawValue
        binding.tvTitle.text = dailyChange.title
        binding.tvSubtitle.text = dailyChange.subtitle

        // 2. CEFR等级和进度
        binding.tvCefrLevel.text = dailyChange.todayLatestProficiency.cefrLevel.rawValue +
            dailyChange.todayLatestProficiency.difficulty.zhLevel
        binding.tvOverallScoreProgress.text = dailyChange.todayLatestProficiency.overallScoreProgressText
        binding.progressCefr.max = 1000
        // The bar is scaled to 1000 steps, so a progress fraction of 0.375 becomes 375.
        binding.progressCefr.progress = (dailyChange.todayLatestProficiency.currentCEFRLevelProgress * 1000).toInt()

        // 3. 变化文本和颜色
        val (changeText, changeColor) = getChangeTextAndColor(dailyChange)
        binding.tvChangeText.text = changeText
        binding.tvChangeText.setTextColor(changeColor)

        // 4. 下一级别描述
        binding.tvNextLevelDesc.text = dailyChange.todayLatestProficiency.currentCEFRLevelDescription

        // 5. 能力雷达图
        binding.scoreRadar.setMaxValue(1000f)
        // The formatter runs for each radar entry and rebuilds the diff map every time. The label
        // is the CEFR level of that entry's score plus the diff text looked up by the entry's
        // title.
        binding.scoreRadar.scoreFormatter = RadarView.ScoreFormatter { scoreInfo ->
            val scoreDiffText = getScoreDiffText(dailyChange)
            scoreInfo.score.getCefrLevel().rawValue + scoreDiffText[scoreInfo.title]
        }
        binding.scoreRadar.setData(dailyChange.todayLatestProficiency.reportScoreInfo)
        binding.scoreRadar.setCompareData(dailyChange.todayInitialProficiency.reportScoreInfo)

        // 6. 能力变化详情
        binding.llSummary.removeAllViews()
        // llSummary was cleared just before, so calling bindData again replaces the rows instead
        // of appending duplicates.
        dailyChange.changeDetails.forEach { detail ->
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_proficiency_summary, binding.llSummary, false)
            val ivIcon = itemView.findViewById<ImageView>(R.id.ivIcon)
            val tvDesc = itemView.findViewById<TextView>(R.id.tvDesc)
            // Only REGRESS gets the regress icon; every other change type shows the progress icon.
            ivIcon.setImageResource(if (detail.proficiencyChangeType == ProficiencyChangeType.REGRESS) R.mipmap.proficiency_regress else R.mipmap.proficiency_progress)
            tvDesc.text = detail.description
            binding.llSummary.addView(itemView)
        }
    }

    /**
     * The keys must match the radar entry titles. Each value starts with a newline so the diff
     * appears on a second line under the level.
     */
    private fun getScoreDiffText(dailyChange: ProficiencyChangeReport): Map<String, String> {
        val initial = dailyChange.todayInitialProficiency
        val latest = dailyChange.todayLatestProficiency
        return mapOf(
            "口语" to "\n" + formatChangeText(initial.speakingAbility, latest.speakingAbility),
            "阅读" to "\n" + formatChangeText(initial.readingAbility, latest.readingAbility),
            "写作" to "\n" + formatChangeText(initial.writingAbility, latest.writingAbility),
            "听力" to "\n" + formatChangeText(initial.listeningAbility, latest.listeningAbility)
        )
    }

    private fun formatChangeText(initial: Float, latest: Float): String {
        // The difference is truncated toward zero: 512.9 - 500.2 = 12.7 becomes 12, giving
        // "(+12分)". Any gap under one point gives empty text.
        val diff = (latest - initial).toInt()
        return if (diff == 0) "" else "(${if (diff > 0) "+" else "-"}${Math.abs(diff)}分)"
    }

    private fun getChangeTextAndColor(dailyChange: ProficiencyChangeReport): Pair<String, Int> {
        // Each score is truncated before subtracting, so 600.9 against 600.1 gives 0 and shows the
        // flat message. Zero and gains share one color, while a drop uses a different one.
        val diff = dailyChange.todayLatestProficiency.overallScore.toInt() -
            dailyChange.todayInitialProficiency.overallScore.toInt()
        return when {
            diff < 0 -> Pair("较昨天下降了${-diff}分", context.getColor(R.color.color_FF7B4D))
            diff == 0 -> Pair("今日分数与昨天持平", context.getColor(R.color.color_0EBD8D))
            else -> Pair("较昨天已提升${diff}分！", context.getColor(R.color.color_0EBD8D))
        }
    }
}
