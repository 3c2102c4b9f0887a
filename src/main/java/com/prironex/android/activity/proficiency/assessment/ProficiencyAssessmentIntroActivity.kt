/*
 * Shows the entry screen of the proficiency assessment, with a transparent title bar whose back
 * button closes the screen and a bottom button that starts the assessment. It fetches the shared
 * ProficiencyAssessmentContext once, when the activity is constructed, and passes it a callback
 * through startAssessment. When that callback runs, it opens the question intro for the vocabulary
 * section and finishes this screen. In onDestroy it calls clearDisposables on the same context.
 */
package com.prironex.android.activity.proficiency.assessment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.activity.proficiency.context.ProficiencyAssessmentContext
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.ActivityProficiencyAssessmentIntroBinding
import com.prironex.android.model.proficiency.assessment.ProficiencyAssessmentQuestion
import com.prironex.android.view.TitleViewHelper

class ProficiencyAssessmentIntroActivity : BaseActivity() {

    private lateinit var binding: ActivityProficiencyAssessmentIntroBinding
    /**
     * Fetched at construction time, so it holds whatever current() returns then;
     * ProficiencyAssessmentQuestionIntroActivity also calls current() for its own copy.
     */
    private val context = ProficiencyAssessmentContext.current()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageName = "PAGE_PROFICIENCY_ASSESSMENT_INTRO"
        binding = ActivityProficiencyAssessmentIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
    }

    private fun init() {
        TitleViewHelper(binding.title, this)
        binding.title.titleTitle.text = "能力测评"
        binding.title.titleContainer.background = ColorDrawable(Color.TRANSPARENT)
        // Single debouncing ignores rapid repeat taps, so one burst of taps leads to a single
        // finish call.
        ClickUtils.applySingleDebouncing(binding.title.titleBack) {
            finish()
        }

        ClickUtils.applySingleDebouncing(binding.bottomBar.button) {
            // The next screen opens only from this callback, so if startAssessment never invokes
            // it the user stays on this screen. Vocabulary is always the section launched from
            // here.
            context.startAssessment(this) {
                ProficiencyAssessmentQuestionIntroActivity.show(this, ProficiencyAssessmentQuestion.TestingType.TESTING_TYPE_VOCAB)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This also runs after the finish() inside the start callback, so clearDisposables is
        // called once this screen is gone.
        context.clearDisposables()
    }

    override fun isFullScreen() = true

    companion object {
        /**
         * No extras are put on the intent; the screen reads everything it needs from
         * ProficiencyAssessmentContext.current().
         */
        fun show(context: Context) {
            val intent = Intent()
            intent.setClass(context, ProficiencyAssessmentIntroActivity::class.java)
            context.startActivity(intent)
        }
    }
}
