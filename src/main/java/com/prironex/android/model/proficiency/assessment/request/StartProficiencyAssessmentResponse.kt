/*
 * Holds the record id of a started assessment and the first question to show.
 */
package com.prironex.android.model.proficiency.assessment.request

import com.prironex.android.model.proficiency.assessment.ProficiencyAssessmentQuestion

data class StartProficiencyAssessmentResponse(
    val recordId: String,
    val firstQuestion: ProficiencyAssessmentQuestion
)
