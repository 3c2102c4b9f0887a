/*
 * Names the object, object type, challenge type, section and course whose answers are listed.
 */
package com.prironex.android.model.lesson.challenge

data class AnswerFilter(
    var objectId: String,
    var objectType: String,
    var challengeType: String,
    var courseSectionId: String,
    var courseId: String
)
