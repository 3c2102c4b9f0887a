/*
 * Wraps a generic ListRequest for listing proficiency assessment records.
 */
package com.prironex.android.model.proficiency.assessment.request

import com.prironex.android.model.ListRequest

data class ListProficiencyAssessmentRecordsRequest(val listRequest: ListRequest)
