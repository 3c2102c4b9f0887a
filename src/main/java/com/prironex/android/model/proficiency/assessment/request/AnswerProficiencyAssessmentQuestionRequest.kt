/*
 * Builds the request for answering one assessment question from a typed Answer. The factory starts
 * with all three answer fields null and sets only the one that matches the Answer subtype. A built
 * request therefore carries exactly one of isDoNotKnow, optionIdx or shadowingRecordId, alongside
 * recordId and elapsedTime.
 */
package com.prironex.android.model.proficiency.assessment.request

import com.prironex.android.model.proficiency.assessment.ProficiencyAssessmentQuestion

data class AnswerProficiencyAssessmentQuestionRequest(
    var recordId: String,
    var isDoNotKnow: Boolean?,
    var optionIdx: Int?,
    var shadowingRecordId: String?,
    var elapsedTime: Float
) {
    companion object {
        fun request(
            recordId: String,
            answer : ProficiencyAssessmentQuestion.Answer,
            elapsedTime: Float
        ): AnswerProficiencyAssessmentQuestionRequest {
            val request = AnswerProficiencyAssessmentQuestionRequest(recordId,null,null,null, elapsedTime)
            // This when is the return value and has no else branch, so it must cover every Answer
            // subtype, and a new subtype needs a branch here.
            return when (answer) {
                is ProficiencyAssessmentQuestion.Answer.DoNotKnown -> {
                    request.isDoNotKnow = true
                    request
                }

                is ProficiencyAssessmentQuestion.Answer.OptionIdx -> {
                    request.optionIdx = answer.idx
                    request
                }

                is ProficiencyAssessmentQuestion.Answer.ShadowingRecordId -> {
                    request.shadowingRecordId = answer.id
                    request
                }
            }
        }
    }
}
