package com.prironex.android.viewmodel.scenecourse

/**
 * 答题页面退出确认信息数据类
 */
data class AnswerQuestionExitConfirmInfo(
    /**
     * 标题
     */
    val title: String,
    
    /**
     * 描述
     */
    val description: String,
    
    /**
     * 确认按钮标题
     */
    val confirmTitle: String
)
