/*
 * Response wrapper holding a single integer chance value for proficiency assessments.
 */
package com.prironex.android.model.proficiency.assessment.request

data class GetProficiencyAssessmentChanceResponse(val chance: Int)
