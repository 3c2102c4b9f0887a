/*
 * Request and reply for fetching one course's details by course id; the reply's study plan is
 * nullable and defaults to null.
 */
package com.prironex.android.model.SceneCourse

import com.prironex.android.model.StudyPlan.StudyPlan

import java.io.Serializable

object GetSceneCourseDetailsEnvelope {
    data class Request(
        val courseId:String
    ): Serializable

    data class Response(
        val courseDetail: SceneCourseDetail,
        /** 课程所属的学习计划，定制生成的课程才有 */
        val studyPlan: StudyPlan? = null
    ): Serializable
}
