/*
 * Bundles a customized study plan with its course outlines; relatedStudyPlans is optional and null
 * when not given.
 */
package com.prironex.android.model.conversationV2

import com.prironex.android.model.StudyPlan.StudyPlan

import java.io.Serializable

data class StudyPlanCustomizationResult(
    val studyPlan: CustomizedStudyPlan,
    val contents: List<CustomizedSceneCourseOutline>,
    val relatedStudyPlans: List<StudyPlan>? = null
) : Serializable
