/*
 * Pairs a CourseSectionContent value with a separate sectionId string.
 */
package com.prironex.android.event

import com.prironex.android.model.lesson.courseSection.CourseSectionContent

data class StudyEvent(
    var courseSectionContent: CourseSectionContent,
    var sectionId: String
)
