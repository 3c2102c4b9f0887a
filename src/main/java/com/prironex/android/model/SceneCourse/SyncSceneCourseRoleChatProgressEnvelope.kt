/*
 * Holds a progress sync request with a scene mock test id and an optional study plan id.
 */
package com.prironex.android.model.SceneCourse

object SyncSceneCourseRoleChatProgressEnvelope {
    data class Request(
        var sceneMockTestId: String,
        var studyPlanId: String?
    )
}
