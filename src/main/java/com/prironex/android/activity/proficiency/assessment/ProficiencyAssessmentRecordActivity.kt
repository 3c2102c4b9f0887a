/*
 * Displays one completed proficiency assessment report in a single vertical RecyclerView. Two
 * header views come first, the user avatar header and then the score head with its radar chart,
 * followed by one row per proficiency dimension. onCreate restores the report from saved state or
 * the launching intent and inflates all three bindings before init wires the title, headers, radar
 * callbacks and list. init ends by calling updateProficiency, which fills the dimension rows,
 * radar data and score text. The dimension list is shared between the adapter and the radar label
 * handler, which finds rows by title.
 */
package com.prironex.android.activity.proficiency.assessment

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
import com.prironex.android.activity.proficiency.context.ProficiencyAssessmentContext
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.ActivityProficiencyAssessmentRecordBinding
import com.prironex.android.databinding.IncludeProficiencyAssessmentReportAvatarHeaderBinding
import com.prironex.android.databinding.IncludeProficiencyScoreHeadBinding
import com.prironex.android.dialog.AlertDialog
import com.prironex.android.model.DataCenter
import com.prironex.android.model.proficiency.ProficiencyDimensionDescription
import com.prironex.android.model.proficiency.UserLanguageProficiency
import com.prironex.android.model.proficiency.assessment.ProficiencyAssessmentReport
import com.prironex.android.model.proficiency.getCefrLevel
import com.prironex.android.model.proficiency.getDifficulty
import com.prironex.android.model.report.PracticeReportScoreInfo
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.TimeUtils
import com.prironex.android.utils.ViewUtils
import com.prironex.android.view.TitleViewHelper
import com.prironex.android.utils.RadarView

class ProficiencyAssessmentRecordActivity : BaseActivity() {

