/*
 * Quiz question types: UNSPECIFIED comes first, and single choice is the only other kind.
 */
package com.prironex.android.model.lesson.courseSection;

public enum CourseQuizQuestionTypeEnum {
    COURSE_QUIZ_TYPE_UNSPECIFIED,
    COURSE_QUIZ_TYPE_SINGLE_CHOICE
}
