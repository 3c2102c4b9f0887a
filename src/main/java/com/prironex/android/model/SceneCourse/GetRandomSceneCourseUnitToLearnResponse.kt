/*
 * Reply naming a scene-course unit to learn, with its course detail, role name and a nullable
 * study plan.
 */
package com.prironex.android.model.SceneCourse

import com.prironex.android.model.StudyPlan.StudyPlan
import java.io.Serializable

data class GetRandomSceneCourseUnitToLearnResponse(
    var courseDetail:SceneCourseDetail,
    var roleName:String,
    var unitId:String,

    /**
     * 如果原因是今天的学习计划都已完成，则会返回已完成的学习计划
     */
    var studyPlan:StudyPlan?

) : Serializable
