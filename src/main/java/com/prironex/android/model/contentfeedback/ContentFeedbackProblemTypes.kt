/*
 * Supplies the fixed problem-type labels a user can pick when reporting content, chosen by the
 * request's type constant.
 */
package com.prironex.android.model.contentfeedback

object ContentFeedbackProblemTypes {
    val word = listOf("音标错误", "释义错误", "词组搭配错误", "例句错误", "其他问题")

    val aiSceneCourseQuestion = listOf("题目语法不对", "练习后打分不对", "题目角色混淆", "内容不实用", "其他问题")

    /**
     * Types other than the two constants yield an empty list.
     */
    fun forType(type: String): List<String> = when (type) {
        SubmitContentFeedbackRequest.TYPE_WORD -> word
        SubmitContentFeedbackRequest.TYPE_AI_SCENE_COURSE_QUESTION -> aiSceneCourseQuestion
        else -> emptyList()
    }
}
