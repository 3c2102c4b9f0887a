/*
 * Wraps an optional scene course as plan content; id falls back to an empty string when none is
 * set.
 */
package com.prironex.android.model.StudyPlan

import com.prironex.android.model.SceneCourse.SceneCourseSummary
import java.io.Serializable

data class StudyPlanContent(
    val sceneCourse: SceneCourseSummary?
) : Serializable {
    val id: String
        get() = sceneCourse?.id ?:""
}
