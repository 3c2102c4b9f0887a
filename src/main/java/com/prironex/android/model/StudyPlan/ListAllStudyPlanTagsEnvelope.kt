/*
 * Serializable response wrapper holding a mutable list of study plan tags.
 */
package com.prironex.android.model.StudyPlan

import java.io.Serializable

object ListAllStudyPlanTagsEnvelope {
    data class Response(
        var tags:List<StudyPlanTag>,
        ): Serializable
}
