/*
 * Turns the raw answer response into a single Result. end == true takes priority over
 * nextQuestion. Otherwise a non-null nextQuestion gives NextQuestion, and neither gives Unknown.
 */
package com.prironex.android.model.proficiency.assessment.request

import com.prironex.android.model.proficiency.assessment.ProficiencyAssessmentQuestion

data class AnswerProficiencyAssessmentQuestionResponse(
    var nextQuestion: ProficiencyAssessmentQuestion?,
    var end: Boolean?
) {
    /**
     * This is recomputed on each read from the mutable fields. For example, end = true with a
     * nextQuestion present still yields End.
     */
    val result: Result
        get() {
            if (end == true) {
                return Result.End
            } else {
                val question = this.nextQuestion
                if (question != null) {
                    return Result.NextQuestion(question)
                } else {
                    return Result.Unknown
                }
            }
        }

    sealed class Result {
        data class NextQuestion(val question: ProficiencyAssessmentQuestion) : Result()
        data object End : Result()
        data object Unknown : Result()
    }
}