    companion object {
        private const val EXTRA_RECORD = "extra_record"

        /**
         * The report must be Serializable because it travels as an intent extra under
         * EXTRA_RECORD, the same key onSaveInstanceState uses.
         */
        fun show(context: Context, record: ProficiencyAssessmentReport) {
            val intent = Intent()
            intent.putExtra(EXTRA_RECORD, record)
            intent.setClass(context, ProficiencyAssessmentRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null when neither saved state nor the intent carries a ProficiencyAssessmentReport;
     * proficiency then falls back to UserLanguageProficiency.default.
     */
    private var record: ProficiencyAssessmentReport? = null
    private lateinit var binding: ActivityProficiencyAssessmentRecordBinding
    private lateinit var avatarHeaderBinding: IncludeProficiencyAssessmentReportAvatarHeaderBinding
    private lateinit var scoreHeadBinding: IncludeProficiencyScoreHeadBinding

    /**
     * Obtained once when the activity is constructed; its disposables are cleared in onDestroy.
     */
    private val context = ProficiencyAssessmentContext.current()
    /**
     * The String of each Triple is the title matched against radar labels; the rows come from
     * ProficiencyAssessmentContext.transform.
     */
    private var dimensionDescriptions: MutableList<Triple<ProficiencyDimensionDescription, String, Int>> =
        mutableListOf()
    /**
     * Built on the initial empty list; updateProficiency later supplies rows through replaceData.
     */
    private val adapter = ProficiencyDimensionScoreAdapter(dimensionDescriptions)

    private val proficiency: UserLanguageProficiency
        get() = record?.proficiency ?: UserLanguageProficiency.default
    private val reportScoreInfo: List<PracticeReportScoreInfo>
        get() {
            return proficiency.reportScoreInfo
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is checked first so a recreated activity keeps its record; as? yields null
        // instead of throwing when a value is missing or of another type.
        record =
            savedInstanceState?.getSerializable(EXTRA_RECORD) as? ProficiencyAssessmentReport
                ?: intent.getSerializableExtra(
                    EXTRA_RECORD
                ) as? ProficiencyAssessmentReport
        pageName = "PAGE_PROFICIENCY_ASSESSMENT_RECORD"

        binding = ActivityProficiencyAssessmentRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both header bindings are inflated without a parent because the adapter attaches them as
        // header views.
        avatarHeaderBinding =
            IncludeProficiencyAssessmentReportAvatarHeaderBinding.inflate(layoutInflater)
        scoreHeadBinding = IncludeProficiencyScoreHeadBinding.inflate(layoutInflater)
        init()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(EXTRA_RECORD, record)
    }

    override fun onDestroy() {
        context.clearDisposables()
        super.onDestroy()
    }

    private fun init() {
        TitleViewHelper(binding.title, this)
        binding.title.titleTitle.text = "能力测评结果"
        binding.title.titleContainer.background = ColorDrawable(Color.TRANSPARENT)
        ClickUtils.applySingleDebouncing(binding.title.titleBack) {
            finish()
        }
        val userSummary = DataCenter.getInstance().user?.summary
        if (!userSummary?.avatarUrl.isNullOrEmpty()) {
            GlideUtil.setImg(
                this, userSummary?.avatarUrl, avatarHeaderBinding.avatar, R.dimen.m28
            )
        }
        avatarHeaderBinding.name.text = userSummary?.name ?: ""
        // completedAt is treated as seconds and converted to Long before multiplying by 1000, so a
        // value of 100 becomes 100000 milliseconds, computed without Int overflow.
        record?.let {
            val date = it.completedAt
            avatarHeaderBinding.time.text =
                "测评时间：" + TimeUtils.getDateToString(date.toLong() * 1000)
        }

        // Parts of the shared score head that this record screen does not use are hidden.
        scoreHeadBinding.chanceContainer.visibility = View.GONE
        scoreHeadBinding.chanceLine.visibility = View.GONE
        scoreHeadBinding.scoreProgress.visibility = View.GONE
        scoreHeadBinding.proficiencyNextLevel.visibility = View.GONE
        scoreHeadBinding.trendView.visibility = View.GONE
        scoreHeadBinding.noLevel.visibility = View.GONE

        // 设置最大值为1000，标签格式为cefr等级
        scoreHeadBinding.scoreRadar.setMaxValue(1000f)
        // Each radar label shows the CEFR level derived from that dimension's score instead of the
        // number, on the 0–1000 scale set above.
        scoreHeadBinding.scoreRadar.scoreFormatter = RadarView.ScoreFormatter {
            it.score.getCefrLevel().rawValue
        }
        // 点击雷达图标签时滚动到对应维度（+1 跳过头部）
        scoreHeadBinding.scoreRadar.setOnPaintTextListener { info ->
            val index = dimensionDescriptions.indexOfFirst { it.second == info.title }
            if (index >= 0) {
                ViewUtils.smoothScrollToTop(binding.dimensionList, index + 1)
            }
        }
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // The order of these calls sets the list order: avatar header first, then the score head.
        adapter.addHeaderView(avatarHeaderBinding.root)
        adapter.addHeaderView(scoreHeadBinding.root)
        binding.dimensionList.layoutManager = layoutManager
        binding.dimensionList.adapter = adapter
        ClickUtils.applySingleDebouncing(binding.rules) {
            showCEFRStandard()
        }

        // Runs only after the adapter, headers and layout manager are in place, so the first data
        // lands in an attached list.
        updateProficiency()

    }

    override fun onResume() {
        super.onResume()
    }

    private fun updateProficiency() {
        // The field is reassigned to the new list from transform, so the radar label handler
        // searches the current rows.
        dimensionDescriptions.clear()
        dimensionDescriptions = context.transform(proficiency).toMutableList()
        adapter.replaceData(dimensionDescriptions)
        scoreHeadBinding.scoreRadar.setData(reportScoreInfo)
        scoreHeadBinding.startAssessmentOverlay.visibility = View.GONE
        scoreHeadBinding.noLevel.visibility = View.GONE
        scoreHeadBinding.cefrLevel.visibility = View.VISIBLE
        scoreHeadBinding.score.visibility = View.VISIBLE
        scoreHeadBinding.cefrLevel.text = proficiency.cefrLevel.rawValue
        // The overall score is truncated by toInt, so 734.9 is shown as 734 inside full-width
        // parentheses.
        scoreHeadBinding.score.text = "（" + proficiency.overallScore.toInt().toString() + "分）"
        // The summary sentence joins the level, Chinese level name and description of the
        // difficulty bucket for the overall score.
        val difficulty = proficiency.overallScore.getDifficulty()
        scoreHeadBinding.desc.text = "根据CEFR欧洲语言参考框架，你的整体水平为" +
                difficulty.level + difficulty.zhLevel + "，你" + difficulty.description + "。"
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    private fun showCEFRStandard() {
        val alertDialog = AlertDialog(this)
        val imageView = ImageView(this)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        imageView.setImageResource(R.mipmap.proficiency_cefr_standard)
        // Tapping the image closes the dialog; debouncing ignores rapid repeat taps.
        ClickUtils.applySingleDebouncing(imageView) {
            alertDialog.dismiss()
        }
        alertDialog.setContentView(imageView)
        // The dialog is shown only while the activity is alive, because showing a window for a
        // finishing or destroyed activity can fail.
        if (!isFinishing && !isDestroyed) {
            alertDialog.show()
        }
    }

}
