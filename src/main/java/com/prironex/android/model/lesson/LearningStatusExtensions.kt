/*
 * Maps each learning status to a Chinese label for display, and repeats that mapping as a static
 * method for Java callers.
 */
package com.prironex.android.model.lesson

/**
 * 获取显示的文本
 */
val LearningStatusEnum.displayText: String
    get() = when (this) {
        LearningStatusEnum.LEARNING_STATUS_ALL -> "全部"
        LearningStatusEnum.LEARNING_STATUS_NOT_STARTED -> "未开始"
        LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS -> "学习中"
        // Completed, marked-as-completed and skipped share one label, so the label cannot tell
        // them apart.
        LearningStatusEnum.LEARNING_STATUS_COMPLETED,
        LearningStatusEnum.LEARNING_STATUS_MARKED_AS_COMPLETED -> "已完成"
        LearningStatusEnum.LEARNING_STATUS_SKIPPED -> "已完成" // 跳过状态显示为已完成
    }

/**
 * 学习状态扩展函数
 * 为 LearningStatusEnum 提供获取显示文本的静态入口
 */
object LearningStatusExtensions {

    /**
     * Lets Java call LearningStatusExtensions.displayText(status) without going through INSTANCE.
     */
    @JvmStatic
    fun displayText(status: LearningStatusEnum): String {
        return status.displayText
    }
}
