package com.prironex.android.viewmodel.scenecourse

import com.prironex.android.model.DataCenter
import com.prironex.android.model.SceneCourse.SceneCourseUnitContentLearningRecordDetail
import com.prironex.android.model.SceneCourse.SceneCourseUnitSummary

import java.io.Serializable

/**
 * 情景课程表达单元学习内容的上下文信息
 */
data class SceneCourseLearningContext(
    /**
     * 学习记录
     */
    var currentLearningRecord : SceneCourseUnitContentLearningRecordDetail,
    
    /**
     * 课程ID
     */
    val courseId: String,
    
    /**
     * 表达单元ID
     */
    val unitId: String,
    
    /**
     * 学习计划ID（可选）
     */
    val studyPlanId: String? = null,
    
    /**
     * 表达单元学习内容简介
     */
    val unitSummary: SceneCourseUnitSummary,
    
    /**
     * 是否为免费单元
     */
    val isUnitFree: Boolean,
) : Serializable {
    
    /**
     * 检查是否需要显示VIP覆盖层
     */
    val needsShowVipOverlay: Boolean
        get() = !DataCenter.getInstance().isVip() && 
               !isUnitFree
}
