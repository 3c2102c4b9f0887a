/*
 * Request body carrying only the record id of the assessment to complete.
 */
package com.prironex.android.model.proficiency.assessment.request

data class CompleteProficiencyAssessmentRequest(val recordId: String)
