/*
 * Shows the intro for one assessment section, chosen by the testing-type name that show() puts in
 * the intent. init maps that name to a section title, an icon, an estimated duration in minutes
 * and a page name, then fills the title and time views. The bottom button opens the answer screen
 * and finishes this one. The title-bar back button and the hardware back key both hand off to
 * cancelAssessment on the shared context rather than finishing directly.
 */
package com.prironex.android.activity.proficiency.assessment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.activity.proficiency.context.ProficiencyAssessmentContext
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.ActivityProficiencyAssessmentQuestionIntroBinding
import com.prironex.android.model.proficiency.assessment.ProficiencyAssessmentQuestion
import com.prironex.android.view.TitleViewHelper

class ProficiencyAssessmentQuestionIntroActivity : BaseActivity() {

    private lateinit var binding: ActivityProficiencyAssessmentQuestionIntroBinding
    /**
     * Read here only by the two back paths, which both call cancelAssessment.
     */
    private val context = ProficiencyAssessmentContext.current()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProficiencyAssessmentQuestionIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
    }

    private fun init() {
        TitleViewHelper(binding.title, this)
        binding.title.titleTitle.text = "能力测评"
        binding.title.titleContainer.background = ColorDrawable(Color.TRANSPARENT)
        ClickUtils.applySingleDebouncing(binding.title.titleBack) {
            // Unlike the entry screen, this back button does not call finish itself; leaving the
            // screen is left to cancelAssessment.
            context.cancelAssessment(this)
        }

        // These defaults match the vocab case, but every branch of the when below reassigns all
        // three, so they never reach the views unchanged.
        var questionIcon = R.mipmap.proficiency_assessment_vocab
        var questionTime = 3
        var questionTitle = "词汇量"
        // The extra is compared against enum names because show() stores testingType.name as a
        // String. A missing extra gives null, which matches no name, so the else branch shows the
        // vocab intro. For example, TESTING_TYPE_READING leads to "阅读测评" and "约 2 分钟".
        when(intent.getStringExtra(testingTypeKey)) {
            ProficiencyAssessmentQuestion.TestingType.TESTING_TYPE_LISTENING.name -> {
                questionTitle = "听力"
                questionIcon = R.mipmap.proficiency_assessment_listening
                questionTime = 3
                pageName = "PAGE_PROFICIENCY_ASSESSMENT_LISTENING_INTRO"
            }
            ProficiencyAssessmentQuestion.TestingType.TESTING_TYPE_READING.name -> {
                questionTitle = "阅读"
                questionIcon = R.mipmap.proficiency_assessment_reading
                questionTime = 2
                pageName = "PAGE_PROFICIENCY_ASSESSMENT_READING_INTRO"
            }
            ProficiencyAssessmentQuestion.TestingType.TESTING_TYPE_VOCAB.name -> {
                questionTitle = "词汇量"
                questionIcon = R.mipmap.proficiency_assessment_vocab
                questionTime = 3
                pageName = "PAGE_PROFICIENCY_ASSESSMENT_VOCAB_INTRO"
            }
            // Speaking reuses the reading icon and the same 2-minute estimate as reading.
            ProficiencyAssessmentQuestion.TestingType.TESTING_TYPE_SPEAKING.name -> {
                questionTitle = "口语"
                questionIcon = R.mipmap.proficiency_assessment_reading
                questionTime = 2
                pageName = "PAGE_PROFICIENCY_ASSESSMENT_SPEAKING_INTRO"
            }
            else -> {
                questionTitle = "词汇量"
                questionIcon = R.mipmap.proficiency_assessment_vocab
                questionTime = 3
                pageName = "PAGE_PROFICIENCY_ASSESSMENT_VOCAB_INTRO"
            }
        }

        // Places the section icon above the title text at the drawable's intrinsic size.
        binding.questionTitle.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(questionIcon), null, null)
        binding.questionTitle.text = "${questionTitle}测评"
        // The minute count is interpolated into the text, so questionTime 3 becomes "约 3 分钟".
        binding.questionTime.text = "约 ${questionTime} 分钟"

        ClickUtils.applySingleDebouncing(binding.bottomBar.button) {
            // No testing type is put on this intent, so the section type is not forwarded to the
            // answer screen here.
            ProficiencyAssessmentAnswerQuestionActivity.show(this)
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the default back handling never runs. Every
        // other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            context.cancelAssessment(this)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun isFullScreen() = true

    companion object {
        /**
         * show() stores the enum name under this key, and init reads it back.
         */
        private const val testingTypeKey = "testing_type"
        fun show(context: Context, testingType: ProficiencyAssessmentQuestion.TestingType) {
            val intent = Intent()
            intent.setClass(context, ProficiencyAssessmentQuestionIntroActivity::class.java)
            intent.putExtra(testingTypeKey, testingType.name)
            context.startActivity(intent)
        }
    }
}
