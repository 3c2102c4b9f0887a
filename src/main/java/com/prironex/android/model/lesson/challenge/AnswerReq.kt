/*
 * Carries a course section learning record id and a shadowing record id.
 */
package com.prironex.android.model.lesson.challenge

data class AnswerReq(
    var courseSectionLearningRecordId: String,
    var shadowingRecordId: String
)
