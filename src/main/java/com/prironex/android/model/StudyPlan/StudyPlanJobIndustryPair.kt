/*
 * Serializable triple of category, job and industry ids, each defaulting to empty.
 */
package com.prironex.android.model.StudyPlan

import java.io.Serializable

data class StudyPlanJobIndustryPair(
    val categoryId: String = "",
    val jobId: String = "",
    val industryId: String = ""
) : Serializable
