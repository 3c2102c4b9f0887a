/*
 * Request body for completing a role chat; studyPlanId may be null.
 */
package com.prironex.android.model.SceneCourse

object CompleteSceneCourseRoleChatEnvelope {
    data class Request (
        var sceneMockTestId:String,
        var studyPlanId:String?
    )
}
