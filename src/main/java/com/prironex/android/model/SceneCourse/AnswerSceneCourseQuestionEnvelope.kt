/*
 * Holds the request and reply for answering one scene-course question; the request's three answer
 * fields default to null, so a caller sets only the ones its answer uses.
 */
package com.prironex.android.model.SceneCourse

import java.io.Serializable

object AnswerSceneCourseQuestionEnvelope {
    /**
     * @param  recordId SceneCourseUnitContentLearningRecord的id
     * @param elapsedTime 答题用时
     */
    data class Request (
        val recordId:String,
        val questionId:String,
        val elapsedTime:Float,

        /**
         * 跟读评测答案
         */
        val shadowingRecordId: String? = null,

        /**
         * 选项答案：选项idx，多个idx用','分隔
         */
        val selectedOptionIdxes: String? = null,

        /**
         * 用户拼写的单词内容：
         */
        val wordSpellingFilledContent:String? = null
    ):Serializable

    /**
     * The reply carries the record detail plus a forceEnd flag.
     */
    data class Response (
        val record: SceneCourseUnitContentLearningRecordDetail,
        val forceEnd:Boolean
    ): Serializable
}
