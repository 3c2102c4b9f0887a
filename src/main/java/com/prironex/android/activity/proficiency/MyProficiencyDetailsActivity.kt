/*
 * Shows the user's language proficiency page: a radar chart with CEFR labels, the overall level
 * and progress, and a per-dimension list, all read from a ProficiencyAssessmentContext. onCreate
 * inflates the page and a separate score header, then init wires the clicks, attaches the header
 * and a blank footer to the dimension adapter and fills the views through updateProficiency.
 * onResume refreshes the views and the remaining-assessment count, then resets the context.
 * onDestroy swaps the change callback for a no-op and clears the context's disposables. When
 * started with IS_CLOSE_WHEN_FINISH set to true, a proficiency change returns the new difficulty
 * as the result and closes the page.
 */
package com.prironex.android.activity.proficiency

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.activity.proficiency.adpater.ProficiencyDimensionScoreAdapter
import com.prironex.android.activity.proficiency.assessment.ProficiencyAssessmentIntroActivity
import com.prironex.android.activity.proficiency.context.ProficiencyAssessmentContext
import com.prironex.android.activity.proficiency.dialog.ProficiencyAssessmentHistoryDialog
import com.prironex.android.activity.store.StoreActivity
import com.prironex.android.activity.web.WebActivity
import com.prironex.android.base.BaseActivity
import com.prironex.android.config.stringConfig
import com.prironex.android.databinding.ActivityMyProficiencyDetailsBinding
import com.prironex.android.databinding.IncludeProficiencyScoreHeadBinding
import com.prironex.android.dialog.AlertDialog
import com.prironex.android.model.proficiency.ProficiencyDimensionDescription
import com.prironex.android.model.proficiency.UserLanguageProficiency
import com.prironex.android.model.proficiency.getCefrLevel
import com.prironex.android.model.proficiency.getDifficulty
import com.prironex.android.model.report.PracticeReportScoreInfo
import com.prironex.android.utils.ViewUtils
import com.prironex.android.view.TitleViewHelper
import com.prironex.android.utils.RadarView

class MyProficiencyDetailsActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra read as a boolean that defaults to false; when true, the page finishes with
         * RESULT_OK as soon as the context reports a proficiency change.
         */
        const val IS_CLOSE_WHEN_FINISH = "IS_CLOSE_WHEN_FINISH"

        /**
         * Result extra key; its value is it.difficulty.difficulty taken from the changed
         * proficiency.
         */
        const val PROFICIENCY_DIFFICULTY = "PROFICIENCY_DIFFICULTY"

        @JvmStatic
        fun show(ctx: Context) {
            ctx.startActivity(Intent().apply {
                setClass(ctx, MyProficiencyDetailsActivity::class.java)
            })
        }

    }

    private lateinit var binding: ActivityMyProficiencyDetailsBinding
    private lateinit var scoreHeadBinding: IncludeProficiencyScoreHeadBinding

    /**
     * Each activity instance gets its own context holding the current proficiency, the change
     * callback and the disposables that onDestroy clears.
     */
    val context = ProficiencyAssessmentContext.create()

    /**
     * Falls back to UserLanguageProficiency.default when nothing is loaded, so the radar always
     * receives a list even before any assessment.
     */
    private val reportScoreInfo: List<PracticeReportScoreInfo>
        get() {
            return (context.currentProficiency ?: UserLanguageProficiency.default).reportScoreInfo
        }

    /**
     * The String in each Triple is the dimension title that the radar's paint-text listener
     * matches against its labels.
     */
    private var dimensionDescriptions: MutableList<Triple<ProficiencyDimensionDescription, String, Int>> =
        mutableListOf()

    /**
     * The adapter is built on the initial empty list, but updateProficiency later reassigns this
     * field, so new rows reach the adapter only through replaceData.
     */
    private val adapter = ProficiencyDimensionScoreAdapter(dimensionDescriptions)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageName = "PAGE_LANGUAGE_PROFICIENCY"
        binding = ActivityMyProficiencyDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The header is inflated without a parent because init adds it as the adapter's header
        // view, so it scrolls together with the dimension rows.
        scoreHeadBinding = IncludeProficiencyScoreHeadBinding.inflate(layoutInflater)

        init()
    }

    private fun init() {
        // Without the extra this callback does nothing and the page simply stays open.
        context.onProficiencyChanged = {
            if (intent.getBooleanExtra(IS_CLOSE_WHEN_FINISH, false)) {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(PROFICIENCY_DIFFICULTY, it.difficulty.difficulty)
                })
                finish()
            }
        }

        TitleViewHelper(binding.title, this)
        binding.title.titleTitle.text = "我的语言水平"
        binding.title.titleContainer.background = ColorDrawable(Color.TRANSPARENT)

        ClickUtils.applySingleDebouncing(binding.title.titleBack) {
            finish()
        }

        // Points are scaled against a maximum of 1000, and the formatter labels each one with the
        // CEFR level of its score instead of the raw number.
        scoreHeadBinding.scoreRadar.setMaxValue(1000.0f)

        scoreHeadBinding.scoreRadar.scoreFormatter = RadarView.ScoreFormatter {
            it.score.getCefrLevel().rawValue
        }

        // 点击雷达图上的维度名称时，滚动到列表中对应的维度（+1 跳过头部）
        scoreHeadBinding.scoreRadar.setOnPaintTextListener {
            dimensionDescriptions.indexOfFirst { description -> description.second == it.title }
                .run {
                    // indexOfFirst returns -1 when no dimension title matches, so taps on an
                    // unmatched label are ignored.
                    if (this >= 0) {
                        ViewUtils.smoothScrollToTop(binding.dimensionList, this + 1)
                    }
                }
        }

        ClickUtils.applySingleDebouncing(scoreHeadBinding.root) {
            // Any tap on the header hides the trend chart's tooltip if it is showing.
            scoreHeadBinding.trendView.lineChart.hidesTooltipIfNeeded()
        }


        ClickUtils.applySingleDebouncing(scoreHeadBinding.redeemBtn) {
            StoreActivity.show(this@MyProficiencyDetailsActivity)
        }
        ClickUtils.applySingleDebouncing(scoreHeadBinding.vipBtn) {
            WebActivity.start(
                this@MyProficiencyDetailsActivity,
                stringConfig.purchaseVipUrl,
                ""
            )
        }
        // The overlay and the bottom start button both open the same assessment intro page.
        ClickUtils.applySingleDebouncing(scoreHeadBinding.startAssessmentOverlay) {
            startAssessment()
        }
        ClickUtils.applySingleDebouncing(binding.startButton) {
            startAssessment()
        }
        ClickUtils.applySingleDebouncing(binding.assessmentHistoryBtn) {
            showAssessmentHistory()
        }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        adapter.addHeaderView(scoreHeadBinding.root)
        // Adds a blank footer m75 high after the last dimension row.
        adapter.addFooterView(View(this).let {
            val height = it.resources.getDimension(R.dimen.m75).toInt()
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
            it
        })
        binding.dimensionList.layoutManager = layoutManager
        binding.dimensionList.adapter = this.adapter

        ClickUtils.applySingleDebouncing(binding.rules) {
            showCEFRStandard();
        }

        // Fills the views from whatever the context already holds; onResume runs updateProficiency
        // again right after creation.
        updateProficiency()
    }

    override fun onResume() {
        super.onResume()
        updateProficiency()
        updateLeftAssessmentChance()
        context.reset()
    }

    override fun onDestroy() {
        super.onDestroy()
        context.onProficiencyChanged = {}
        context.clearDisposables()
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    private fun updateProficiency() {
        // The list is emptied first, so when currentProficiency is null it stays empty instead of
        // keeping the previous rows.
        dimensionDescriptions.clear()
        context.currentProficiency?.run {
            dimensionDescriptions = context.transform(this).toMutableList()
        }

        // The radar is filled even when there has been no assessment, using the default
        // proficiency's scores.
        scoreHeadBinding.scoreRadar.setData(reportScoreInfo)
        scoreHeadBinding.startAssessmentOverlay.visibility =
            if (context.hasProficiencyAssessmentBefore) View.GONE else View.VISIBLE
        scoreHeadBinding.proficiencyDetailsContainer.visibility =
            if (context.hasProficiencyAssessmentBefore) View.VISIBLE else View.GONE

        // hasProficiencyAssessmentBefore picks between two states: full details with the bottom
        // bar, or the start overlay with a prompt text and no rows.
        if (context.hasProficiencyAssessmentBefore) {
            adapter.replaceData(dimensionDescriptions)
            scoreHeadBinding.noLevel.visibility = View.GONE
            scoreHeadBinding.cefrLevel.visibility = View.VISIBLE
            scoreHeadBinding.score.visibility = View.VISIBLE
            scoreHeadBinding.scoreProgress.visibility = View.VISIBLE
            scoreHeadBinding.proficiencyNextLevel.visibility = View.VISIBLE
            binding.bottomBar.visibility = View.VISIBLE
            context.currentProficiency?.run {

                scoreHeadBinding.cefrLevel.text = this.cefrLevel.rawValue
                scoreHeadBinding.score.text = "（$overallScoreProgressText）"
                scoreHeadBinding.proficiencyNextLevel.text = currentCEFRLevelDescription
                scoreHeadBinding.scoreProgress.max = 100
                // The fractional progress is scaled to the 0 to 100 bar; for example 0.37 becomes
                // 37, and toInt truncates, so 0.999 shows as 99.
                scoreHeadBinding.scoreProgress.progress = (currentCEFRLevelProgress * 100).toInt()
                val detail = overallScore.getDifficulty()
                scoreHeadBinding.desc.text =
                    "根据CEFR欧洲语言参考框架，你的整体水平为${detail.level}${detail.zhLevel}，你${detail.description}。"
            }
        } else {
            // Passing an empty list removes every dimension row while leaving the header and
            // footer in place.
            adapter.replaceData(mutableListOf())
            scoreHeadBinding.noLevel.visibility = View.VISIBLE
            scoreHeadBinding.scoreProgress.visibility = View.GONE
            scoreHeadBinding.proficiencyNextLevel.visibility = View.GONE
            scoreHeadBinding.cefrLevel.visibility = View.GONE
            scoreHeadBinding.score.visibility = View.GONE
            scoreHeadBinding.desc.text =
                "你尚未测评语言水平。请完成语言能力测试以了解您在CEFR欧洲语言参考框架下的语言等级。"
            binding.bottomBar.visibility = View.GONE
        }
    }

    private fun updateLeftAssessmentChance() {
        // Negative counts mean unlimited, so -1 shows "无限次" and 3 shows "3". The second callback
        // queries the count again, reloads the proficiency before redrawing the views, and reloads
        // the trend chart. The third callback closes the page.
        context.getAssessmentLeftChance(this, {
            val left = it.toInt()
            scoreHeadBinding.tvLeftChance.text = if (left < 0) "无限次" else left.toString()
        }, {
            updateLeftAssessmentChance()
            context.updateUserProficiency { updateProficiency() }
            scoreHeadBinding.trendView.viewModel.loadData()
        }, {
            finish()
        })
    }


    private fun showCEFRStandard() {
        // Shows the CEFR standard image in a dialog, and tapping the image closes it.
        val dialog = AlertDialog(this)
        val imageView = ImageView(this)
        imageView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        imageView.setImageResource(R.mipmap.proficiency_cefr_standard)
        ClickUtils.applySingleDebouncing(imageView) {
            dialog.dismiss()
        }
        dialog.setContentView(imageView)
        // Skips showing the dialog once the activity is finishing or destroyed.
        if (!isFinishing && !isDestroyed) {
            dialog.show();
        }
    }

    private fun startAssessment() {
        ProficiencyAssessmentIntroActivity.show(this)
    }

    private fun showAssessmentHistory() {
        // Each debounced tap creates and shows a new history dialog.
        ProficiencyAssessmentHistoryDialog(this).show()
    }


}
