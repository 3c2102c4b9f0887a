/*
 * A code-built horizontal LinearLayout holding a trophy icon and a score label. bind switches
 * between a plain "未完成" label with no padding or background, and a padded tag with a background.
 * The tag shows a gold or silver trophy chosen by conversation mode, plus the formatted highest
 * score. Each branch sets every property the other changes, so repeated bind calls leave no stale
 * state.
 */
package com.prironex.android.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prironex.android.R
import com.prironex.android.model.bean.ConversationMode
import com.prironex.android.model.ielts.PracticeStat
import com.prironex.android.utils.LearningProgressMetrics

/** 练习得分标签：最高分 + 奖杯，未练习时显示“未完成” */
class PracticeScoreTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * A 15dp square icon with a 2dp gap before the text.
     */
    private val trophyView = ImageView(context).apply {
        layoutParams = LayoutParams(dp(15), dp(15)).apply {
            gravity = Gravity.CENTER_VERTICAL
            marginEnd = dp(2)
        }
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private val scoreText = TextView(context).apply {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // getDimension already returns pixels, so the unit is PX.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.s12))
        setTextColor(ContextCompat.getColor(context, R.color.color_999999))
    }

    /**
     * Order of addView sets the layout order: trophy on the left, text on the right.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(trophyView)
        addView(scoreText)
    }

    fun bind(practiceStat: PracticeStat?, scoreColor: Int? = null) {
        // Null stats or a practice count of zero or less both count as not practised.
        if (practiceStat == null || practiceStat.practiceCount <= 0) {
            trophyView.visibility = View.GONE
            scoreText.text = "未完成"
            scoreText.setTextColor(ContextCompat.getColor(context, R.color.tertiary_text_color))
            setPadding(0, 0, 0, 0)
            background = ColorDrawable(Color.TRANSPARENT)
            return
        }

        setPadding(dp(2), dp(3), dp(2), dp(3))
        background = ContextCompat.getDrawable(context, R.drawable.bg_practice_score_tag)
        trophyView.visibility = View.VISIBLE

        // Only CHALLENGE_MODE gets ic_trophy; every other mode gets the silver one.
        val isChallenge = practiceStat.conversationMode == ConversationMode.CHALLENGE_MODE
        trophyView.setImageResource(
            if (isChallenge) R.drawable.ic_trophy else R.drawable.ic_trophy_silver
        )
        val score = practiceStat.highestScore
        scoreText.text = "${formatScore(score)}分"
        // An explicit scoreColor wins; otherwise the colour comes from
        // LearningProgressMetrics.scoreTint for this score.
        scoreText.setTextColor(scoreColor ?: LearningProgressMetrics.scoreTint(context, score))
    }

    private fun formatScore(score: Float): String {
        val s = score.toInt()
        // Whole scores drop the decimals: 85.0 gives "85", while 7.5 gives "7.5". The one-decimal
        // format uses the default locale.
        return if (score == s.toFloat()) s.toString() else "%.1f".format(score)
    }

    /**
     * The result is truncated, e.g. 15dp at density 2.625 is 39.375, giving 39px.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(),
            resources.displayMetrics,
        ).toInt()
}
