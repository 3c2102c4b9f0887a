/*
 * Response shape for listing study plan categories: both lists default to empty but can still be
 * null.
 */
package com.prironex.android.model.StudyPlan

import java.io.Serializable

object ListStudyPlanCategoriesEnvelope {

    data class Response(
        val categories: List<StudyPlanCategory>? = emptyList(),
        val jobIndustryPairs: List<StudyPlanJobIndustryPair>? = emptyList()
    ): Serializable
}
