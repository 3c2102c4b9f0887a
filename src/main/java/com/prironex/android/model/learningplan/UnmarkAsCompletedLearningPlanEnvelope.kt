package com.prironex.android.model.learningplan

import java.io.Serializable

/**
 * 取消标记为已完成 API 的请求数据类
 */
object UnmarkAsCompletedLearningPlanEnvelope {
    
    /**
     * 请求数据类
     * @param contentId 学习内容ID（必填）
     * @param contentType 学习内容类型（必填）
     * @param planId 学习计划ID（必填）
     */
    data class Request(
        val contentId: String,
        val contentType: LearningContentType,
        val planId: String,
    ) : Serializable
}
