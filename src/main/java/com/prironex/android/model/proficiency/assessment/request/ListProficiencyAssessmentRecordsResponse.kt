/*
 * Holds a list of proficiency assessment reports together with a ListResponse value in one
 * response object.
 */
package com.prironex.android.model.proficiency.assessment.request

import com.prironex.android.model.bean.ListResponse
import com.prironex.android.model.proficiency.assessment.ProficiencyAssessmentReport

data class ListProficiencyAssessmentRecordsResponse(
    val listResponse: ListResponse,
    val reports: List<ProficiencyAssessmentReport>
)
