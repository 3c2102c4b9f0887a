/*
 * Serializable named group of study plan sub-categories whose items list may be null; the
 * companion holds three group key strings.
 */
package com.prironex.android.model.StudyPlan

import java.io.Serializable

data class StudyPlanSubCategoryGroup(
    val groupKey: String = "",
    val name: String = "",
    val items: List<StudyPlanSubCategory>? = emptyList()
) : Serializable {
    companion object {
        const val KEY_INDUSTRY = "INDUSTRY"
        const val KEY_JOB = "JOB"
        const val KEY_GENERAL = "GENERAL"
    }
}
