/*
 * Holds the result of a completed assessment, with its id, completedAt value and resulting
 * UserLanguageProficiency, and is Serializable.
 */
package com.prironex.android.model.proficiency.assessment

import com.prironex.android.model.proficiency.UserLanguageProficiency

import java.io.Serializable

data class ProficiencyAssessmentReport(
    var id: String,
    var completedAt: Int,
    var proficiency: UserLanguageProficiency,
) : Serializable
