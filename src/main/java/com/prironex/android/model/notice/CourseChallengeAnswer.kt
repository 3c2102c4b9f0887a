/*
 * Groups a published challenge answer with its course summary, course package, section id and a
 * related word or message object.
 */
package com.prironex.android.model.notice

import com.google.gson.annotations.SerializedName
import com.prironex.android.model.lesson.CourseSummary
import com.prironex.android.model.lesson.Coursepackage.CoursePackage
import com.prironex.android.model.lesson.challenge.PublishedChallengeAnswer

data class CourseChallengeAnswer(
    var summary: PublishedChallengeAnswer,
    @SerializedName("object")
    var myObject: MyObject,
    var courseSectionId: String,
    var course: CourseSummary,
    var coursePackage: CoursePackage
)
