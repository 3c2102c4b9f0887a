/*
 * Records the learner's pending answer and how long they took, then submits both through the
 * shared ProficiencyAssessmentContext. The UI calls onAppear to start timing, answer on each
 * selection and nextQuestion to submit. The context's completion callback then runs reset, which
 * clears the answer and restarts timing.
 */
package com.prironex.android.activity.proficiency.context

import com.prironex.android.base.BaseActivity
import com.prironex.android.model.proficiency.assessment.ProficiencyAssessmentQuestion
import com.prironex.android.utils.ToastUtils
import kotlin.math.max

class ProficiencyAssessmentAnswerQuestionViewModel {
    private val context = ProficiencyAssessmentContext.current()
    private var answer: ProficiencyAssessmentQuestion.Answer? = null
    private var answerStartTime: Long = 0
    private var started = false

    var onAnswerChanged: (ProficiencyAssessmentQuestion.Answer?) -> Unit = {}

    fun onAppear() {
        // Only the first call starts the clock, so a repeated appearance does not shorten the
        // measured time.
        if (started) return
        answerStartTime = System.currentTimeMillis()
        started = true
    }

    fun answer(answer: ProficiencyAssessmentQuestion.Answer) {
        this.answer = answer
        onAnswerChanged(answer)
    }

    fun reset() {
        answer = null
        onAnswerChanged(answer)
        answerStartTime = System.currentTimeMillis() + 250
    }

    fun nextQuestion(activity: BaseActivity) {
        val answer = this.answer
        if (answer == null) {
            ToastUtils.showShort(activity, "请先完成作答，再点下一题提交~")
            return
        }
        // Elapsed milliseconds become seconds, e.g. 4500 ms gives 4.5.
        val delta: Float = max(0.0f, (System.currentTimeMillis() - answerStartTime) / 1000.0f)
        context.answerCurrentQuestion(activity, answer, delta, {
            reset()
        })
    }
}
