/*
 * Response wrapper holding the ProficiencyAssessmentReport returned when an assessment is
 * completed.
 */
package com.prironex.android.model.proficiency.assessment.request

import com.prironex.android.model.proficiency.assessment.ProficiencyAssessmentReport

data class CompleteProficiencyAssessmentResponse(val report: ProficiencyAssessmentReport)
